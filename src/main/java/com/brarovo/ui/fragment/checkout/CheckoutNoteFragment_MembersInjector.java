/*
 * Fills a CheckoutNoteFragment's injected fields from four providers. The tracker, event bus and
 * price manager are handed to the BaseFragment_MembersInjector helpers, and the checkout control
 * is assigned directly. The constructor and create only store the providers, and injectMembers is
 * the call that reads them. The static injectMCheckoutControl sets that single field on its own.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutNoteFragment_MembersInjector implements MembersInjector<CheckoutNoteFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<CheckoutControl> mCheckoutControlProvider;

  public CheckoutNoteFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> mCheckoutControlProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutControlProvider != null;
    this.mCheckoutControlProvider = mCheckoutControlProvider;
  }

  public static MembersInjector<CheckoutNoteFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> mCheckoutControlProvider) {  
      return new CheckoutNoteFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutControlProvider);
  }

  @Override
  public void injectMembers(CheckoutNoteFragment instance) {
    // A null target fails at once with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // get() is called on every injection, so whether fragments share one CheckoutControl depends
    // on the provider's scope.
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }

  /**
   * No null check on instance here, unlike injectMembers, so a null target throws at the field
   * write.
   */
  public static void injectMCheckoutControl(CheckoutNoteFragment instance, Provider<CheckoutControl> mCheckoutControlProvider) {
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }
}
