/* Stand-in for the ad SDK's reward: the game's native side decides what a reward is worth. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
