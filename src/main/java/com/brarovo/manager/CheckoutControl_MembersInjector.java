/*
 * Dagger members injector that fills the four injected fields of a CheckoutControl from the
 * providers given at construction. injectMembers resolves the handler, event bus and currency
 * manager at injection time. The basket manager is wrapped with DoubleCheck.lazy, so it is
 * obtained on first use and then reused. The static inject methods each set one field from a
 * provider passed in.
 */
package com.brarovo.manager;

import android.os.Handler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CheckoutControl_MembersInjector implements MembersInjector<CheckoutControl> {
      /**
       * Providers are stored unresolved, so each injectMembers call asks them again for a value.
       */
      private final Provider<Handler> runOnUiThreadProvider;
      private final Provider<Bus> eventBusProvider;
      private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;
      private final Provider<CheckoutBasketManager> shoppingBasketControlProvider;

      public CheckoutControl_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider){  
            // These null checks run only when Java assertions are enabled.
            assert runOnUiThreadProvider != null;
            this.runOnUiThreadProvider = runOnUiThreadProvider;
            assert eventBusProvider != null;
            this.eventBusProvider = eventBusProvider;
            assert mShopCurrencyManagerProvider != null;
            this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
            assert shoppingBasketControlProvider != null;
            this.shoppingBasketControlProvider = shoppingBasketControlProvider;
      }

      public static MembersInjector<CheckoutControl> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider){  
            return new CheckoutControl_MembersInjector(runOnUiThreadProvider, eventBusProvider, mShopCurrencyManagerProvider, shoppingBasketControlProvider);
      }

      @Override
      public void injectMembers(CheckoutControl instance){  
        // Rejects a null target explicitly, before any provider is asked for a value.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
            instance.runOnUiThread = runOnUiThreadProvider.get();
            instance.eventBus = eventBusProvider.get();
            instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
            // DoubleCheck.lazy defers getting the basket manager until the first get() and then
            // returns that same instance on later calls.
            instance.shoppingBasketControl = DoubleCheck.lazy(shoppingBasketControlProvider);
      }  

      public static void injectRunOnUiThread(CheckoutControl instance, Provider<Handler> runOnUiThreadProvider){
            instance.runOnUiThread = runOnUiThreadProvider.get();
      }

      public static void injectEventBus(CheckoutControl instance, Provider<Bus> eventBusProvider){
            instance.eventBus = eventBusProvider.get();
      }

      public static void injectMShopCurrencyManager(CheckoutControl instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider){
            instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
      }

      public static void injectShoppingBasketControl(CheckoutControl instance, Provider<CheckoutBasketManager> shoppingBasketControlProvider){
            instance.shoppingBasketControl = DoubleCheck.lazy(shoppingBasketControlProvider);
      }  
}
