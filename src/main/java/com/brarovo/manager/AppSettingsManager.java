package com.brarovo.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.AppSettings;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;

import javax.inject.Inject;

/**
 * Manages the global app settings.
 */
public class AppSettingsManager extends DaggerManager {

    @Inject
    Context mContext;

    /**
     * Stays null until the first getAppSettings call.
     */
    @Nullable
    AppSettings mAppSettings;

    public AppSettingsManager() {
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    // Getter and apply are synchronized so that threads never see partly written settings.
    @NonNull
    public synchronized AppSettings getAppSettings() {
        if (mAppSettings == null) {
            // Restore the stored AppSettings on first access
            mAppSettings = StorageHelper.getAppSettings(mContext);
        }
        if (mAppSettings == null) {
            mAppSettings = new AppSettings();
            // Store the default instance so the default values are persisted
            apply();
        }
        return mAppSettings;
    }

    /**
     * Stores mAppSettings as it stands, which is still null if getAppSettings has not run yet.
     */
    public synchronized void apply() {
        // Persist the current settings
        StorageHelper.storeAppSettings(mContext, mAppSettings);
    }

}
