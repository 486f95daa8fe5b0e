/*
 * Container for Volley request variants; its one request checks the raw response body before JSON
 * parsing and short-circuits when there is nothing to parse.
 */
package com.brarovo.utils;

import android.support.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class VolleyUtil {

    /**
     * A JsonObjectRequest that also accepts an empty reply (such as 204 No Content), delivering a
     * null JSONObject instead of a parse error.
     */
    public static class OptionalJsonObjectRequest extends JsonObjectRequest {

        public OptionalJsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest,
                                         Response.Listener<JSONObject> listener,
                                         @Nullable Response.ErrorListener errorListener) {
            super(method, url, jsonRequest, listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // A null or zero-length body skips JSON parsing but still gets cache headers, so the
            // listener must handle a null JSONObject.
            if (response.data == null || response.data.length == 0) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // Any non-empty body goes through JsonObjectRequest's normal parsing, where invalid
            // JSON becomes an error response.
            return super.parseNetworkResponse(response);
        }
    }
}
