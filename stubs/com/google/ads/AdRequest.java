// Stand-in for an ad request of the Google ads SDK, which is not served here; it carries nothing.
package com.google.ads;

public class AdRequest {
}
