/*
 * Holds static helpers for the app: date formats, status and navigation bar tinting, locale and
 * shop-system lookup, showing and hiding the keyboard, network and input checks, dp and pixel
 * conversion, and joining an address's two street lines. The helpers are independent, except that
 * isValidDate builds on parseDateOrNull and dpToPxSize builds on dpToPx.
 */
package com.brarovo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brarovo.R;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.AddressInfo;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    /**
     * These formats are shared static instances, and DateFormat is not thread-safe, so they must
     * not be used from several threads at once without outside locking. This one uses the default
     * locale's date style as it was when the class loaded.
     */
    public static final DateFormat LOCAL_BIRTHDAY_DATE_FORMAT = DateFormat.getDateInstance();
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    public static final DateFormat SERVER_BIRTHDAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final DateFormat CONTACTS_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static void applyStatusBarTranslucency(Activity activity, int statusBarTintRes, int navigationBarTintRes, float statusBarAlpha, float navigationBarTintAlpha) {
        // Any exception from the tint library is swallowed, so the bars are left as they were.
        try {
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(statusBarTintRes);
            tintManager.setNavigationBarTintColor(navigationBarTintRes);
            tintManager.setStatusBarAlpha(statusBarAlpha);
            tintManager.setNavigationBarAlpha(navigationBarTintAlpha);
        } catch (Exception ignored) {
        }
    }

    public static Locale getCurrentLocale(Context context) {
        // Reads the locale from the resource configuration, which can differ from
        // Locale.getDefault().
        return context.getResources().getConfiguration().locale;
    }

    public static ShopSystem getShopSystem(@NonNull Context context) {
        // The value comes from a string resource, so it is fixed per resource set and mapped by
        // ShopSystem.withValue.
        String shopSystemString = context.getResources().getString(R.string.shop_system);
        return ShopSystem.withValue(shopSystemString);
    }

    public static void hideKeyboard(Context context, View view) {
        // The keyboard is hidden only when the view exists and takes focus; the window token ties
        // the request to that view's window.
        if (view != null && view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // Showing needs the view to hold focus, so requestFocus must succeed first.
        if (view != null && view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, as does one that is present but not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isValidEmailAddress(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // matches() needs the whole string to be an address, not just to contain one.
        return pattern.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(@NonNull String phone) {
        Pattern pattern = Patterns.PHONE;
        return pattern.matcher(phone).matches();
    }

    public static boolean isValidDate(@Nullable String dateValue, @NonNull DateFormat dateFormat) {
        // Null or empty input counts as invalid.
        return parseDateOrNull(dateValue, dateFormat) != null;
    }

    @Nullable
    public static Date parseDateOrNull(@Nullable String dateValue, DateFormat dateFormat) {
        Date date = null;
        if (!TextUtils.isEmpty(dateValue)) {
            try {
                // DateFormat.parse reads from the start and can stop before the end, so text after
                // a valid date is ignored.
                date = dateFormat.parse(dateValue);
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    public static int getDisplayWidthPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getSize reports the usable display area, which can be smaller than the physical screen.
        display.getSize(size);
        int width = size.x;
        return width;
    }

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160: at 480 dpi the factor is 3, so 14dp gives 42px.
        return dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    // use this one for setting sizes: it rounds to whole pixels but never turns a positive dp value into 0px
    public static int dpToPxSize(Context context, float dp) {
        float raw = dpToPx(context, dp);
        // Adding 0.5 and casting rounds positive values to the nearest pixel (2.6 becomes 3); the
        // cast truncates toward zero, so negative values are not rounded the same way.
        int size = (int) (raw + 0.5f);
        // Only a result of 0 is adjusted: a raw 0 stays 0, a small positive raw such as 0.3
        // becomes 1, and a negative raw above -1.5, such as -1.2, throws.
        if (size == 0) {
            if (raw == 0f) {
                size = 0;
            } else if (raw > 0f) {
                size = 1;
            } else {
                throw new IllegalArgumentException("Couldn't convert " + dp + "dp to pixels. Result :: raw = " + raw + ", size = " + size);
            }
        }
        return size;
    }

    public static float pxToDp(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Inverse of dpToPx: at 480 dpi, 42px gives 14dp.
        return px / ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @NonNull
    public static String getStreetName(@NonNull AddressInfo address) {
        String result = "";
        String address1 = address.getAddress1();
        String address2 = address.getAddress2();

        // Null lines are skipped, and a space goes between the lines only when both are present,
        // so "A" and "B" give "A B" and two nulls give "".
        if (address1 != null) {
            result = address1;
        }

        if (address2 != null) {
            if (address1 != null) {
                result = result + " ";
            }
            result = result + address2;
        }

        // Trimming also strips spaces around the lines, so a single blank line yields an empty
        // string.
        return result.trim();
    }
}
