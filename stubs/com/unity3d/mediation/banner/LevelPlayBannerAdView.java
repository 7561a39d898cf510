/*
 * Stand-in for the LevelPlay ads SDK's banner view: an ad service that is not rebuilt here. It
 * stays an empty view, and loading reports a failure, so the banner container stays hidden.
 */
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {

    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(new LevelPlayAdError("No ad service"));
        }
    }

    public void pauseAutoRefresh() {
    }

    public void resumeAutoRefresh() {
    }

    public void destroy() {
    }

    public static class Config {

        public static class Builder {

            public Builder setAdSize(LevelPlayAdSize adSize) {
                return this;
            }

            public Config build() {
                return new Config();
            }
        }
    }
}
