// Stand-in for the banner sizes of the Google ads SDK, which is not served here: a banner is as
// wide as its parent and as high as its size, in dp.
package com.google.ads;

public class AdSize {
    /**
     * This is always 50 dp, unlike Google's smart banner, whose height follows the screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
