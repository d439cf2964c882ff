// Stand-in for the ironSource ad SDK, which no registry here serves and which is not rebuilt:
// only the members this app calls. It keeps the interstitial's state with no network: a load
// makes one ad ready, a show uses it up and reports it opened, shown and closed at once.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public final class IronSource {

    private static LevelPlayInterstitialListener listener;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        if (listener != null) {
            listener.onAdReady(new AdInfo());
        }
    }

    /** Tells the listener set now; the ad is used up before, so onAdClosed may load the next. */
    public static void showInterstitial() {
        LevelPlayInterstitialListener shown = listener;
        AdInfo adInfo = new AdInfo();
        if (!interstitialReady) {
            if (shown != null) {
                shown.onAdShowFailed(new IronSourceError(509, "No ads to show"), adInfo);
            }
            return;
        }
        interstitialReady = false;
        if (shown != null) {
            shown.onAdOpened(adInfo);
            shown.onAdShowSucceeded(adInfo);
            shown.onAdClosed(adInfo);
        }
    }

    /** The stand-in shows no ad window, so the host activity's state changes nothing. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
