/*
 * Sends a tracking call as an HTTP GET. send adds the device's OS API level and manufacturer to
 * the given map, URL-encodes each non-blank value into key=value pairs joined with "&", appends
 * them to the API URL after "?", and hands the URL to an HttpGetRequest.
 */
package com.cyrivex.sdk.requests;

import android.os.Build;

import com.cyrivex.sdk.helpers.StringJoiner;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ApiTrackingRequest implements TrackingRequest {

    private String url;

    private String apiUrl;

    public ApiTrackingRequest(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    @Override
    public void send(Map<String, String> sdkParams) {
        // These puts change the caller's map, and they overwrite any values the caller already set
        // under these two keys.
        sdkParams.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
        sdkParams.put("manuf", String.valueOf(Build.MANUFACTURER));

        String paramsUrlPart = createParamsUrlPart(sdkParams);

        this.url = String.format("%s%s%s", apiUrl, "?", paramsUrlPart);
        HttpGetRequest request = new HttpGetRequest();
        request.execute(this.url);
    }

    private String createParamsUrlPart(Map<String, String> params) {
        List<String> parts = new LinkedList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (paramExists(param.getValue())) {
                parts.add(param.getKey() + "=" + URLEncoder.encode(param.getValue()));
            }
        }

        return new StringJoiner("&", parts).joined();
    }

    /**
     * A value is dropped from the query if it is null, blank, or the text "null" once trimmed.
     */
    private boolean paramExists(String param) {
        if (param == null)
            return false;
        String trimmedParam = param.trim();
        if (trimmedParam.equals("null"))
            return false;
        return !trimmedParam.isEmpty();
    }
}
