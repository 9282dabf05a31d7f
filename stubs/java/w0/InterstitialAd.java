/* Stand-in for the ad SDK's interstitial ad: loads and shows as FullScreenAd does. */
package w0;

import android.content.Context;

import m0.AdRequest;
import m0.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(context, new InterstitialAd(), callback);
    }
}
