// Stand-in for the TaurusX ads SDK: a reward video also reports the reward.
package com.taurusx.ads.core.api.listener;

public interface RewardedVideoAdListener extends AdListener {
    void onRewarded();
}
