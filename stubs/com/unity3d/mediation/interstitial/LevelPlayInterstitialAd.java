/*
 * Stand-in for the LevelPlay ads SDK's interstitial ad: an ad service that is not rebuilt here.
 * No ad ever becomes ready: loading reports a failure and isAdReady answers false, so the app
 * carries on as it does without an ad.
 */
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdError;

public class LevelPlayInterstitialAd {

    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(new LevelPlayAdError("No ad service"));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdDisplayFailed(new LevelPlayAdError("No ad loaded"), null);
        }
    }
}
