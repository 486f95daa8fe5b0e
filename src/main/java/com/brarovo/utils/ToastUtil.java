/*
 * Shows a toast centered on screen, from either text or a string resource, and returns it so the
 * caller can cancel it. The resource overload loads the text with getText, which keeps any
 * styling, and then delegates.
 */
package com.brarovo.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast showCenterToast(final Context context, @StringRes final int resId, final int duration) {
        return showCenterToast(context, context.getText(resId), duration);
    }

    public static Toast showCenterToast(final Context context, final CharSequence text, final int duration) {
        final Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

}
