/*
 * Fills MainFragment's two package-private injected fields from providers. create and the
 * constructor only store the providers. injectMembers asks each provider once per call, filters
 * first and then fsmHints, and passes the values to the static setters. Those setters write
 * straight into the fields and can also be called on their own. Injection must finish before
 * onViewCreated reads filters and fsmHints.
 */
package com.elbevel.visionaute.views.vision;

import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<Map<String, Filter>> filtersProvider;

  private final Provider<FsmHints> fsmHintsProvider;

  public MainFragment_MembersInjector(Provider<Map<String, Filter>> filtersProvider,
      Provider<FsmHints> fsmHintsProvider) {
    this.filtersProvider = filtersProvider;
    this.fsmHintsProvider = fsmHintsProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<Map<String, Filter>> filtersProvider, Provider<FsmHints> fsmHintsProvider) {
    return new MainFragment_MembersInjector(filtersProvider, fsmHintsProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectFilters(instance, filtersProvider.get());
    injectFsmHints(instance, fsmHintsProvider.get());
  }

  public static void injectFilters(MainFragment instance, Map<String, Filter> filters) {
    instance.filters = filters;
  }

  public static void injectFsmHints(MainFragment instance, FsmHints fsmHints) {
    instance.fsmHints = fsmHints;
  }
}
