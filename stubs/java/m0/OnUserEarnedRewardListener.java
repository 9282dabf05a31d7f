/* Stand-in for the ad SDK's reward listener. */
package m0;

import d1.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
