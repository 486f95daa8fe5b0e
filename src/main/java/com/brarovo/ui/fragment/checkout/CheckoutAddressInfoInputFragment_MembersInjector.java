/*
 * Fills the dependency fields of a CheckoutAddressInfoInputFragment from six Providers captured at
 * construction. injectMembers first hands the tracker, event bus and price manager providers to
 * BaseFragment_MembersInjector. It then pulls the shop manager, address field manager and
 * country/region control into the fragment's own fields. The three static inject methods each set
 * one of those three fields, so a caller can fill a single field without building this object.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but the six providers, so one instance can inject any number of fragments, asking
 * the providers again on each call.
 */
public final class CheckoutAddressInfoInputFragment_MembersInjector
    implements MembersInjector<CheckoutAddressInfoInputFragment> {
  /**
   * Each provider is final and set once in the constructor; the last three are read with get()
   * only inside injection calls, never here.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<CheckoutAddressInfoFieldManager>
      mCheckoutAddressInfoFieldManagerProvider;

  private final Provider<CountryRegionControl> mCountryRegionControlProvider;

  public CheckoutAddressInfoInputFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CheckoutAddressInfoFieldManager> mCheckoutAddressInfoFieldManagerProvider,
      Provider<CountryRegionControl> mCountryRegionControlProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored, and for the three read in this class it shows up as a NullPointerException at
    // injection time.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert mCheckoutAddressInfoFieldManagerProvider != null;
    this.mCheckoutAddressInfoFieldManagerProvider = mCheckoutAddressInfoFieldManagerProvider;
    assert mCountryRegionControlProvider != null;
    this.mCountryRegionControlProvider = mCountryRegionControlProvider;
  }

  /**
   * Same as the constructor, but returns the instance typed as the MembersInjector interface.
   */
  public static MembersInjector<CheckoutAddressInfoInputFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CheckoutAddressInfoFieldManager> mCheckoutAddressInfoFieldManagerProvider,
      Provider<CountryRegionControl> mCountryRegionControlProvider) {
    return new CheckoutAddressInfoInputFragment_MembersInjector(
        mTrackerProvider,
        eventBusProvider,
        mPriceManagerProvider,
        shopManagerProvider,
        mCheckoutAddressInfoFieldManagerProvider,
        mCountryRegionControlProvider);
  }

  @Override
  public void injectMembers(CheckoutAddressInfoInputFragment instance) {
    // Fails fast with an explicit message instead of letting the first field write throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass's own three fields.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutAddressInfoFieldManager = mCheckoutAddressInfoFieldManagerProvider.get();
    instance.mCountryRegionControl = mCountryRegionControlProvider.get();
  }

  /**
   * Each static injector reads its provider once and writes one field, leaving the fragment's
   * other fields untouched.
   */
  public static void injectShopManager(
      CheckoutAddressInfoInputFragment instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectMCheckoutAddressInfoFieldManager(
      CheckoutAddressInfoInputFragment instance,
      Provider<CheckoutAddressInfoFieldManager> mCheckoutAddressInfoFieldManagerProvider) {
    instance.mCheckoutAddressInfoFieldManager = mCheckoutAddressInfoFieldManagerProvider.get();
  }

  public static void injectMCountryRegionControl(
      CheckoutAddressInfoInputFragment instance,
      Provider<CountryRegionControl> mCountryRegionControlProvider) {
    instance.mCountryRegionControl = mCountryRegionControlProvider.get();
  }
}
