/*
 * Gives an implementing object a name it can be asked for.
 */
package com.elbevel.visionaute;

public interface Named {
    String getName();
}
