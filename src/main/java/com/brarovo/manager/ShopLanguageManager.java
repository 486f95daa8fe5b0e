/*
 * Reads the selected shop language from the app settings and turns it into a Locale, falling back
 * to the JVM default when none is selected. It can also push a chosen locale into both the JVM
 * default and the app's Resources configuration. Dagger fills its dependencies through
 * inject(component): Context and AppSettingsManager are resolved at injection, the other managers
 * lazily.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.AppSettings;
import com.brarovo.domain.ShopLanguage;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ShopLanguageManager extends DaggerManager {

    @Inject
    Lazy<SearchControl> mSearchControl;

    @Inject
    Lazy<CheckoutBasketManager> mShoppingBasketControl;

    @Inject
    Lazy<ShopManager> mShopManager;

    @Inject
    AppSettingsManager mAppSettingsManager;

    @Inject
    Context mContext;

    /**
     * Must run before the other methods, because getSelectedShopLanguage and applyLocale
     * dereference mAppSettingsManager and mContext without a null check.
     */
    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Nullable
    public ShopLanguage getSelectedShopLanguage() {
        AppSettings appSettings = this.mAppSettingsManager.getAppSettings();
        ShopLanguage selectedShopLanguage = appSettings.getSelectedShopLanguage();
        return selectedShopLanguage;
    }

    public void setSelectedShopLanguage(@Nullable ShopLanguage shopLanguage) {
    }

    @NonNull
    public List<ShopLanguage> getSupportedShopLanguages() {
        List<ShopLanguage> shopLanguages = new ArrayList<>();
        return shopLanguages;
    }

    @Nullable
    public ShopLanguage getDefaultShopLanguage() {
        return null;
    }

    @NonNull
    public Locale getAppLocale() {
        ShopLanguage selectedShopLanguage = getSelectedShopLanguage();
        Locale locale = null;
        if (selectedShopLanguage == null) {
            locale = Locale.getDefault();
        } else {
            locale = selectedShopLanguage.getLocale();
        }
        return locale;
    }

    /**
     * Returns true only when a default language exists and the shop offers at least two languages,
     * since a single language leaves nothing to choose; for example, a list of size 1 with a
     * default still yields false.
     */
    public boolean isShopLanguageSelectionEnabled() {
        boolean enablePreference = true;

        boolean languageQueryIsDefined = getDefaultShopLanguage() != null;
        boolean languagesAreDefinedForShop = false;

        List<ShopLanguage> shopLanguages = getSupportedShopLanguages();
        if (shopLanguages.size() > 1) {
            languagesAreDefinedForShop = true;
        }

        if (!languageQueryIsDefined || !languagesAreDefinedForShop) {
            enablePreference = false;
        }

        return enablePreference;
    }

    public void applyLocale(@Nullable ShopLanguage shopLanguage) {
        Locale appLanguage;
        if (shopLanguage == null) {
            appLanguage = Locale.getDefault();
        } else {
            appLanguage = shopLanguage.getLocale();
        }
        // Setting the JVM default first means a later getAppLocale call with no selected language
        // also returns this locale; with a null argument the current default is kept and simply
        // re-applied to the resources.
        Locale.setDefault(appLanguage);
        Resources resources = this.mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = appLanguage;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

}
