/* Stand-in for the ad SDK's rewarded interstitial ad: loads and shows as FullScreenAd does. */
package e1;

import android.content.Context;

import m0.AdRequest;
import m0.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        load(context, new RewardedInterstitialAd(), callback);
    }
}
