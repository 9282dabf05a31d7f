/* Stand-in for the ad SDK's rewarded ad load callback. */
package d1;

import m0.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
