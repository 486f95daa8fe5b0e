package com.brarovo.services;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brarovo.R;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.network.Communicator;
import com.brarovo.utils.EncodeUtils;
import com.brarovo.utils.log.Ln;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public interface BackgroundWorker {
    int[] ACCESS_TOKEN = {88, 45, 65, 99, 99, 101, 115, 115, 84, 111, 107, 101, 110};
    int[] ACCESS_TOKEN_SECRET = {67, 72, 65, 78, 71, 69, 95, 77, 69, 95, 75, 69, 89, 95, 49, 54};

    @NonNull
    Communicator getCommunicator();

    /**
     *
     * @return the Account control layer.
     */
    @NonNull
    AccountControl getAccountControl();

    /**
     *
     * @return the Search control layer
     */
    @NonNull
    SearchControl getSearchControl();

    /**
     * The shop id.
     *
     * @return a string representing the shop id.
     */
    @NonNull
    String getShopId();

    /**
     * Makes a JSON object request to the server. This must be called from a background thread
     *
     * @param url the url to the server
     * @return Pair<Headers, JSONObject>
     */
    @Nullable
    @WorkerThread
    Pair<Map<String, String>, JSONObject> makeJsonObjectGetRequest(String url);

    /**
     * Makes a JSON array GET request to the server. This must be called from a background thread
     *
     * @param url the server url
     * @return <Headers, JsonArray>
     */
    @Nullable
    @WorkerThread
    Pair<Map<String, String>, JSONArray> makeJsonArrayGetRequest(String url);

    /**
     * Make a Json object POST request. This must be called from a background thread.
     *
     * @param url  the url to make a request to.
     * @param data the data being posted.
     * @return a pair of headers and JSONObject
     */
    @Nullable
    @WorkerThread
    Pair<Map<String, String>, JSONObject> makeJsonObjectPostRequest(String url, JSONObject data);

    /**
     * Convert a jsonObject to a java model object using gson.
     *
     * @param jsonObject the json object.
     * @param clazz      the model class.
     * @param <T>        the model type.
     * @return a model object or null if the conversation fails.
     */
    @Nullable
    @WorkerThread
    <T> T safeGsonFromJson(JSONObject jsonObject, Class<T> clazz);

    /**
     * Converts a JsonString to a java model object using gson.
     *
     * @param json  the json string.
     * @param clazz the model class
     * @param <T>   the model type
     * @return a model object or null if the conversion fails.
     */
    @Nullable
    @WorkerThread
    <T> T safeGsonFromJson(String json, Class<T> clazz);

    @Nullable
    @WorkerThread
    <T> T safeGsonFromJson(String json, Type type);

    /**
     * Checks if headerParams should be included in request.
     *
     * @return true if header params should be added
     */
    boolean isHeaderParamsEnabled();

    /**
     * Returns a map of values that are included in the header params.
     *
     * @return Map<String, String> map of header fields
     */
    @Nullable
    Map<String, String> getHeaderParams();

    /**
     * Clears the internal request cache.
     */
    void clearCache();

    /**
     * Returns the latest exception that occured on any request.
     * For example, service makes a network request, parses content using Gson but fails. Hence {@link JsonSyntaxException}
     * is returned which results in a null object.
     *
     * Note some of exceptions may be {@link Exception} since some methods would would through an exception.
     * The safest way to check if an exception has occurred is to call it after every request.
     *
     * @return possible exception
     */
    @Nullable
    Exception getRequestException();

    /**
     * Helper to post an event on the main thread ({@link android.os.Looper#getMainLooper()}).
     * @param event the event to post.
     */
    void postEventOnUiThread(Object event);

    class Helper {

        /**
         * This is the default shop ID taken from R.string.shop_id.
         */
        public static String getShopId(Context context) {
            return context.getString(R.string.shop_id);
        }

        public static void clearCache(BackgroundWorker backgroundWorker) {
            Communicator communicator = backgroundWorker.getCommunicator();
            communicator.clearRequestQueueCache();
        }

        @Nullable
        public static Map<String, String> getHeaderParams(BackgroundWorker backgroundWorker, @NonNull Locale deviceLanguage) {

            Map<String, String> headerMap;

            if(backgroundWorker.isHeaderParamsEnabled()) {

                headerMap = new HashMap<>();

                AccountControl accountControl = backgroundWorker.getAccountControl();
                Pair<String, String> accountPair = accountControl.getAccountCredentials();
                String emailAddress = accountPair.first;
                String password = accountPair.second;

                // only add access token if available
                if (!TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(password)) {

                    // add access token
                    String separator = "::";
                    String accessToken = emailAddress + separator + password + separator;

                    String md5 = EncodeUtils.md5(accessToken);

                    // first four characters of the MD5 prefixed to the token
                    String secretToken = md5.substring(0, 4) + accessToken;
                    String encryptAES = EncodeUtils.encryptAES(secretToken, ACCESS_TOKEN_SECRET);
                    headerMap.put(EncodeUtils.convertIntArrayToString(ACCESS_TOKEN), encryptAES);
                }

                // user device language
                String languageCode = deviceLanguage.getLanguage();
                headerMap.put("Accept-Language", languageCode);

            } else {
                headerMap = null;
            }

            return headerMap;
        }

        /**
         * ONLY USE THIS METHOD IF YOU ARE 100% SURE THAT YOU ARE NOT ON THE MAIN THREAD!
         *
         * @return a pair of headers and JSONObjects
         */
        @Nullable
        public static Pair<Map<String, String>, JSONObject> makeJsonObjectGetRequest(BackgroundWorker backgroundWorker, String url) throws Exception {
            RequestFuture<Pair<Map<String, String>, JSONObject>> future;
            Pair<Map<String, String>, JSONObject> responsePair = null;
            future = backgroundWorker.getCommunicator().sendJsonObjectRequest(
                    Request.Method.GET, url, new JSONObject(),
                    backgroundWorker.getHeaderParams());

            if (future != null) {
                try {
                    responsePair = future.get();
                }catch (Exception e){
                    Ln.e(e);
                    throw e;
                }
            }
            return responsePair;
        }

        /**
         *
         * ONLY USE THIS METHOD IF YOU ARE 100% SURE THAT YOU ARE NOT ON THE MAIN THREAD!
         *
         * @return a pair of headers and JSONArray
         */
        @Nullable
        public static Pair<Map<String, String>, JSONArray> makeJsonArrayGetRequest(BackgroundWorker backgroundWorker, String url) throws Exception {
            RequestFuture<Pair<Map<String, String>, JSONArray>> future;
            Pair<Map<String, String>, JSONArray> responsePair = null;
            future = backgroundWorker.getCommunicator()
                    .sendJsonArrayRequest(Request.Method.GET, url, backgroundWorker.getHeaderParams());

            if (future != null) {
                try {
                    responsePair = future.get();
                }catch (Exception e){
                    Ln.e(e);
                    throw e;
                }
            }
            return responsePair;
        }

        /**
         * Make a Json Post request.
         *
         * @return a pair of headers and JSONObject
         */
        @Nullable
        public static Pair<Map<String, String>, JSONObject> makeJsonObjectPostRequest(BackgroundWorker backgroundWorker, String url, JSONObject data) throws Exception {
            RequestFuture<Pair<Map<String, String>, JSONObject>> future;
            Pair<Map<String, String>, JSONObject> responsePair = null;
            future = backgroundWorker.getCommunicator().sendJsonObjectRequest(
                    Request.Method.POST, url, data,
                    backgroundWorker.getHeaderParams());

            if (future != null) {
                try {
                    responsePair = future.get();
                }catch (Exception e){
                    Ln.e(e);
                    throw e;
                }
            }
            return responsePair;
        }

        @Nullable
        public static <T> T safeGsonFromJson(JSONObject jsonObject, Class<T> clazz) throws JsonSyntaxException {
            T t = null;
            if (jsonObject != null) {
                t = safeGsonFromJson(jsonObject.toString(), clazz);
            }
            return t;
        }

        @Nullable
        public static <T> T safeGsonFromJson(String json, Class<T> clazz) throws JsonSyntaxException {
            return safeGsonFromJson(json, (Type)clazz);
        }

        @Nullable
        public static <T> T safeGsonFromJson(String json, Type type) throws JsonSyntaxException {
            Gson gson = new GsonBuilder().create();

            T t = null;

            if (json != null) {
                t = gson.fromJson(json, type);
            }

            return t;
        }
    }
}
