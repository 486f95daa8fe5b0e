/*
 * Fills the injected fields of a SearchControl from six providers. injectMembers fetches Context
 * and Bus right away. FilterControl, ProductsManager, ShopManager and SortControl are each wrapped
 * with DoubleCheck.lazy, so each instance is only obtained on the first Lazy.get() and then
 * reused. The static inject methods set one field the same way, for callers that fill fields one
 * at a time.
 */
package com.brarovo.manager;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SearchControl_MembersInjector implements MembersInjector<SearchControl> {
  private final Provider<Context> contextProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<FilterControl> filterControlProvider;

  private final Provider<ProductsManager> mProductsManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<SortControl> sortControlProvider;

  public SearchControl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Bus> eventBusProvider,
      Provider<FilterControl> filterControlProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<SortControl> sortControlProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled.
    // Otherwise a null provider shows up later, as a NullPointerException inside injectMembers or
    // on a lazy get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert filterControlProvider != null;
    this.filterControlProvider = filterControlProvider;
    assert mProductsManagerProvider != null;
    this.mProductsManagerProvider = mProductsManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert sortControlProvider != null;
    this.sortControlProvider = sortControlProvider;
  }

  public static MembersInjector<SearchControl> create(
      Provider<Context> contextProvider,
      Provider<Bus> eventBusProvider,
      Provider<FilterControl> filterControlProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<SortControl> sortControlProvider) {
    // Only stores the providers; nothing is fetched from them until injectMembers runs.
    return new SearchControl_MembersInjector(
        contextProvider,
        eventBusProvider,
        filterControlProvider,
        mProductsManagerProvider,
        shopManagerProvider,
        sortControlProvider);
  }

  @Override
  public void injectMembers(SearchControl instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context and Bus are fetched now, so any failure in their providers happens during injection.
    // SearchControl registers with the Bus later, on its first request.
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    // DoubleCheck.lazy returns the same instance on every get() after the first, so SearchControl
    // keeps one instance of each of these four managers even if the provider would create new
    // ones.
    instance.filterControl = DoubleCheck.lazy(filterControlProvider);
    instance.mProductsManager = DoubleCheck.lazy(mProductsManagerProvider);
    instance.shopManager = DoubleCheck.lazy(shopManagerProvider);
    instance.sortControl = DoubleCheck.lazy(sortControlProvider);
  }

  public static void injectContext(SearchControl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectEventBus(SearchControl instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectFilterControl(
      SearchControl instance, Provider<FilterControl> filterControlProvider) {
    instance.filterControl = DoubleCheck.lazy(filterControlProvider);
  }

  public static void injectMProductsManager(
      SearchControl instance, Provider<ProductsManager> mProductsManagerProvider) {
    instance.mProductsManager = DoubleCheck.lazy(mProductsManagerProvider);
  }

  public static void injectShopManager(
      SearchControl instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = DoubleCheck.lazy(shopManagerProvider);
  }

  public static void injectSortControl(
      SearchControl instance, Provider<SortControl> sortControlProvider) {
    instance.sortControl = DoubleCheck.lazy(sortControlProvider);
  }
}
