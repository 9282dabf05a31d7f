/* Stand-in for the ad SDK's banner listener. */
package m0;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
