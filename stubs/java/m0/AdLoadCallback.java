/* Stand-in for the ad SDK's load callback, the base of each full-screen kind's callback. */
package m0;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
