/*
 * Declares the method through which the Hilt component injects a ColorTriangleView's members.
 */
package com.elbevel.visionaute.views.vision;

public interface ColorTriangleView_GeneratedInjector {
  void injectColorTriangleView(ColorTriangleView colorTriangleView);
}
