/*
 * Dagger members injector for WebViewFragment that holds providers for the analytics Tracker, the
 * event Bus and PriceManager. On injectMembers it hands each provider to
 * BaseFragment_MembersInjector, which sets the matching inherited field. create is a static
 * factory with the same effect as the constructor.
 */
package com.brarovo.ui.fragment.web;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  public WebViewFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {
    // These asserts catch a null provider only when Java assertions are enabled; otherwise the
    // null is stored and fails later, when injection uses it.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {
    return new WebViewFragment_MembersInjector(
        mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // A null fragment fails at once, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are injected in a fixed order: tracker, event bus, then price manager.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
  }
}
