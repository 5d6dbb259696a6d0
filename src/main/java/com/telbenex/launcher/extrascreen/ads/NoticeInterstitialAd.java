/*
 * Shows interstitials for the notice scene and logs each step as a numbered launcher_notice_ad2
 * event. One path is showNoticeAd and displayNoticeAd, which load and immediately show through
 * showNoticeAdById. The other is tryShowNoticeAd and checkNoticeAd, which only accept an ad the
 * manager already has ready, through tryShowAdForId. loadNoticeAd and loadNoticeAdDefault preload
 * the id that the second path later checks. Both paths first check the busy state and the notice
 * and interstitial switches, and a refusal reports a general step plus at most one reason.
 */
package com.telbenex.launcher.extrascreen.ads;

import com.cmcm.adsdk.interstitial.InterstitialAdCallBack;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.AppState;
import com.telbenex.launcher.Ad.AdManager;

import org.greenrobot.eventbus.EventBus;

public class NoticeInterstitialAd {

    public static void showNoticeAd() {
        showNoticeAdById("YOUR_INTERSTITIAL_AD_ID");
    }

    public static boolean tryShowNoticeAd() {
        return tryShowAdForId("YOUR_INTERSTITIAL_AD_ID");
    }

    public static void loadNoticeAd() {
        AdManager.getInstance().preload("YOUR_INTERSTITIAL_AD_ID");
    }

    public static void displayNoticeAd() {
        showNoticeAdById("YOUR_INTERSTITIAL_AD_ID");
    }

    public static boolean checkNoticeAd() {
        return tryShowAdForId("YOUR_INTERSTITIAL_AD_ID");
    }

    public static void loadNoticeAdDefault() {
        AdManager.getInstance().preload("YOUR_INTERSTITIAL_AD_ID");
    }


    private static void showNoticeAdById(final String adId) {
        boolean appIsBusy = AppState.getInstance().isBusy();
        if (AdSwitch.isInterstitialEnabled() && !appIsBusy && AdSwitch.isNoticeEnabled()) {
            AdManager.getInstance().loadInterstitial(adId, new InterstitialAdCallBack() {
                @Override
                public void onAdLoaded() {
                    reportNoticeAdStep("7");
                }

                @Override
                public void onAdLoadFailed(int i) {
                    reportNoticeAdStep("8");
                }

                @Override
                public void onAdDisplayed() {
                    reportNoticeAdStep("10");

                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "1", "action", "1");

                    // The stage is picked by matching adId against known ids; an id that matches
                    // neither logs no notice action.
                    if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportNoticeAction("5", "1");
                    } else if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportNoticeAction("5", "2");
                    }
                }

                @Override
                public void onAdDismissed() {
                    // Every dismissal here posts AdDismissedEvent, whereas NoticeBarAd posts it
                    // only for charge ads.
                    EventBus.getDefault().post(new AdDismissedEvent());
                }

                @Override
                public void onAdClicked() {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "1", "action", "2");

                    if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportNoticeAction("6", "1");
                    } else if ("YOUR_INTERSTITIAL_AD_ID".equals(adId)) {
                        reportNoticeAction("6", "2");
                    }

                }
            });

            // Show follows the load call at once; step 2 marks that the request was made, not that
            // an ad was seen, which step 10 reports on display.
            AdManager.getInstance().showInterstitial(adId);

            reportNoticeAdStep("2");

        } else {
            // Step 3 marks any refusal, then step 4 if notice is off, else step 6 if interstitials
            // are off. A busy app with both switches on gets only step 3.
            reportNoticeAdStep("3");
            if (!AdSwitch.isNoticeEnabled()) {
                reportNoticeAdStep("4");
            } else if (!AdSwitch.isInterstitialEnabled()) {
                reportNoticeAdStep("6");
            }
        }
    }

    public static boolean tryShowAdForId(final String adId) {
        boolean appIsBusy = AppState.getInstance().isBusy();

        // Readiness is queried before the gates, so it is also available for the reason report in
        // the else branch.
        boolean isReady = AdManager.getInstance().isReady(adId);
        if (!appIsBusy && AdSwitch.isNoticeEnabled() && AdSwitch.isInterstitialEnabled() && isReady) {
            AdManager.getInstance().markShown(adId);
            AdTimeRecorder.getInstance().setNoticeTime(System.currentTimeMillis());
            // On success the notice time is stored and committed, and no step is reported.
            AdTimeRecorder.getInstance().commitNotice();
            return true;
        } else {
            // Reasons are checked in a fixed order and only the first failing one is sent: 12 for
            // notice off, 14 for interstitials off, 15 for not ready. For example, notice off with
            // no ad ready sends steps 11 and 12 only.
            reportNoticeAdStep("11");
            if (!AdSwitch.isNoticeEnabled()) {
                reportNoticeAdStep("12");
            } else if (!AdSwitch.isInterstitialEnabled()) {
                reportNoticeAdStep("14");
            } else if (!isReady) {
                reportNoticeAdStep("15");
            }

            return false;
        }
    }

    public static void reportNoticeAdStep(String type) {
        UserBehaviorReporter.getInstance().report(false, "launcher_notice_ad2", "step", type);
    }

    public static void reportNoticeAction(String action, String type) {
        UserBehaviorReporter.getInstance().report(false, "launcher_notice", "action", action, "stage", type);
    }

    public static void reportNegativeScreenReclick(String src) {
        // num1 and num2 flag which source reclicked; any other src sends nothing.
        if ("launcher_boost".equals(src)) {
            UserBehaviorReporter.getInstance().report(false, "launcher_negativescreen_performance_reclick", "num1", "1", "num2", "0");
        } else if ("launcher_battery".equals(src)) {
            UserBehaviorReporter.getInstance().report(false, "launcher_negativescreen_performance_reclick", "num1", "0", "num2", "1");
        }
    }
}
