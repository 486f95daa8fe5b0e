/*
 * Fills the dependencies of a CheckoutConvertRequestService by handing each of seven providers to
 * a matching static helper of BaseRequestService_MembersInjector, which writes into a field the
 * service inherits from BaseRequestService. The constructor, or create, captures the providers,
 * and injectMembers performs the writes for one service instance per call. The service's own
 * mHeaderParams is not touched here, because onHandleIntent sets it from the intent extras.
 */
package com.brarovo.services.checkout;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.brarovo.services.BaseRequestService_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CheckoutConvertRequestService_MembersInjector implements MembersInjector<CheckoutConvertRequestService> {
  /**
   * Kept for the injector's lifetime, so every injectMembers call hands the same providers on
   * again.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  /**
   * The asserts catch a null provider only when assertions are enabled; otherwise the null is
   * stored without any check.
   */
  public CheckoutConvertRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
    assert runOnUiThreadProvider != null;
    this.runOnUiThreadProvider = runOnUiThreadProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert accountControlProvider != null;
    this.accountControlProvider = accountControlProvider;  
    assert searchControlProvider != null;
    this.searchControlProvider = searchControlProvider;  
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;  
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;  
    assert communicatorProvider != null;
    this.communicatorProvider = communicatorProvider;
  }

  /**
   * Forwards the seven providers to the constructor in the same order and returns the injector
   * typed as MembersInjector.
   */
  public static MembersInjector<CheckoutConvertRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new CheckoutConvertRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(CheckoutConvertRequestService instance) {
    // A null service is rejected before any provider reaches a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are written through the base injector's helpers in this fixed order. If
    // one provider throws, the fields set by the later calls keep their previous values.
    BaseRequestService_MembersInjector.injectRunOnUiThread(instance, runOnUiThreadProvider);
    BaseRequestService_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseRequestService_MembersInjector.injectAccountControl(instance, accountControlProvider);
    BaseRequestService_MembersInjector.injectSearchControl(instance, searchControlProvider);
    BaseRequestService_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    BaseRequestService_MembersInjector.injectShopManager(instance, shopManagerProvider);
    BaseRequestService_MembersInjector.injectCommunicator(instance, communicatorProvider);
  }
}
