/*
 * Sends JSON requests through Volley and returns a RequestFuture for each. Each future resolves to
 * a pair of the response headers and the parsed JSON object or array.
 */
package com.brarovo.network;

import android.util.Pair;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Communicator {
    RequestFuture<Pair<Map<String, String>, JSONObject>> sendJsonObjectRequest(int method, String url,
                                                                                JSONObject body,
                                                                                Map<String, String>
                                                                                        headers);

    /**
     * Unlike the object variant, array requests take no request body.
     */
    RequestFuture<Pair<Map<String, String>, JSONArray>> sendJsonArrayRequest(int method, String url,
                                                                              Map<String, String>
                                                                                      headers);

    /**
     * Clears the cache of the request queue used to send these requests.
     */
    void clearRequestQueueCache();
}
