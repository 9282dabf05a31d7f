/* Stand-in for the ad SDK's initialization status. */
package s0;

public interface InitializationStatus {
}
