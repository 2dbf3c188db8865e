/*
 * Stand-in for the CyriVex analytics SDK: a request that sends the SDK's parameters.
 */
package com.cyrivex.sdk.requests;

import java.util.Map;

public interface TrackingRequest {
    void send(Map<String, String> sdkParams);
}
