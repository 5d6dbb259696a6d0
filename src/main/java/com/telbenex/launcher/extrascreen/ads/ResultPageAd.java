/*
 * Shows interstitials on a result page, reporting each step as a launcher_f1p_ad2 event and each
 * action as a launcher_f1p_ad event. The no-argument showAd and showAdNow run showInterstitialAd,
 * which loads and immediately shows an ad when the result page and ad switches allow it and the
 * app is not busy. The boolean overloads instead run tryShowInterstitialAd, which only accepts an
 * ad the manager already has ready and records the show time. The isFirst flag only decides
 * whether a refusal reports its reasons.
 */
package com.telbenex.launcher.extrascreen.ads;

import com.cmcm.adsdk.interstitial.InterstitialAdCallBack;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.AppState;
import com.telbenex.launcher.Ad.AdManager;

public class ResultPageAd {

    private static boolean showInterstitialAd(final String adId) {
        // Action 1 and step 1 are sent before any gate is checked, so every call counts as a
        // request even when it is refused.
        if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
            reportAction("1", "1");
        } else if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
            reportAction("1", "2");
        }

        reportStep("1");

        boolean appIsBusy = AppState.getInstance().isBusy();

        boolean show = AdSwitch.isResultPageEnabled() && AdSwitch.isAdAllowed()
                && !appIsBusy;

        if (show) {
            AdManager.getInstance().loadInterstitial(adId, new InterstitialAdCallBack() {
                @Override
                public void onAdLoaded() {
                    reportStep("5");
                }

                @Override
                public void onAdLoadFailed(int i) {
                    reportStep("6");
                }

                @Override
                public void onAdDisplayed() {
                    if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportAction("3", "1");
                    } else if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportAction("3", "2");
                    }
                    reportStep("8");

                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "2", "action", "1");

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdClicked() {
                    if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportAction("4", "1");
                    } else if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportAction("4", "2");
                    }

                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "2", "action", "2");
                }
            });

            AdManager.getInstance().showInterstitial(adId);
            reportStep("2");
        } else {
            // Step 3 marks any refusal, and step 4 follows only when ads are not allowed, so a
            // busy app or a disabled result page leaves no reason step.
            reportStep("3");
            if (!AdSwitch.isAdAllowed()) {
                reportStep("4");
            }
        }
        // True when the request was made, not when an ad was shown.
        return show;
    }

    public static boolean tryShowInterstitialAd(String adId, boolean isFirst) {
        // Step 7 is sent on every call, before the checks.
        reportStep("7");

        boolean appIsBusy = AppState.getInstance().isBusy();
        boolean isReady = AdManager.getInstance().isReady(adId);
        if (!appIsBusy && AdSwitch.isAdAllowed() && isReady) {
            AdManager.getInstance().markShown(adId);
            AdTimeRecorder.getInstance().setResultPageTime(System.currentTimeMillis());
            AdTimeRecorder.getInstance().commit();
            return true;
        } else {
            // On the first attempt a refusal is silent. Later attempts report 10 and 11
            // independently, so ads not allowed with nothing ready sends both, and a busy app adds
            // no step.
            if (!isFirst) {
                if (!AdSwitch.isAdAllowed()) {
                    reportStep("10");
                }
                if (!isReady) {
                    reportStep("11");
                }
            }

            return false;
        }
    }

    public static boolean showAdNow() {
        return showInterstitialAd("YOUR_INTERSTITIAL_AD_ID");
    }

    public static boolean showAd() {
        return showInterstitialAd("YOUR_INTERSTITIAL_AD_ID");
    }

    public static boolean showAdNow(boolean isFirst) {
        return tryShowInterstitialAd("YOUR_INTERSTITIAL_AD_ID", isFirst);
    }

    public static boolean showAd(boolean isFirst) {
        return tryShowInterstitialAd("YOUR_INTERSTITIAL_AD_ID", isFirst);
    }

    public static void reportStep(String step) {
        UserBehaviorReporter.getInstance().report(false, "launcher_f1p_ad2", "step", step);
    }

    public static void reportAction(String action, String stage) {
        UserBehaviorReporter.getInstance().report(false, "launcher_f1p_ad", "action", action, "stage", stage);
    }
}
