/*
 * Hilt component hook that injects a MainFragment's filters and fsmHints fields.
 */
package com.elbevel.visionaute.views.vision;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
