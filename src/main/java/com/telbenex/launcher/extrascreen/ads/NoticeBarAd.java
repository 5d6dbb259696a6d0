/*
 * Requests and shows interstitial ads for notice bar scenes and charge screens, and sends the
 * matching usage events. tryShowNoticeAd and tryShowChargeAd set the shared adType and, if their
 * gates pass, call loadAndShowAd, which registers a load callback and asks the ad manager to show
 * right away. showNoticeAdNow and showChargeAd instead only accept an ad the manager already
 * reports ready, and stamp a timer on success. NativeAdLoader also calls the two report helpers at
 * the end.
 */
package com.telbenex.launcher.extrascreen.ads;

import com.cmcm.adsdk.interstitial.InterstitialAdCallBack;
import com.cmcm.launcher.utils.log.LogUtils;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.AppState;
import com.telbenex.launcher.Ad.AdManager;
import com.telbenex.launcher.charge.ChargeAdTimer;
import com.telbenex.launcher.charge.ChargeStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * adType is static and shared. Each ad's callbacks keep the value from their own request, so a
 * later tryShow call does not change the stage reported for an ad that is still loading.
 */
public class NoticeBarAd {
    // 1-3: notice bar scenes, 4: charge temperature, 5: charge acceleration
    private static byte adType;

    public static boolean tryShowNoticeAd(byte type) {
        // adType is set before the gates run, so even a refused request leaves adType changed for
        // later showNoticeAdNow calls.
        adType = type;
        // The checks short-circuit, so a busy app or a disabled switch skips loading altogether.
        // Because loadAndShowAd always returns true, the result is true exactly when both gates
        // pass.
        return !AppState.getInstance().isBusy() && AdSwitch.isNoticeBarEnabled() && showNoticeAd();
    }

    public static boolean tryShowChargeAd(byte type) {
        adType = type;
        if (adType == 5) {
            LogUtils.d("ADlOG", "charge acce 插屏请求......");
        } else if (adType == 4) {
            LogUtils.d("ADlOG", "charge temp 插屏请求......");
        }
        // With charging disabled no request is made, but the log line above has already been
        // written.
        return ChargeStatus.isChargeEnabled() && showNoticeAd();
    }

    public static boolean showNoticeAd() {
        return loadAndShowAd("YOUR_INTERSTITIAL_AD_ID");
    }

    /**
     * Does not touch adType, so the stage in its failure reports is whatever the last tryShow call
     * left.
     */
    public static boolean showNoticeAdNow() {
        return tryShowNotice("YOUR_INTERSTITIAL_AD_ID");
    }

    public static boolean showChargeAd() {
        return tryShowCharge("YOUR_INTERSTITIAL_AD_ID");
    }

    private static boolean loadAndShowAd(final String adId) {
        AdManager.getInstance().loadInterstitial(adId, new InterstitialAdCallBack() {
            private final byte adType = NoticeBarAd.adType;

            @Override
            public void onAdLoadFailed(int i) {
                if (adType == 5) {
                    LogUtils.d("ADlOG", "charge acce 插屏请求失败......i=" + i);
                } else if (adType == 4) {
                    LogUtils.d("ADlOG", "charge temp 插屏请求失败......i=" + i);
                }
            }

            @Override
            public void onAdLoaded() {
                if (adType == 5) {
                    LogUtils.d("ADlOG", "charge acce 插屏请求成功......");
                } else if (adType == 4) {
                    LogUtils.d("ADlOG", "charge temp 插屏请求成功......");
                }
            }

            @Override
            public void onAdDisplayed() {
                // Display stages mirror the click stages: types 1 to 3 keep their number, type 5
                // reports stage 4 and type 4 reports stage 5. Scene 4 goes with types 1 and 2,
                // scene 3 goes with the charge types, and type 3 logs no scene event.
                if (adType == 1) {
                    reportNoticeBarAction("4", "1");
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "4", "action", "1");
                } else if (adType == 2) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "4", "action", "1");
                    reportNoticeBarAction("4", "2");
                } else if (adType == 3) {
                    reportNoticeBarAction("4", "3");
                } else if (adType == 5) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "3", "action", "1");
                    reportNoticeBarAction("4", "4");
                } else if (adType == 4) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "3", "action", "1");
                    reportNoticeBarAction("4", "5");
                }
            }

            @Override
            public void onAdDismissed() {
                // Only charge ads announce their dismissal on the default EventBus; notice bar ads
                // close without an event.
                if (adType == 5 || adType == 4) {
                    EventBus.getDefault().post(new AdDismissedEvent());
                }
            }

            @Override
            public void onAdClicked() {
                if (adType == 1) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "4", "action", "2");
                    reportNoticeBarAction("5", "1");
                } else if (adType == 2) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "4", "action", "2");
                    reportNoticeBarAction("5", "2");
                } else if (adType == 3) {
                    reportNoticeBarAction("5", "3");
                } else if (adType == 5) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "3", "action", "2");
                    reportNoticeBarAction("5", "4");
                } else if (adType == 4) {
                    UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                            "scene", "3", "action", "2");
                    reportNoticeBarAction("5", "5");
                }
            }
        });
        // Show is requested straight after the load is queued, without waiting for onAdLoaded.
        AdManager.getInstance().showInterstitial(adId);
        // This reads the static field, not the callback's copy, so it uses the type current when
        // control returns here. Charge types 4 and 5 get no step report.
        if (adType == 1) {
            reportNoticeBarStep("2", "1");
        } else if (adType == 2) {
            reportNoticeBarStep("2", "2");
        } else if (adType == 3) {
            reportNoticeBarStep("2", "3");
        }
        // Always true: here success means a request was issued, not that an ad appeared.
        return true;
    }

    private static boolean tryShowNotice(String adId) {
        boolean isReady = AdManager.getInstance().isReady(adId);
        // On success no step is reported; only the show mark and the notice bar timestamp are
        // recorded.
        if (isReady) {
            AdManager.getInstance().markShown(adId);
            AdTimeRecorder.getInstance().setNoticeBarTime(System.currentTimeMillis());
            return true;
        } else {
            // A failure for stages 1 to 3 sends step 4 and then step 5 with the same stage, while
            // type 4 or 5 fails silently. For example, adType 2 with no ready ad sends steps 4 and
            // 5, both with stage 2.
            if (adType == 1) {
                reportNoticeBarStep("4", "1");
                if (!isReady) {
                    reportNoticeBarStep("5", "1");
                }
            } else if (adType == 2) {
                reportNoticeBarStep("4", "2");
                if (!isReady) {
                    reportNoticeBarStep("5", "2");
                }
            } else if (adType == 3) {
                reportNoticeBarStep("4", "3");
                if (!isReady) {
                    reportNoticeBarStep("5", "3");
                }
            }
        }

        return false;
    }

    private static boolean tryShowCharge(String adId) {
        boolean isReady = AdManager.getInstance().isReady(adId);
        LogUtils.d("ADlOG", "isReady=" + isReady);
        // Charging is checked again at show time, so a ready ad goes unused if charging was turned
        // off after the request.
        if (isReady && ChargeStatus.isChargeEnabled()) {
            AdManager.getInstance().markShown(adId);
            // Unlike the notice path, a charge show stamps and starts ChargeAdTimer rather than
            // AdTimeRecorder.
            ChargeAdTimer.getInstance().setShownAt(System.currentTimeMillis());
            ChargeAdTimer.getInstance().start();
            return true;
        }

        return false;
    }


    public static void reportNoticeBarStep(String step, String type) {
        // Logs launcher_noticebar_ad2 with step and stage; callers here use step 2 for a request,
        // and steps 4 and 5 for a show with no ready ad.
        UserBehaviorReporter.getInstance().report(false, "launcher_noticebar_ad2", "step", step, "stage", type);
    }

    public static void reportNoticeBarAction(String action, String type) {
        // Logs launcher_noticebar with action and stage; callers send action 4 for a display and
        // action 5 for a click.
        UserBehaviorReporter.getInstance().report(false, "launcher_noticebar", "action", action, "stage", type);
    }
}
