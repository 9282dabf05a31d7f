/* Stand-in for the ad SDK's reward: the game's native side decides what a reward is worth. */
package d1;

public interface RewardItem {
}
