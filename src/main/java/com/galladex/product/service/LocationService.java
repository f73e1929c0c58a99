package com.galladex.product.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * The app's one location client (Baidu's), shared through BaseApplication: screens register their
 * listener and start it, or ask it for a fresh fix.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        if (!client.isStarted()) client.start();
        else client.requestLocation();
    }

    public void stop() {
        client.stop();
    }

    public void requestLocation() {
        client.requestLocation();
    }
}
