/*
 * A Dagger MembersInjector that fills the injectable fields of an existing
 * ProductImageGalleryActivity from three providers: the Otto event bus, the analytics Tracker and
 * the ShopLanguageManager. create() and the constructor only store the providers. injectMembers
 * asks each provider for a value and assigns it to the activity.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductImageGalleryActivity_MembersInjector implements MembersInjector<ProductImageGalleryActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public ProductImageGalleryActivity_MembersInjector(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later, as a NullPointerException inside injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<ProductImageGalleryActivity> create(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new ProductImageGalleryActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(ProductImageGalleryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes one get() on every provider. Whether that returns a shared object or a new
    // one depends on how the provider is bound.
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
