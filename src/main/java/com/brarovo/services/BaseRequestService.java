/*
 * Base for injected background services that fetch JSON and report results as bus events. It
 * implements BackgroundWorker by passing itself to the static Helper methods, so the network,
 * header and parsing logic stays in Helper while this class turns Helper's thrown exceptions into
 * a null result plus a stored requestException. Subclasses call the request and parse methods from
 * their worker thread, then read getRequestException and post an event. Header params are off
 * here, and subclasses turn them on to send the access token and Accept-Language.
 */
package com.brarovo.services;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.JsonSyntaxException;
import com.brarovo.inject.DaggerIntentService;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.brarovo.utils.GsonUtil;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Bus;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

abstract public class BaseRequestService extends DaggerIntentService implements BackgroundWorker{

    public static final String EXTRA_FORCE_NETWORK = "EXTRA_FORCE_NETWORK";

    /**
     * postEventOnUiThread posts through this handler, so bus events are delivered on its looper
     * rather than on the worker thread.
     */
    @Inject
    protected Handler runOnUiThread;

    @Inject
    protected Bus eventBus;

    @Inject
    protected AccountControl accountControl;

    @Inject
    protected SearchControl searchControl;

    @Inject
    protected ShopLanguageManager mShopLanguageManager;

    @Inject
    protected ShopManager shopManager;

    /**
     * Left package-private so the members injector in this package can assign it.
     */
    @Inject
    Communicator communicator;

    // latest exception that occurred during a request
    private Exception requestException;

    public BaseRequestService(String name) {
        super(name);
    }

    @NonNull
    @Override
    public Communicator getCommunicator() {
        return communicator;
    }

    @NonNull
    @Override
    public AccountControl getAccountControl() {
        return accountControl;
    }

    @NonNull
    @Override
    public SearchControl getSearchControl() {
        return searchControl;
    }

    @NonNull
    @Override
    public String getShopId() {
        // Reads the shop id string resource with this service as the Context.
        return Helper.getShopId(this);
    }

    @Override
    public void clearCache(){
        Helper.clearCache(this);
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        // False makes Helper.getHeaderParams return null, so requests carry only Volley's own
        // headers unless a subclass returns true.
        return false;
    }

    @Override
    public Map<String, String> getHeaderParams() {
        // Passes the app's chosen locale rather than the system one, so Accept-Language follows
        // the shop language setting.
        return Helper.getHeaderParams(this, mShopLanguageManager.getAppLocale());
    }

    /**
     * ONLY USE THIS METHOD IF YOU ARE 100% SURE THAT YOU ARE NOT ON THE MAIN THREAD!
     *
     * @return a pair of headers and JSONObjects
     */
    @Nullable
    public Pair<Map<String, String>, JSONObject> makeJsonObjectGetRequest(String url) {
        Pair<Map<String, String>, JSONObject> responsePair = null;
        try {
            responsePair = Helper.makeJsonObjectGetRequest(this, url);
        }catch (Exception e){
            // Only overwritten on failure and never reset on success, so getRequestException can
            // still return an earlier request's error.
            requestException = e;
        }
        return responsePair;
    }

    /**
     * ONLY USE THIS METHOD IF YOU ARE 100% SURE THAT YOU ARE NOT ON THE MAIN THREAD!
     *
     * @return a pair of headers and JSONArray
     */
    public Pair<Map<String, String>, JSONArray> makeJsonArrayGetRequest(String url) {
        Pair<Map<String, String>, JSONArray> responsePair = null;
        try {
            responsePair =  Helper.makeJsonArrayGetRequest(this, url);
        }catch (Exception e){
            requestException = e;
        }
        return responsePair;
    }

    @Override
    public Pair<Map<String, String>, JSONObject> makeJsonObjectPostRequest(String url, JSONObject data) {
        Pair<Map<String, String>, JSONObject> responsePair = null;
        try {
            responsePair = Helper.makeJsonObjectPostRequest(this, url, data);
        }catch (Exception e){
            requestException = e;
        }
        return responsePair;
    }

    @Override
    public Exception getRequestException() {
        return requestException;
    }

    @Override
    public void postEventOnUiThread(final Object event){
        // A null event is logged and dropped instead of being posted to the bus.
        if(event != null) {
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(event);
                }
            });
        }else{
            Ln.e("Why post a null event");
        }
    }

    @Nullable
    @Override
    public <T> T safeGsonFromJson(JSONObject jsonObject, Class<T> clazz) {
        T t;
        try {
            t = Helper.safeGsonFromJson(jsonObject, clazz);
        }catch (JsonSyntaxException e){
            // For a JSONObject the stored exception is built by GsonUtil from the response JSON
            // and the parse error, rather than being the raw JsonSyntaxException.
            requestException = GsonUtil.parseJsonForError(jsonObject, e);
            t = null;
        }
        return t;
    }

    @Nullable
    @Override
    public <T> T safeGsonFromJson(String json, Class<T> clazz) {
        T t;
        try {
            t = Helper.safeGsonFromJson(json, clazz);
        }catch (JsonSyntaxException e){
            // The string forms store the raw JsonSyntaxException and return null.
            requestException = e;
            t = null;
        }
        return t;
    }

    @Nullable
    @Override
    public <T> T safeGsonFromJson(String json, Type typeOfT) {
        T t;
        try {
            t = Helper.safeGsonFromJson(json, typeOfT);
        }catch (JsonSyntaxException e){
            requestException = e;
            t = null;
        }
        return t;
    }
}
