/* Stand-in for the ad SDK's banner size, in dp: the width as given, a plain banner's height. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height = 50;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
