/*
 * Injects the terms checkout fragment, which needs four providers: the three base-fragment ones
 * plus the shop manager. injectMembers rejects a null target, fills the base fields through
 * BaseFragment_MembersInjector, then assigns shopManager from its provider. The static
 * injectShopManager sets only that one field, with the same single get() call.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutStepTermsFragment_MembersInjector implements MembersInjector<CheckoutStepTermsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * A null provider passes unnoticed unless the JVM runs with assertions enabled.
   */
  public CheckoutStepTermsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> shopManagerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<CheckoutStepTermsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> shopManagerProvider) {  
      return new CheckoutStepTermsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, shopManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepTermsFragment instance) {  
    // Guards every injection before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * This helper does not check for null, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectShopManager(CheckoutStepTermsFragment instance, Provider<ShopManager> shopManagerProvider) {  
    instance.shopManager = shopManagerProvider.get();
  }
}
