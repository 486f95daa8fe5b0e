/*
 * Finds Fragment's private mChildFragmentManager field once by reflection, in the static
 * initializer, so callers can later set it to null on a given fragment. If the field cannot be
 * found, the error is logged and onDetach does nothing.
 */
package com.brarovo.utils;

import android.support.v4.app.Fragment;

import com.brarovo.utils.log.Ln;

import java.lang.reflect.Field;

public class ChildFragmentManagerUtil {

    private static final Field CHILD_FRAGMENT_MANAGER_FIELD;

    static {
        Field f;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Ln.e(e, "Error getting mChildFragmentManager field");
            f = null;
        }
        CHILD_FRAGMENT_MANAGER_FIELD = f;
    }

    /**
     * Any failure while writing the field is logged and swallowed, so the caller carries on.
     */
    public static void onDetach(Fragment fragment) {
        if (CHILD_FRAGMENT_MANAGER_FIELD != null) {
            try {
                CHILD_FRAGMENT_MANAGER_FIELD.set(fragment, null);
            } catch (Exception e) {
                Ln.e(e, "Error setting mChildFragmentManager field");
            }
        }
    }
}
