/* Stand-in for the ad SDK's rewarded interstitial ad: loads and shows as FullScreenAd does. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        load(context, new RewardedInterstitialAd(), callback);
    }
}
