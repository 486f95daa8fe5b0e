/*
 * Fills CountryRegionControl's two injected fields from Dagger providers. create builds an
 * injector holding one Provider for the Handler and one for the Bus. injectMembers rejects a null
 * target and then takes a value from each provider, while the two static methods set a single
 * field from a given provider. The fields are package-private, so this class has to live in the
 * same package.
 */
package com.brarovo.manager;

import android.os.Handler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryRegionControl_MembersInjector
    implements MembersInjector<CountryRegionControl> {
  private final Provider<Handler> mRunOnUiThreadProvider;

  private final Provider<Bus> mEventBusProvider;

  public CountryRegionControl_MembersInjector(
      Provider<Handler> mRunOnUiThreadProvider, Provider<Bus> mEventBusProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get() time.
    assert mRunOnUiThreadProvider != null;
    this.mRunOnUiThreadProvider = mRunOnUiThreadProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<CountryRegionControl> create(
      Provider<Handler> mRunOnUiThreadProvider, Provider<Bus> mEventBusProvider) {
    return new CountryRegionControl_MembersInjector(mRunOnUiThreadProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(CountryRegionControl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new object is decided by the provider, not here.
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMRunOnUiThread(
      CountryRegionControl instance, Provider<Handler> mRunOnUiThreadProvider) {
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
  }

  public static void injectMEventBus(CountryRegionControl instance, Provider<Bus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
