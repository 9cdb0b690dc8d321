// Stand-in for the banner sizes of the Google ads SDK, which is not served here.
package com.google.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
