package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.brarovo.app.StorageHelper;
import com.brarovo.domain.Shop;
import com.brarovo.event.account.AccountStateUpdateEvent;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.ShopDetailRequestService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Holds the shop the app is connected to and falls back to the stored details when none is loaded.
 * It pushes every change out to the sort, search and language controls.
 */
public class ShopManager extends DaggerManager {

    @Inject
    Lazy<AccountControl> accountControl;

    @Inject
    Lazy<SearchControl> searchControl;

    @Inject
    Lazy<SortControl> mSortControl;

    @Inject
    Lazy<ShopLanguageManager> mShopLanguageManager;

    @Inject
    Context context;

    @Inject
    Bus eventBus;

    private Shop shop;
    private LatLng shopLocationLatLng;

    private boolean hasRegisteredWithEventBus = false;

    private final Object mShopLock = new Object();

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    /**
     * The current {@link Shop} the app is connected on.
     */
    public Shop getShop() {
        // Reads of the shop field take mShopLock. The storage fallback is returned but not kept in
        // the field, so every call repeats it until setShop runs.
        synchronized (mShopLock) {
            Shop result = this.shop;
            if (result == null) {
                // fall back to the shop details in storage if the instance is null
                result = StorageHelper.getShop(this.context);
            }
            return result;
        }
    }

    public void setShop(final Shop shop) {
        synchronized (mShopLock) {
            this.shop = shop;
        }

        // Called outside the lock, so the dependent controls, which read getShop back, run without
        // it held.
        onShopDetailsUpdated();
    }

    public LatLng getShopLocationLatLng() {
        return this.shopLocationLatLng;
    }

    public void setShopLocationLatLng(final LatLng shopLocationLatLng) {
        this.shopLocationLatLng = shopLocationLatLng;
    }

    /**
     * Reads the field directly, without the storage fallback, so a shop present only in storage is
     * treated as non-B2B.
     */
    public boolean canShowPrices() {
        boolean canShowPrices;
        boolean isB2BEnabled = (this.shop != null && this.shop.isB2BEnabled());
        if (isB2BEnabled) {
            // if B2B is enabled only allow showing prices if there is a logged in user account
            canShowPrices = this.accountControl.get().isAccountLoggedIn();
        } else {
            canShowPrices = true;
        }
        return canShowPrices;
    }

    /**
     * Requests a refresh of the shop details by starting {@link ShopDetailRequestService}.
     */
    public void requestShopDetailsRefresh() {
        registerWithEventBusIfNecessary();
        Intent startDownloadIntent = new Intent(this.context, ShopDetailRequestService.class);
        this.context.startService(startDownloadIntent);
    }

    @Subscribe
    public void onAccountStateUpdateEvent(AccountStateUpdateEvent event) {
        // The reset happens only when prices can currently be shown, that is, when the shop is not
        // B2B or an account is logged in.
        boolean shopRequiresUpdate = isAccountStateChangeRequiresShopUpdate();

        if (shopRequiresUpdate) {
            // drop the cached shop data and request fresh shop details
            resetShopManagerData();

            requestShopDetailsRefresh();
        }
    }

    private void resetShopManagerData() {
        synchronized (mShopLock) {
            this.shop = null;
        }
        this.shopLocationLatLng = null;
        this.searchControl.get().resetCachedData();
    }

    private boolean isAccountStateChangeRequiresShopUpdate() {
        return canShowPrices();
    }

    private void registerWithEventBusIfNecessary() {
        // Registers at most once, on the first refresh request. With no event bus the flag stays
        // false and the next request tries again.
        if (!this.hasRegisteredWithEventBus && this.eventBus != null) {
            this.hasRegisteredWithEventBus = true;
            this.eventBus.register(this);
        }
    }

    /**
     * Checks if the shop details are valid, specifically checks that the default showcase category
     * id exists in case this is not available it will trigger a refresh of the shop details.
     */
    boolean validateShopDetails() {
        boolean isValid = true;
        // Checks the field rather than getShop, so details held only in storage still trigger a
        // refresh.
        if (this.shop == null || this.shop.getShowcaseCategoryId() == null) {
            requestShopDetailsRefresh();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Called whenever {@link #shop} is set. Used to update all controls that depend on the shop.
     */
    private void onShopDetailsUpdated() {
        // Runs on every setShop, including setShop(null).
        ShopLanguageManager shopLanguageManager = this.mShopLanguageManager.get();
        shopLanguageManager.setSelectedShopLanguage(shopLanguageManager.getSelectedShopLanguage());

        this.mSortControl.get().updateSortOptions();
        this.searchControl.get().requestShopShowcaseProductsRefresh(true, 0, 20);
        this.searchControl.get().requestShopSuggestedProducts(true);
        this.searchControl.get().requestShopCategories(true);
    }
}
