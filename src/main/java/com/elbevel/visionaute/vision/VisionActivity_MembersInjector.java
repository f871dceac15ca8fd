/*
 * Holds one static setter for each injected field of VisionActivity. Each setter writes directly
 * to the field. The fields are package-private, so these setters work only from inside the same
 * package.
 */
package com.elbevel.visionaute.vision;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.processing.CamBus;

import dagger.internal.InjectedFieldSignature;

import java.util.Map;

/**
 * Assigns VisionActivity's injected fields; the component calls these directly.
 */
public final class VisionActivity_MembersInjector {
  /**
   * Private constructor: the class only offers static setters and is never instantiated.
   */
  private VisionActivity_MembersInjector() {
  }

  /**
   * Each annotation names the fully qualified field that its setter fills.
   */
  @InjectedFieldSignature("com.elbevel.visionaute.vision.VisionActivity.camManager")
  public static void injectCamManager(VisionActivity instance, CamManager camManager) {
    instance.camManager = camManager;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.vision.VisionActivity.captures")
  public static void injectCaptures(VisionActivity instance, Map<String, CameraCapture> captures) {
    instance.captures = captures;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.vision.VisionActivity.filters")
  public static void injectFilters(VisionActivity instance, Map<String, Filter> filters) {
    instance.filters = filters;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.vision.VisionActivity.fsmHints")
  public static void injectFsmHints(VisionActivity instance, FsmHints fsmHints) {
    instance.fsmHints = fsmHints;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.vision.VisionActivity.bus")
  public static void injectBus(VisionActivity instance, CamBus bus) {
    instance.bus = bus;
  }
}
