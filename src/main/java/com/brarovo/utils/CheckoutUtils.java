/*
 * Prepares what a payment page needs from a Checkout: the payment URL, form-style post data for
 * the chosen payment method, and the app's cookies. getCheckoutPaymentUrlWithCookie URL-encodes
 * the payment URL, the post data and the joined cookie string separately and hands them to
 * BackendSettings. loadCookies copies the cookies from the app-wide java.net cookie store into an
 * android.webkit CookieManager. It skips the cookie named keepCookie, such as the name
 * getCookieNameToFilterOut finds by matching the session id, and writes that cookie again with the
 * checkout's session id. Cookies are always read from the CookieManager held by the Application
 * singleton.
 */
package com.brarovo.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.brarovo.app.Application;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;
import com.brarovo.network.BackendSettings;

import java.io.UnsupportedEncodingException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutUtils {
    /**
     * Normalises an empty payment URL to null, so callers need only a null check; a null checkout
     * also gives null.
     */
    @Nullable
    public static String getCheckoutPaymentUrl(final Checkout checkout) {
        String checkoutPaymentUrl = null;
        if (null != checkout) {
            checkoutPaymentUrl = checkout.getPaymentUrl();
            if (TextUtils.isEmpty(checkoutPaymentUrl)) {
                checkoutPaymentUrl = null;
            }
        }
        return checkoutPaymentUrl;
    }

    /**
     * Returns null when there is no payment URL. Otherwise the shop system reported by Utils
     * chooses between the shop-based BackendSettings variant and the context-based one.
     */
    @Nullable
    public static String getCheckoutPaymentUrlWithCookie(@NonNull final Context context, @Nullable final Shop shop, final Checkout checkout) {
        final String checkoutPaymentUrl = getCheckoutPaymentUrl(checkout);
        String paymentUrlWithCookie;
        if (null != checkoutPaymentUrl) {
            final String safeEncodedCheckoutUrl = EncodeUtils.safeEncodeUrl(checkoutPaymentUrl);
            // The checkout is non-null here, because getCheckoutPaymentUrl returned a URL for it.
            final String cookiePostData = generateUrlPostData(checkout);
            final String safeEncodedCookiePostData = EncodeUtils.safeEncodeUrl(cookiePostData);
            final String cookies = getCookiesString();
            final String safelyEncodedCookies = EncodeUtils.safeEncodeUrl(cookies);
            if (ShopSystem.Magento == Utils.getShopSystem(context)) {
                paymentUrlWithCookie = BackendSettings.getCheckoutPaymentUrlWithShopWithCookie(shop, safeEncodedCheckoutUrl, safeEncodedCookiePostData, safelyEncodedCookies);
            } else {
                paymentUrlWithCookie = BackendSettings.getCheckoutPaymentUrlWithCookie(context, safeEncodedCheckoutUrl, safeEncodedCookiePostData, safelyEncodedCookies);
            }
        } else {
            paymentUrlWithCookie = null;
        }
        return paymentUrlWithCookie;
    }

    /**
     * Cookies are set for the base of the payment URL as computed by HtmlUtils.getUrlBase. Every
     * stored cookie except keepCookie is copied as name=value.
     */
    public static void loadCookies(final String keepCookie, @NonNull final CookieManager cookieManager, @NonNull final Checkout checkout) {
        final String url = HtmlUtils.getUrlBase(checkout.getPaymentUrl());
        final List<HttpCookie> cookies = getCookies();
        for (final HttpCookie cookie : cookies) {
            final String name = cookie.getName();
            // equals is called on the stored name, so a null keepCookie lets every cookie through.
            if (!name.equals(keepCookie)) {
                final String cookieValue = cookie.getValue();
                final String paymentUrlCookieString = getCookieString(name, cookieValue);
                cookieManager.setCookie(url, paymentUrlCookieString);
            }
        }

        // With a null keepCookie no session cookie is written. Otherwise that name is set last
        // with the checkout's session id instead of its stored value.
        if (null != keepCookie) {
            final String sessionId = checkout.getSessionId();
            final String sessionIdCookieString = getCookieString(keepCookie, sessionId);
            cookieManager.setCookie(url, sessionIdCookieString);
        }
    }

    /**
     * Returns the name of the first stored cookie whose value equals the checkout's session id.
     * Returns null when the session id is empty or no cookie matches.
     */
    @Nullable
    public static String getCookieNameToFilterOut(@NonNull final Checkout checkout) {
        String cookieName = null;
        final String sessionId = checkout.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            final Application app = Application.getInstance();
            final java.net.CookieManager cookieManager = app.getCookieManager();
            final CookieStore cookieStore = cookieManager.getCookieStore();
            final List<HttpCookie> cookies = cookieStore.getCookies();
            for (HttpCookie cookie : cookies) {
                final String cookieValue = cookie.getValue();
                if (sessionId.equals(cookieValue)) {
                    cookieName = cookie.getName();
                    break;
                }
            }
        }
        return cookieName;
    }

    /**
     * Produces method=<id> followed by one &<id>[<key>]=<value> pair for each top-level field of
     * the payment method's data, with only the values URL-encoded in UTF-8. For id card and data
     * {"number":"41","cvc":7} the result is method=card&card[number]=41&card[cvc]=7, in
     * JSONObject's key order. A nested object or array is sent as its JSON text. With no payment
     * method the result is an empty string.
     */
    @NonNull
    public static String generateUrlPostData(@NonNull final Checkout checkout) {
        String urlPostData = "";

        final CheckoutPaymentMethod paymentMethod = checkout.getPaymentMethod();
        if (null == paymentMethod) {
            return urlPostData;
        }
        final String paymentMethodId = paymentMethod.getId();
        urlPostData += ("method=" + paymentMethodId);

        final Object paymentMethodData = paymentMethod.getData();
        if (null != paymentMethodData) {
            // The data is converted to JSON text by Gson and parsed into a JSONObject, so its
            // fields can be iterated by name whatever their Java type. If that JSON is not an
            // object, the JSONException is swallowed and only method=<id> is returned.
            final Gson gson = new Gson();
            final String json = gson.toJson(paymentMethodData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                final Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    Object value;
                    try {
                        value = jsonObject.get(key);
                        urlPostData += ("&" + paymentMethodId + "[" + key + "]=" + URLEncoder.encode(String.valueOf(value), "UTF-8"));
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // A field that cannot be read or encoded is skipped, and pairs already
                        // appended stay in the result.
                        continue;
                    }

                }
            } catch (JSONException ignored) {
            }

        }

        return urlPostData;
    }

    @NonNull
    public static List<HttpCookie> getCookies() {
        final Application app = Application.getInstance();
        final java.net.CookieManager cookieManager = app.getCookieManager();
        final CookieStore cookieStore = cookieManager.getCookieStore();
        return cookieStore.getCookies();
    }

    /**
     * Joins every stored cookie as name=value followed by a semicolon, for example a=1;b=2;. An
     * empty store gives an empty string.
     */
    @NonNull
    public static String getCookiesString() {
        String cookies = "";
        final List<HttpCookie> cookieCollection = getCookies();
        for (final HttpCookie cookie : cookieCollection) {
            final String cookieName = cookie.getName();
            final String cookieValue = cookie.getValue();
            final String cookieString = getCookieString(cookieName, cookieValue);
            cookies += (cookieString + ";");
        }
        return cookies;
    }

    /**
     * Adds no encoding or quoting. getCheckoutPaymentUrlWithCookie encodes the joined string
     * afterwards, while loadCookies passes each string to the WebView cookie manager as it is.
     */
    @NonNull
    private static String getCookieString(@NonNull final String name, @NonNull final String value) {
        return name + "=" + value;
    }
}
