/* Stand-in for the ad SDK's initialization listener. */
package s0;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
