// Stand-in for the ChartBoost interstitial ad service, which is not served here: no ads are
// fetched; once installed, showInterstitial shows a short toast where the ad would appear.
package com.chartboost.sdk;

import android.content.Context;
import android.widget.Toast;

public class ChartBoost {
    private static ChartBoost shared;
    private Context context;
    private String appId, appSignature;
    private boolean installed;

    public static ChartBoost getSharedChartBoost(Context context) {
        if (shared == null) shared = new ChartBoost();
        shared.context = context;
        return shared;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public void install() {
        installed = appId != null && appSignature != null;
    }

    public void showInterstitial() {
        if (installed) Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
