/*
 * Unwraps ContextWrapper layers recursively through getBaseContext until it reaches an Activity.
 * If the chain holds no Activity, the original context is returned unchanged.
 */
package com.brarovo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;

public class ContextWrapperUtil {

    @NonNull
    public static Context resolveActivityContext(@NonNull final Context context) {
        Context result = context;
        if (!(context instanceof Activity) && context instanceof ContextWrapper) {
            result = resolveActivityContext(((ContextWrapper) context).getBaseContext());
            // Falling back to the context at each level means the outermost call gets back exactly
            // its own argument whenever no Activity is found.
            if (!(result instanceof Activity)) {
                result = context;
            }
        }
        return result;
    }
}
