/*
 * Wraps Volley so each call returns a RequestFuture that later completes with the response headers
 * paired with the parsed JSON body. Both send methods build an anonymous request subclass. Its
 * getHeaders merges the caller's headers over the request's own, its parseNetworkResponse copies
 * the response headers into a map, and its listeners forward success or error to the future. One
 * RequestQueue is created lazily from the application context and shared by every request and by
 * cache clearing. Each request gets the 28-second timeout policy before it is queued, and callers
 * wait on the future's get().
 */
package com.brarovo.network.impl;

import android.content.Context;
import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.brarovo.network.Communicator;
import com.brarovo.utils.VolleyUtil;
import com.brarovo.utils.log.Ln;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicatorImpl implements Communicator {

    /**
     * Passed to DefaultRetryPolicy as the initial socket timeout for every request; Volley
     * enlarges it on each retry by the current timeout times the backoff multiplier.
     */
    private static final int DEFAULT_TIMEOUT_MS = 7 * 4 * 1000; // 7s * 4 = 28s
    private Context context;
    /**
     * Stays null until getRequestQueue first runs, so constructing this class opens no queue or
     * cache.
     */
    private RequestQueue queue;

    public CommunicatorImpl(Context context) {
        this.context = context;
    }

    @Override
    public RequestFuture<Pair<Map<String, String>, JSONObject>> sendJsonObjectRequest(int method,
                                                                                      String url,
                                                                                      JSONObject jsonRequest,
                                                                                      Map<String, String> headerParams) {
        // Filled on the network thread in parseNetworkResponse, which Volley runs before
        // delivering to the listener, so the pair handed to the future already holds the headers;
        // the pair references this same map rather than a copy.
        final Map<String, String> mResponseHeaders = new HashMap<>();
        RequestFuture<Pair<Map<String, String>, JSONObject>> future = RequestFuture.newFuture();
        final RequestFuture<Pair<Map<String, String>, JSONObject>> finalFuture = future;
        // The anonymous subclass below adds caller headers and captures response headers; the two
        // listeners only log and complete the future.
        final JsonObjectRequest request = new VolleyUtil.OptionalJsonObjectRequest(
                method, url, jsonRequest,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Ln.d("Response :: " + response);
                        finalFuture.onResponse(new Pair<>(mResponseHeaders, response));
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Ln.d("Response Error :: " + error);
                // RequestFuture stores the error, so a caller blocked in get() receives it wrapped
                // in an ExecutionException instead of a result.
                finalFuture.onErrorResponse(error);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> finalHeadersParams = new HashMap<>();
                // Base headers go in first and caller headers second, so on a clashing key the
                // caller's value wins; with null headerParams only the base headers are sent.
                finalHeadersParams.putAll(super.getHeaders());
                if (headerParams != null) {
                    finalHeadersParams.putAll(headerParams);
                }
                return finalHeadersParams;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Headers are copied before the body is parsed, so a body that fails to parse
                // still leaves them in the map, but the future then gets an error and the map is
                // not returned.
                mResponseHeaders.putAll(response.headers);
                return super.parseNetworkResponse(response);
            }
        };

        addToRequestQueue(request);

        return future;
    }

    @Override
    public RequestFuture<Pair<Map<String, String>, JSONArray>> sendJsonArrayRequest(int method, String url, Map<String, String> headerParams) {
        final Map<String, String> mResponseHeaders = new HashMap<>();
        RequestFuture<Pair<Map<String, String>, JSONArray>> future = RequestFuture.newFuture();
        final RequestFuture<Pair<Map<String, String>, JSONArray>> finalFuture = future;
        // The body is null, so the request sends no JSON payload whatever the method.
        final JsonArrayRequest request = new JsonArrayRequest(
                method, url, null,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Ln.d("Response :: " + response);
                        finalFuture.onResponse(new Pair<>(mResponseHeaders, response));
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Ln.d("Response Error :: " + error);
                finalFuture.onErrorResponse(error);
            }
        }) {

            // Same merge as the object request: caller entries override base entries with the same
            // key.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> finalHeadersParams = new HashMap<>();
                finalHeadersParams.putAll(super.getHeaders());
                if (headerParams != null) {
                    finalHeadersParams.putAll(headerParams);
                }
                return finalHeadersParams;
            }

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                mResponseHeaders.putAll(response.headers);
                return super.parseNetworkResponse(response);
            }
        };

        addToRequestQueue(request);

        return future;
    }

    @Override
    public void clearRequestQueueCache() {
        // May create the queue just to clear it, since clearing must work even if no request has
        // been sent yet.
        RequestQueue queue = getRequestQueue();
        Cache cache = queue.getCache();
        // Empties Volley's response cache, so the next identical GETs go to the network instead of
        // being answered from cached entries.
        cache.clear();
    }

    /**
     * Not synchronized; two threads calling this while queue is null could each build a queue and
     * the last assignment would win.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            // Uses the application context so the queue does not keep the caller's own Context
            // alive.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Adds the specified request to the queue using the default retry policy.
     *
     * @param req the request to enqueue
     */
    private <T> void addToRequestQueue(Request<T> req) {
        Ln.d("Request added to queue :: " + req);
        // Replaces any retry policy the request already carried.
        req.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Returns at once; the request runs on Volley's threads and completes the future later.
        getRequestQueue().add(req);
    }
}
