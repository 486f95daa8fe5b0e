package com.brarovo.app;

import com.google.gson.Gson;
import com.brarovo.inject.DaggerApplication;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.inject.module.BraroVoModule;
import com.brarovo.inject.module.DaggerBraroVoComponent;
import com.brarovo.manager.PushControl;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.picasso.Picasso;

import java.net.CookieHandler;
import java.net.CookieManager;

import javax.inject.Inject;

/**
 * The app's process-wide entry point. It builds the Dagger component, holds the shared Gson,
 * Picasso and cookie store, applies the stored language and starts push registration.
 */
public class Application extends DaggerApplication {

    private static Application sInstance;

    @Inject
    PushControl mPushControl;

    @Inject
    ShopLanguageManager mShopLanguageManager;

    @Inject
    Gson mGson;

    /**
     * Installed as the default CookieHandler, so Volley's HttpURLConnection requests keep the
     * backend's session cookies and CheckoutUtils can read them from its store.
     */
    private final CookieManager mCookieManager = new CookieManager();

    public Application() {
        // Set here rather than in onCreate: injecting the app already creates controls that call
        // getInstance().
        sInstance = this;
    }

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        CookieHandler.setDefault(mCookieManager);

        super.onCreate();

        mShopLanguageManager.applyLocale(mShopLanguageManager.getSelectedShopLanguage());
        mPushControl.startGcmRegistration(this);
    }

    @Override
    protected BraroVoComponent buildDaggerComponent() {
        return DaggerBraroVoComponent.builder()
                .braroVoModule(new BraroVoModule(this))
                .build();
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Picasso's process-wide instance, so the whole app shares one memory cache.
     */
    public Picasso getPicasso() {
        return Picasso.with(this);
    }

    public CookieManager getCookieManager() {
        return mCookieManager;
    }
}
