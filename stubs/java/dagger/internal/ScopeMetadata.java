/*
 * Stand-in for dagger.internal.ScopeMetadata (dagger 2.41 and later), which the committed factories name;
 * dagger 2.38.1, the version whose other internals the committed component uses, lacks it.
 */
package dagger.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ScopeMetadata {
  String[] value() default {};
}
