/*
 * Fills the event bus, tracker and shop language manager fields of a ProductCustomFieldsActivity
 * from three Dagger providers held since construction. These are the same three fields the
 * base-class injector sets. The activity's own inject method hands itself to the component, which
 * supplies it here. Each injectMembers call takes one fresh value from every provider and assigns
 * it directly to the instance.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCustomFieldsActivity_MembersInjector implements MembersInjector<ProductCustomFieldsActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public ProductCustomFieldsActivity_MembersInjector(Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These asserts only run with Java assertions enabled. Otherwise a null provider is kept and
    // throws later, when get is called during injection.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<ProductCustomFieldsActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new ProductCustomFieldsActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(ProductCustomFieldsActivity instance) {
    // Rejecting a null activity up front means no provider is queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
