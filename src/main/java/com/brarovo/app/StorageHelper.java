/*
 * Persists app state in Android SharedPreferences, with a separate private preferences file for
 * each kind of data. Each object is turned into JSON by the shared Gson instance, passed through
 * EncodeUtils.encodeBase64 with NO_WRAP and saved as a string; reads undo those steps in reverse
 * order. User account info and credentials get an extra EncodeUtils.encryptAES step between JSON
 * and Base64, keyed by a string that is created on first use and kept in the same file. Writes use
 * apply(), so they return before the data reaches disk.
 */
package com.brarovo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarovo.domain.AppSettings;
import com.brarovo.domain.Shop;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.shoppingcart.Basket;
import com.brarovo.utils.EncodeUtils;
import com.brarovo.utils.RandomStringGenerator;

public class StorageHelper {

    // app settings
    private static final String KEY_STORAGE_APP_SETTINGS = "app.settings";
    /**
     * Every KEY_STORAGE_* value names a preferences file and every other key names an entry inside
     * one; renaming either makes data saved under the old name unreachable.
     */
    private static final String KEY_APP_SETTINGS = "settings";


    // shop details
    private static final String KEY_STORAGE_SHOP = "storage.shop";
    private static final String KEY_SHOP_DETAILS = "shop.details";


    // app vars
    private static final String KEY_STORAGE_APP_VARS = "storage.app.vars";
    private static final String KEY_HAS_SEEN_CHECKOUT_LOGIN = "var.has.seen.checkout.login";


    // shopping basket
    private static final String KEY_STORAGE_SHOPPING_BASKET = "storage.shopping.basket";
    /**
     * Basket and wish list live in different files even though both hold a Basket, so storing one
     * never overwrites the other.
     */
    private static final String KEY_STORAGE_WISH_LIST = "storage.wish.list";
    private static final String KEY_SHOPPING_BASKET = "shopping.basket";
    private static final String KEY_WISH_LIST = "wish.list";


    // address info
    private static final String KEY_STORAGE_ADDRESS_INFO = "storage.address.info";
    private static final String KEY_ADDRESS_INFO_DATA = "address.info";


    // user account
    private static final String KEY_STORAGE_USER_ACCOUNT_INFO = "storage.user.info";

    /**
     * The three account keys share one file: data0 holds the encryption key, data1 the credentials
     * and data2 the account info, and removeUserAccount clears all three together.
     */
    private static final String KEY_USER_ACCOUNT_INFO_KEY = "user.info.data0";
    private static final String KEY_USER_ACCOUNT_INFO_CREDENTIALS = "user.info.data1";
    private static final String KEY_USER_ACCOUNT_INFO_DATA = "user.info.data2";


    /*
    * Shopping basket
    */

    public static void storeShoppingBasket(@NonNull Context context, @NonNull Basket basket) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_SHOPPING_BASKET, Context.MODE_PRIVATE);
        Gson gson = getGson();
        // NO_WRAP keeps the encoded string on one line, and getShoppingBasket decodes with the
        // same flag.
        String data = EncodeUtils.encodeBase64(gson.toJson(basket), Base64.NO_WRAP);
        pref.edit().putString(KEY_SHOPPING_BASKET, data).apply();
    }

    @Nullable
    public static Basket getShoppingBasket(@NonNull Context context) {
        // Stays null when nothing was ever stored, so callers must handle an absent basket.
        Basket result = null;
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_SHOPPING_BASKET, Context.MODE_PRIVATE);
        String data = pref.getString(KEY_SHOPPING_BASKET, null);
        if (data != null) {
            // Undoes the encodeBase64 step with the same flag before Gson parses the JSON.
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            Gson gson = getGson();
            result = gson.fromJson(data, Basket.class);
        }
        return result;
    }


    /*
    * Wish list
    */

    public static void storeWishList(@NonNull Context context, @NonNull Basket basket) {
        // Same format as storeShoppingBasket, but written to the wish list file.
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_WISH_LIST, Context.MODE_PRIVATE);
        Gson gson = getGson();
        String data = EncodeUtils.encodeBase64(gson.toJson(basket), Base64.NO_WRAP);
        pref.edit().putString(KEY_WISH_LIST, data).apply();
    }

    @Nullable
    public static Basket getWishList(@NonNull Context context) {
        // Null means no wish list has been saved yet.
        Basket result = null;
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_WISH_LIST, Context.MODE_PRIVATE);
        String data = pref.getString(KEY_WISH_LIST, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            Gson gson = getGson();
            result = gson.fromJson(data, Basket.class);
        }
        return result;
    }

    /*
    * Address info
    */

    public static void storeAddressInfo(Context context, AddressInfo addressInfo) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_ADDRESS_INFO, Context.MODE_PRIVATE);
        Gson gson = getGson();
        String data = EncodeUtils.encodeBase64(gson.toJson(addressInfo), Base64.NO_WRAP);
        pref.edit().putString(KEY_ADDRESS_INFO_DATA, data).apply();
    }

    @NonNull
    public static AddressInfo getAddressInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_ADDRESS_INFO, Context.MODE_PRIVATE);
        // Unlike the basket getters, this returns an empty AddressInfo rather than null when
        // nothing is saved.
        AddressInfo result = new AddressInfo();
        String data = pref.getString(KEY_ADDRESS_INFO_DATA, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            Gson gson = getGson();
            result = gson.fromJson(data, AddressInfo.class);
        }
        return result;
    }

    /**
     * Only the address entry is removed; other entries in the file are untouched.
     */
    public static void removeUserAddressInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_ADDRESS_INFO, Context.MODE_PRIVATE);
        pref.edit().remove(KEY_ADDRESS_INFO_DATA).apply();
    }


    /*
    * User account info
    */

    public static void storeUserAccountInfo(Context context, UserAccountInfo userAccountInfo) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        Gson gson = getGson();
        String data = gson.toJson(userAccountInfo);
        // Encryption happens before Base64, so the read path must decode Base64 first and decrypt
        // second; getUserAccountCredentialsKey may create and save the key during this call.
        data = EncodeUtils.encryptAES(data, getUserAccountCredentialsKey(context));
        data = EncodeUtils.encodeBase64(data, Base64.NO_WRAP);
        pref.edit().putString(KEY_USER_ACCOUNT_INFO_DATA, data).apply();
    }

    public static UserAccountInfo getUserAccountInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        // An empty UserAccountInfo is returned when nothing is stored.
        UserAccountInfo result = new UserAccountInfo();
        String data = pref.getString(KEY_USER_ACCOUNT_INFO_DATA, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            // Mirror of storeUserAccountInfo: Base64 decode, then decrypt with the same stored
            // key, then parse the JSON.
            data = EncodeUtils.decryptAES(data, getUserAccountCredentialsKey(context));
            Gson gson = getGson();
            result = gson.fromJson(data, UserAccountInfo.class);
        }
        return result;
    }

    public static void storeUserAccountCredentials(Context context, String userName, String password) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        // Gson writes the pair's first and second fields as one JSON object, which is then
        // encrypted like the account info but stored under its own key.
        Pair<String, String> userAccountData = new Pair<>(userName, password);
        Gson gson = getGson();
        String data = gson.toJson(userAccountData);
        data = EncodeUtils.encryptAES(data, getUserAccountCredentialsKey(context));
        data = EncodeUtils.encodeBase64(data, Base64.NO_WRAP);
        pref.edit().putString(KEY_USER_ACCOUNT_INFO_CREDENTIALS, data).apply();
    }

    public static Pair<String, String> getUserAccountCredentials(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        // Defaults to a pair of empty strings, never null, when no credentials were stored.
        Pair<String, String> result = new Pair<>("", "");
        String data = pref.getString(KEY_USER_ACCOUNT_INFO_CREDENTIALS, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            data = EncodeUtils.decryptAES(data, getUserAccountCredentialsKey(context));
            Gson gson = getGson();
            // The anonymous TypeToken subclass gives Gson the String type arguments, which
            // Pair.class alone would lose to erasure.
            result = gson.fromJson(data, new TypeToken<Pair<String, String>>() {}.getType());
        }
        return result;
    }

    /**
     * The key is cleared together with both encrypted entries, so the next store call generates a
     * new key and no stored entry is left tied to a removed key.
     */
    public static void removeUserAccount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        pref.edit()
                .remove(KEY_USER_ACCOUNT_INFO_CREDENTIALS)
                .remove(KEY_USER_ACCOUNT_INFO_DATA)
                .remove(KEY_USER_ACCOUNT_INFO_KEY)
                .apply();
    }

    /**
     * Returns the stored key, or on first use creates a 16-character alphanumeric key and saves
     * it. Because apply() updates the in-memory preferences at once, the next call in the same
     * process reads the same key, which lets a read made right after a store decrypt correctly.
     */
    private static String getUserAccountCredentialsKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_USER_ACCOUNT_INFO, Context.MODE_PRIVATE);
        String result = pref.getString(KEY_USER_ACCOUNT_INFO_KEY, null);
        // generate new key
        if (result == null) {
            result = RandomStringGenerator.generateRandomString(16, RandomStringGenerator.Mode.ALPHANUMERIC);
            pref.edit().putString(KEY_USER_ACCOUNT_INFO_KEY, result).apply();
        }
        return result;
    }


    /*
    * App vars
    */

    public static void setUserHasSeenCheckoutLogin(Context context, boolean value) {
        context.getSharedPreferences(KEY_STORAGE_APP_VARS, Context.MODE_PRIVATE).edit().putBoolean(KEY_HAS_SEEN_CHECKOUT_LOGIN, value).apply();
    }

    /**
     * Returns false until setUserHasSeenCheckoutLogin has stored a value.
     */
    public static boolean getUserHasSeenCheckoutLogin(Context context) {
        return context.getSharedPreferences(KEY_STORAGE_APP_VARS, Context.MODE_PRIVATE).getBoolean(KEY_HAS_SEEN_CHECKOUT_LOGIN, false);
    }

    /*
    * App Settings
    */

    public static void storeAppSettings(@NonNull Context context, @Nullable AppSettings appSettings) {
        // A null settings argument is allowed: Gson writes it as the JSON text null, which
        // getAppSettings later parses back to null.
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_APP_SETTINGS, Context.MODE_PRIVATE);
        Gson gson = getGson();
        String data = EncodeUtils.encodeBase64(gson.toJson(appSettings), Base64.NO_WRAP);
        pref.edit().putString(KEY_APP_SETTINGS, data).apply();
    }

    @Nullable
    public static AppSettings getAppSettings(@NonNull Context context) {
        // Null both when nothing is stored and when null was stored.
        AppSettings result = null;
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_APP_SETTINGS, Context.MODE_PRIVATE);
        String data = pref.getString(KEY_APP_SETTINGS, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            Gson gson = getGson();
            result = gson.fromJson(data, AppSettings.class);
        }
        return result;
    }

    /*
    * Shop details
    */

    public static void storeShop(@NonNull Context context, @NonNull Shop shop) {
        // Overwrites the single saved shop.
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_SHOP, Context.MODE_PRIVATE);
        Gson gson = getGson();
        String data = EncodeUtils.encodeBase64(gson.toJson(shop), Base64.NO_WRAP);
        pref.edit().putString(KEY_SHOP_DETAILS, data).apply();
    }

    @Nullable
    public static Shop getShop(@NonNull Context context) {
        // Null until storeShop has run.
        Shop result = null;
        SharedPreferences pref = context.getSharedPreferences(KEY_STORAGE_SHOP, Context.MODE_PRIVATE);
        String data = pref.getString(KEY_SHOP_DETAILS, null);
        if (data != null) {
            data = EncodeUtils.decodeBase64(data, Base64.NO_WRAP);
            Gson gson = getGson();
            result = gson.fromJson(data, Shop.class);
        }
        return result;
    }

    /**
     * Every read and write goes through the one Gson from Application.getInstance(), so its
     * configuration must stay stable for saved data to parse back.
     */
    @NonNull
    private static Gson getGson() {
        return Application.getInstance().getGson();
    }
}
