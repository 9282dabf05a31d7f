/* Stand-in for the ad SDK's load error. */
package m0;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
