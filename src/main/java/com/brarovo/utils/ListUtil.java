/*
 * Converts a collection to an ArrayList, passing null through as null.
 */
package com.brarovo.utils;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

public class ListUtil {

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> toArrayList(@Nullable Collection<T> collection) {
        if (collection == null) return null;
        // An ArrayList comes back as the same instance, not a copy, so the caller's changes reach
        // the original.
        if (collection instanceof ArrayList) {
            return (ArrayList<T>) collection;
        }
        return new ArrayList<>(collection);
    }

}
