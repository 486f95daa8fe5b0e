/*
 * Works out the shop's map position and posts it in a ShopMapInfoEvent on the UI thread. A
 * position already held by shopManager is used as is. Otherwise, the shop's alternative address is
 * geocoded with the platform Geocoder in the current locale, and a position that is found is saved
 * back to shopManager so later runs skip the lookup.
 */
package com.brarovo.services;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;
import com.brarovo.event.ShopMapInfoEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.io.IOException;
import java.util.List;

public class ShopMapInfoRequestService extends BaseRequestService {

    public ShopMapInfoRequestService() { super(ShopMapInfoRequestService.class.getName()); }

    @Override
    public void inject(BraroVoComponent appGraph) {
        appGraph.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //Use the stored location, otherwise geocode the shop's alternative address.
        LatLng latLng = shopManager.getShopLocationLatLng();
        boolean mapLoadedSuccessful = latLng != null;
        if(latLng == null) {
            // Without a Geocoder backend, the position stays null and the event reports failure.
            if (Geocoder.isPresent()) {
                Geocoder coder = new Geocoder(this, Utils.getCurrentLocale(this));
                List<Address> address;
                try {
                    final Shop shop = shopManager.getShop();
                    if(shop != null && !TextUtils.isEmpty(shop.getAlternativeAddress())) {
                        // May throw an IOException
                        address = coder.getFromLocationName(shop.getAlternativeAddress(), 1);
                        if (address.size() >= 1) {
                            final Address location = address.get(0);
                            latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        }
                    }
                } catch (IOException ex) {
                    // A lookup failure is only logged; the event below then reports no position
                    // and failure.
                    Ln.e(ex);
                }
                mapLoadedSuccessful = latLng != null;
                if(latLng != null) {
                    shopManager.setShopLocationLatLng(latLng);
                }
            }
        }
        // The header argument is null because this method makes no HTTP request of its own.
        ShopMapInfoEvent event = new ShopMapInfoEvent(latLng, mapLoadedSuccessful, null, new RequestError(getRequestException()));
        postEventOnUiThread(event);
    }
}
