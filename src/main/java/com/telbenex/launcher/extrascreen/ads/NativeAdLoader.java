/*
 * Wraps one native ad manager per instance. The constructor builds the manager through
 * NativeAdFactory and registers this object as its listener. loadAd starts a request, getAd hands
 * back what the manager holds, and adLoaded forwards readiness to an optional AdReadyListener. The
 * byte adType chosen at construction only decides which usage events and stage values go out on
 * load and click. destroy detaches both listeners and tears down the manager.
 */
package com.telbenex.launcher.extrascreen.ads;

import com.cmcm.adsdk.nativead.INativeAdListListener;
import com.cmcm.adsdk.nativead.NativeAdManager;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.Ad.NativeAdFactory;
import com.telbenex.launcher.LauncherApplication;

public class NativeAdLoader implements INativeAdListListener {
    private AdReadyListener listener;
    private NativeAdManager adManager;
    /**
     * Fixed for the loader's life: types 1 to 3 add a notice bar step report on load, and types 1
     * to 5 each map to their own click report.
     */
    private byte adType;

    public NativeAdLoader(byte adType) {
        this.adType = adType;
        adManager = NativeAdFactory.createNativeAdManager(LauncherApplication.getInstance(), "YOUR_NATIVE_AD_ID");
        adManager.setNativeAdListener(this);
    }

    public void loadAd() {
        if (adManager != null) {
            // Step 2 is reported only for types 1 to 3, with the stage equal to the type; any
            // other type loads without a report.
            if (adType == 1) {
                NoticeBarAd.reportNoticeBarStep("2", "1");
            } else if (adType == 2) {
                NoticeBarAd.reportNoticeBarStep("2", "2");
            } else if (adType == 3) {
                NoticeBarAd.reportNoticeBarStep("2", "3");
            }
            adManager.loadAd();
        }
    }

    /**
     * Returns null when there is no manager; otherwise returns whatever the manager currently
     * holds.
     */
    public com.cmcm.u1d62.u1d54u2071.u1d54u2071_2 getAd() {
        return adManager != null ? adManager.getAd() : null;
    }

    @Override
    public void onLoadProcess() {

    }

    @Override
    public void adLoaded() {
        // A listener that is set after the load finishes never hears about that load.
        if (null != listener) {
            listener.onAdReady();
        }
    }

    @Override
    public void adClicked(com.cmcm.u1d62.u1d54u2071.u1d54u2071_2 ad) {
        // Click stages: types 1, 2 and 3 report stages 1, 2 and 3, but type 5 reports stage 4 and
        // type 4 reports stage 5. Types 1 and 2 also log scene 4, types 4 and 5 log scene 3, and
        // type 3 logs no scene event.
        if (adType == 1) {
            NoticeBarAd.reportNoticeBarAction("5", "1");
            UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                    "scene", "4", "action", "4");
        } else if (adType == 2) {
            NoticeBarAd.reportNoticeBarAction("5", "2");
            UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                    "scene", "4", "action", "4");
        } else if (adType == 3) {
            NoticeBarAd.reportNoticeBarAction("5", "3");
        } else if (adType == 5) {
            UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                    "scene", "3", "action", "4");
            NoticeBarAd.reportNoticeBarAction("5", "4");
        } else if (adType == 4) {
            UserBehaviorReporter.getInstance().report(false, "launcher_cleanspeed_resultpage_ad",
                    "scene", "3", "action", "4");
            NoticeBarAd.reportNoticeBarAction("5", "5");
        }
    }

    @Override
    public void adFailedToLoad(int i) {

    }

    public void destroy() {

        // Clearing the listener first means a readiness callback that arrives during teardown
        // reaches no caller.
        setListener(null);

        adManager.onDestroy();

        adManager.setNativeAdListener(null);

    }

    public interface AdReadyListener {
        public void onAdReady();
    }

    public void setListener(AdReadyListener listener) {
        this.listener = listener;
    }
}
