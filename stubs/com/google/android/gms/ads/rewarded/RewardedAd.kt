// Stand-in for the Google Mobile Ads SDK rewarded ad (com.google.android.gms.ads.rewarded).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.MobileAds

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener { fun onUserEarnedReward(rewardItem: RewardItem) }

class RewardedAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    val rewardItem = RewardItem(1, "reward")

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present(activity) { listener.onUserEarnedReward(rewardItem) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            MobileAds.load(callback) { RewardedAd(adUnitId) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
