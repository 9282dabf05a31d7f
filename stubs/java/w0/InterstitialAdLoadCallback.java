/* Stand-in for the ad SDK's interstitial ad load callback. */
package w0;

import m0.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
