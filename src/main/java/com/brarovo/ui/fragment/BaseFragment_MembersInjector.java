package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for BaseFragment. It keeps one Provider per injected field, and
 * injectMembers writes a value from each straight into the fragment's package-visible fields. The
 * static helpers set one field each, from a given provider. Whether injected objects are shared
 * between fragments depends on how the providers are scoped, because get() is called on every
 * injection.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails at its first get().
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {
    return new BaseFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // An explicit check, so a null fragment fails with a clear message instead of at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
  }

  public static void injectMTracker(BaseFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectEventBus(BaseFragment instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectMPriceManager(BaseFragment instance, Provider<PriceManager> mPriceManagerProvider) {
    instance.mPriceManager = mPriceManagerProvider.get();
  }
}
