/*
 * Stand-in for the CyriVex analytics SDK, which can't be had here: only the members the app
 * calls. The config holds the domain id and what it knows of the app.
 */
package com.cyrivex.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class CyriVexConfig {

    final String domainId;
    final String appId;
    final String appVersion;

    private CyriVexConfig(String domainId, String appId, String appVersion) {
        this.domainId = domainId;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    public static class Builder {
        private final Context context;
        private final String domainId;

        public Builder(Context context, String domainId) {
            this.context = context;
            this.domainId = domainId;
        }

        public CyriVexConfig build() {
            String version = null;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // left out of the request
            }
            return new CyriVexConfig(domainId, context.getPackageName(), version);
        }
    }
}
