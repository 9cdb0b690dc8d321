// Stand-in for the banner ad view of the Google ads SDK, which is not served here: no ad is
// fetched; it measures itself as wide as it is given and as high as its AdSize, a loaded banner
// is a plain grey strip, and destroy removes it.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final int height;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.GRAY);
    }

    public void destroy() {
        setBackground(null);
    }
}
