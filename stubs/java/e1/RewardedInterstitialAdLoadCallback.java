/* Stand-in for the ad SDK's rewarded interstitial ad load callback. */
package e1;

import m0.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
