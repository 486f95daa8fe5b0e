/*
 * Supplies SettingsFragment with its dependencies by taking one object from each of five providers
 * and assigning it to the matching field. The constructor or the static create factory stores the
 * providers; injectMembers then calls get() on each of them in a fixed order. The two static
 * inject methods set one manager field from a provider passed by the caller, without using the
 * stored ones.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are kept rather than their values, so every injectMembers call asks each one afresh.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public SettingsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider) {  
      // Non-null preconditions, checked only when assertions are enabled; without them, a null
      // provider surfaces as a NullPointerException during injectMembers.
      assert mTrackerProvider != null;
      this.mTrackerProvider = mTrackerProvider;
      assert eventBusProvider != null;
      this.eventBusProvider = eventBusProvider;
      assert mPriceManagerProvider != null;
      this.mPriceManagerProvider = mPriceManagerProvider;
      assert mShopCurrencyManagerProvider != null;
      this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
      assert mShopLanguageManagerProvider != null;
      this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  /**
   * Factory returning the injector typed as the MembersInjector interface, with the arguments in
   * constructor order.
   */
  public static MembersInjector<SettingsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider) {  
      return new SettingsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mShopCurrencyManagerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    // Rejects a null target up front with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Direct field writes, so these fields must remain non-private and visible from this package;
    // the currency and language managers set here are the ones updateUI reads.
    instance.mTracker = mTrackerProvider.get();  
    instance.eventBus = eventBusProvider.get();  
    instance.mPriceManager = mPriceManagerProvider.get();  
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();  
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();  
  }

  /**
   * Sets only the currency manager field, for callers that inject fields one at a time.
   */
  public static void injectMShopCurrencyManager(SettingsFragment instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  public static void injectMShopLanguageManager(SettingsFragment instance, Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
