package com.brarovo.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Writes the WebView cookies to persistent storage.
 */
public class CookieManagerUtil {

    /**
     * Blocks while writing, so callers run it off the main thread.
     */
    @SuppressWarnings("deprecation")
    public static void flush(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
