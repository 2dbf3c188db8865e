/*
 * Stand-in for the CyriVex analytics SDK, which can't be had here: init sends one tracking
 * request with the config's parameters through the SDK's ApiTrackingRequest, to the URL of the
 * system property "cyrivex.trackingUrl" (runs point it at the news API stand-in's /track route).
 * Without that setting nothing is sent.
 */
package com.cyrivex.sdk;

import com.cyrivex.sdk.requests.ApiTrackingRequest;

import java.util.HashMap;
import java.util.Map;

public final class CyriVex {

    public static final String TRACKING_URL_PROPERTY = "cyrivex.trackingUrl";

    private CyriVex() {
    }

    public static void init(CyriVexConfig config) {
        String trackingUrl = System.getProperty(TRACKING_URL_PROPERTY);
        if (trackingUrl == null || trackingUrl.trim().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("domain_id", config.domainId);
        params.put("app_id", config.appId);
        params.put("app_ver", config.appVersion);
        new ApiTrackingRequest(trackingUrl).send(params);
    }
}
