/* Stand-in for the ad SDK's ad request: no ads are fetched, so it carries nothing. */
package m0;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
