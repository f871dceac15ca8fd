/*
 * Injection entry point through which Hilt injects the application instance.
 */
package com.elbevel.visionaute;

public interface VisionauteApp_GeneratedInjector {
  void injectVisionauteApp(VisionauteApp visionauteApp);
}
