/*
 * Implements Dagger's MembersInjector for WebViewBaseFragment. It holds providers for the
 * analytics Tracker, the otto Bus and PriceManager, and injectMembers fills the fields that
 * BaseFragment declares by handing each provider to the matching static method of
 * BaseFragment_MembersInjector. create is a factory that calls the same constructor.
 */
package com.brarovo.ui.fragment.web;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewBaseFragment_MembersInjector implements MembersInjector<WebViewBaseFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;

  public WebViewBaseFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
    // These asserts check the providers only when the JVM runs with assertions enabled; otherwise
    // null providers are stored unchecked.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<WebViewBaseFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
      return new WebViewBaseFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

  @Override
  public void injectMembers(WebViewBaseFragment instance) {  
    // A null instance is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    
  }
}
