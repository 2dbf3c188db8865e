/*
 * Stand-in for the CyriVex analytics SDK: the GET of each URL, off the main thread.
 */
package com.cyrivex.sdk.requests;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpGetRequest {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public void execute(String... urls) {
        EXECUTOR.execute(() -> {
            for (String url : urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        while (in.read() != -1) {
                            // drain the answer
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    Log.w("CyriVex", "tracking request failed: " + url, e);
                }
            }
        });
    }
}
