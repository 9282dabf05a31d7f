/* Stand-in for the ad SDK's rewarded ad: loads and shows as FullScreenAd does. */
package d1;

import android.content.Context;

import m0.AdRequest;
import m0.FullScreenAd;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(context, new RewardedAd(), callback);
    }
}
