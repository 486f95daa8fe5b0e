package com.brarovo.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts string maps to and from Bundles, so they can travel as intent extras.
 */
public class CollectionUtils {

    /**
     * A null map gives null, so callers can put the result as an extra unchanged.
     */
    @Nullable
    public static Bundle toBundle(@Nullable Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static Map<String, String> fromBundle(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }
        return map;
    }
}
