/*
 * For each intent with a non-empty country code, fetches the shop's region list for that country
 * as a JSON array and parses it with Gson into CountryRegion objects. It then posts an event on
 * the UI thread carrying the code, the regions (empty if the request or parsing failed), the
 * response headers and a RequestError built from the stored exception. With an empty or missing
 * code nothing is requested or posted. Header params are enabled, so requests carry the access
 * token and Accept-Language.
 */
package com.brarovo.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.RequestError;
import com.brarovo.event.CountryRegionsRequestServiceEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CountryRegionsRequestService extends BaseRequestService {

    public static final String EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE";

    public CountryRegionsRequestService() {
        super(CountryRegionsRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    protected void onHandleIntent(Intent intent) {

        String countryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE);
        // Stays null when the request fails, and the event then carries null headers.
        Map<String, String> responseHeader = null;

        if(!TextUtils.isEmpty(countryCode)) {

            List<CountryRegion> countryRegions = new ArrayList<>();
            String url = BackendSettings.getShopCountryRegionsUrl(getApplicationContext(), getShopId(), countryCode);

            Pair<Map<String, String>, JSONArray> response = makeJsonArrayGetRequest(url);
            if(response != null) {

                responseHeader = response.first;
                JSONArray jsonArray = response.second;

                // The anonymous TypeToken subclass captures the generic element type, which a
                // plain class literal cannot express.
                Type listType = new TypeToken<List<CountryRegion>>() {
                }.getType();
                List<CountryRegion> callRegionsArray = safeGsonFromJson(jsonArray.toString(), listType);

                if (callRegionsArray != null) {
                    countryRegions.addAll(callRegionsArray);
                }
            }

            // The wrapped exception may be null, or since the field is never reset it can come
            // from an earlier failed request.
            CountryRegionsRequestServiceEvent event = new CountryRegionsRequestServiceEvent(countryCode, countryRegions, responseHeader, new RequestError(getRequestException()));
            postEventOnUiThread(event);
        }
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        // Overrides the base class's false so getHeaderParams builds the header map.
        return true;
    }
}
