/*
 * Fills the injected fields of CheckoutSuccessActivity from five providers. The three
 * base-activity dependencies (event bus, tracker and shop language manager) are set through
 * BaseActivity_MembersInjector, then its own CheckoutControl and ShopManager. The providers are
 * held from construction or create, and each injectMembers call asks every provider for a value,
 * so the activity gets whatever instance each one yields at that moment. The static
 * injectCheckoutControl and injectShopManager helpers set a single field each and leave the
 * base-class fields untouched.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutSuccessActivity_MembersInjector
    implements MembersInjector<CheckoutSuccessActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<CheckoutControl> checkoutControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  public CheckoutSuccessActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<CheckoutControl> checkoutControlProvider,
      Provider<ShopManager> shopManagerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert checkoutControlProvider != null;
    this.checkoutControlProvider = checkoutControlProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  @Override
  public void injectMembers(CheckoutSuccessActivity instance) {
    // Fails with a clear message before any provider is asked, instead of a bare exception at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's own fields.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * Equivalent to the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<CheckoutSuccessActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<CheckoutControl> checkoutControlProvider,
      Provider<ShopManager> shopManagerProvider) {
    return new CheckoutSuccessActivity_MembersInjector(
        eventBusProvider,
        mTrackerProvider,
        mShopLanguageManagerProvider,
        checkoutControlProvider,
        shopManagerProvider);
  }

  /**
   * Sets only this one field by asking the given provider once.
   */
  public static void injectCheckoutControl(
      CheckoutSuccessActivity instance, Provider<CheckoutControl> checkoutControlProvider) {
    instance.checkoutControl = checkoutControlProvider.get();
  }

  public static void injectShopManager(
      CheckoutSuccessActivity instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }
}
