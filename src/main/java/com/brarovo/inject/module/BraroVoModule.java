/*
 * Supplies the shared objects behind BraroVoComponent: the stored context, an analytics Tracker,
 * an event Bus, a main-thread Handler, Gson, a Communicator built on the context, and one
 * no-argument instance of each manager and control. Every provider marked @Singleton runs at most
 * once per component; the context and Handler providers are unscoped, so the Handler one builds a
 * new Handler per request.
 */
package com.brarovo.inject.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brarovo.R;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.AppSettingsManager;
import com.brarovo.manager.CheckoutAddressInfoFieldManager;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.CountryRegionControl;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.NotificationControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ProductsManager;
import com.brarovo.manager.PushControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.manager.WishListBasketManager;
import com.brarovo.network.Communicator;
import com.brarovo.network.impl.CommunicatorImpl;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class BraroVoModule {

    /**
     * Held for the component's lifetime and returned for every Context request, including the
     * Tracker, Communicator and Gson providers.
     */
    private final Context mApplicationContext;

    public BraroVoModule(Context context) {
        this.mApplicationContext = context;
    }

    @Provides
    public Context provideApplicationContext() {
        return mApplicationContext;
    }

    @Provides
    @Singleton
    public Tracker provideTracker(Context applicationContext) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(applicationContext);
        // The period is in seconds, so queued hits are sent about every 30 seconds; dry run off
        // means hits really go to the analytics service.
        analytics.setLocalDispatchPeriod(30);
        analytics.setDryRun(false);

        // The tracking id is read from a string resource, and auto activity tracking reports
        // activity starts without per-screen calls.
        Tracker tracker = analytics.newTracker(applicationContext.getString(R.string.ga_trackingId));
        tracker.enableAutoActivityTracking(true);
        return tracker;
    }

    @Provides
    @Singleton
    public Bus provideEventBus(){
        // ThreadEnforcer.ANY lets register, unregister and post run on any thread; Otto then
        // delivers an event on the posting thread, so subscribers may run off the main thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    @Provides
    public Handler provideUiThreadHandler() {
        // Posting to this Handler runs work on the main looper whatever thread asked for it; each
        // injection gets a new Handler bound to the same looper.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    @NonNull Gson provideGson(@NonNull Context applicationContext) {
        // Default Gson settings, one instance per component.
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public Communicator provideCommunicator(Context applicationContext) {
        // One Communicator per component, built with the stored context.
        return new CommunicatorImpl(applicationContext);
    }

    @Provides
    @Singleton
    public AppSettingsManager provideAppSettingsManager() {
        // No-argument construction; this and each provider below give one object per component, so
        // every injection site sees the same state.
        return new AppSettingsManager();
    }

    @Provides
    @Singleton
    public PriceManager providePriceManager() {
        return new PriceManager();
    }

    @Provides
    @Singleton
    public ShopCurrencyManager provideShopCurrencyManager() {
        return new ShopCurrencyManager();
    }

    @Provides
    @Singleton
    public ShopLanguageManager provideShopLanguageManager() {
        return new ShopLanguageManager();
    }

    @Provides
    @Singleton
    public ShopManager provideShopManager() {
        return new ShopManager();
    }

    @Provides
    @Singleton
    public AccountControl provideAccountControl() {
        return new AccountControl();
    }

    @Provides
    @Singleton
    public CheckoutAddressInfoFieldManager provideCheckoutAddressFieldManager() {
        return new CheckoutAddressInfoFieldManager();
    }

    @Provides
    @Singleton
    public CountryRegionControl provideCountryRegionControl() {
        return new CountryRegionControl();
    }

    @Provides
    @Singleton
    public ProductsManager provideProductsManager() {
        return new ProductsManager();
    }

    @Provides
    @Singleton
    public SearchControl provideSearchControl() {
        return new SearchControl();
    }

    @Provides
    @Singleton
    public SortControl provideSortControl() {
        return new SortControl();
    }

    @Provides
    @Singleton
    public FilterControl provideFilterControl() {
        return new FilterControl();
    }

    @Provides
    @Singleton
    public CheckoutControl provideCheckoutControl() {
        return new CheckoutControl();
    }

    @Provides
    @Singleton
    public CheckoutBasketManager provideCheckoutBasketManager() {
        return new CheckoutBasketManager();
    }

    @Provides
    @Singleton
    public NotificationControl provideNotificationControl() {
        return new NotificationControl();
    }

    @Provides
    @Singleton
    public PushControl providePushControl() {
        return new PushControl();
    }

    @Provides
    @Singleton
    public WishListBasketManager provideWishListManager() {
        return new WishListBasketManager();
    }

}
