/*
 * Keeps a fixed table that maps the string form of launcher components from many stock apps to
 * shared icon categories, and a second table that records which component first took each
 * category. The static initializer fills the fixed table once, when the class is first used. A
 * lookup turns a ComponentName into its toString form and finds its category. resolveIconResId and
 * getCategory both read and write the claim table, so the first component looked up for a category
 * through either method keeps that category for as long as the class stays loaded. getIconResId
 * and getCategory report no match while the theme manager says a theme is enabled.
 * getComponentNames reads only the fixed table and ignores claims.
 */
package com.telbenex.launcher.appicon;

import android.content.ComponentName;

import com.telbenex.basesdk.sp.impl.cross.commonpre.CommonPrefs;
import com.telbenex.launcher.R;
import com.telbenex.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps known system app components to built-in category icons.
 */
public class ComponentCategories {

    static long cacheStamp = 0L;
    /**
     * Keys are exactly what ComponentName.toString() produces, "ComponentInfo{package/class}" with
     * the full class name, so a key written in any other form is never matched. Every key in one
     * category points to the same IconCategory instance. Hashtable throws NullPointerException on
     * a null key or value.
     */
    private static final Map<String, IconCategory> categoryByComponent = new Hashtable<String, IconCategory>();
    /**
     * Claim table from category name to the key of the first component given that category. It is
     * private and nothing in this class removes from it, so a claim is never released once made.
     */
    private static final Map<String, String> componentByCategory = new Hashtable<String, String>();

    /**
     * Pairs a category name with a drawable resource id. The name also serves as the key in
     * componentByCategory, so two instances with equal names would share a single claim.
     */
    public static class IconCategory {
        public String name;
        public int iconRes;

        public IconCategory(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * While a theme is enabled this returns -1 straight away and never touches the claim table, so
     * nothing is claimed during that time. Otherwise it returns whatever resolveIconResId gives
     * under the first-claim rule. Calling resolveIconResId directly skips this theme check.
     */
    public static int getIconResId(ComponentName cn) {
        if (ThemeManager.getInstance().isThemeEnabled())
            return -1;
        return resolveIconResId(cn);
    }

    /**
     * Only the first component claimed for a category gets its icon; other
     * components of the same category get -1.
     */
    public static int resolveIconResId(ComponentName cn) {
        // ComponentName.toString() gives the same "ComponentInfo{package/class}" form as every key
        // in the fixed table. A null cn throws NullPointerException here, before any lookup.
        String key = cn.toString();
        // -1 means no built-in icon. It is returned for components not in the table and for
        // components whose category another component already holds.
        int iconRes = -1;
        IconCategory category = categoryByComponent.get(key);
        if (category != null) {
            // Worked example: the first call with
            // "ComponentInfo{com.android.camera/com.android.camera.Camera}" finds no "camera"
            // claim, records that key and returns R.drawable.camera. A later call with the
            // CameraEntry component of the same package finds the claim held by a different key
            // and gets -1. Repeating the first component matches its own claim and gets the icon
            // again.
            if (componentByCategory.containsKey(category.name) && !componentByCategory.get(category.name).equals(key)) {
                iconRes = -1;
            } else {
                // This branch is also taken when the claiming component asks again. Putting the
                // same key back leaves the claim as it was.
                componentByCategory.put(category.name, key);
                iconRes = category.getIconRes();
            }
        }
        return iconRes;
    }

    /**
     * Uses the same first-claim rule and claim table as resolveIconResId, but returns the whole
     * IconCategory or null and does its own theme check. A claim made through either method blocks
     * other components of that category in both.
     */
    public static IconCategory getCategory(ComponentName cn) {
        IconCategory category = null;
        // With a theme enabled the method returns null before it reads or claims anything.
        if (!ThemeManager.getInstance().isThemeEnabled()) {
            String key = cn.toString();
            category = categoryByComponent.get(key);
            if (category != null) {
                if (componentByCategory.containsKey(category.name) && !componentByCategory.get(category.name).equals(key)) {
                    // Another component already owns this category, so this one is treated as
                    // unmatched and the caller gets null.
                    category = null;
                } else {
                    // categoryByComponent.get(key) returns the same object already held in
                    // category, so this records category.name against key.
                    componentByCategory.put(categoryByComponent.get(key).name, key);
                }
            }
        }
        return category;
    }

    /**
     * Walks every entry of the fixed table, so its cost grows with the table size. Claims are
     * ignored: every component mapped to the category is returned, including ones that
     * resolveIconResId would answer with -1. Order follows Hashtable iteration, not the order of
     * the put calls. An unknown name, or null, gives an empty list because String.equals(null) is
     * false.
     */
    public static List<String> getComponentNames(String categoryName) {
        Iterator<Map.Entry<String, IconCategory>> iterator = categoryByComponent.entrySet().iterator();
        List<String> list = new ArrayList<String>();
        while (iterator.hasNext()) {
            Map.Entry<String, IconCategory> entry = iterator.next();
            if (entry.getValue().name.equals(categoryName)) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    static {
        if ( CommonPrefs.getInstance().getState()==0){
        }

        // The static initializer runs once, on first use of the class, before any lookup can read
        // the tables. Each block creates one IconCategory and registers it under many component
        // strings. Because the instance is shared, a lookup through any of those keys gets the
        // same object, and its name is the claim key.
        IconCategory category = new IconCategory("camera", R.drawable.camera);
        categoryByComponent.put("ComponentInfo{com.android.camera/com.android.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.camera/com.motorola.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.android.camera/com.android.camera.CameraEntry}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.camera/com.sec.android.app.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.camera/com.android.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.camera/com.sonyericsson.android.camera.CameraActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.GoogleCamera/com.android.camera.CameraLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.android.gallery3d/com.android.hwcamera}", category);
        categoryByComponent.put("ComponentInfo{com.android.gallery3d/com.android.camera.CameraLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.htc.camera/com.htc.camera.CameraEntry}", category);
        categoryByComponent.put("ComponentInfo{com.lge.camera/com.lge.camera.CameraAppLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.arcsoft.camera/com.arcsoft.camera.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.pantech.app.vegacamera/com.pantech.app.vegacamera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.htc.camera/com.htc.camera.CameraEntry}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.camera/com.oppo.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.lge.camera/com.lge.camera.CamLoading}", category);
        categoryByComponent.put("ComponentInfo{com.android.hwcamera/com.android.hwcamera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.gallery3d/com.android.camera.CameraLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.android.camera/com.android.camera.CameraLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.pantech.app.skycamera/com.pantech.app.skycamera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.android.camera2/com.android.camera.CameraLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.android.camera/com.android.camera.CameraActivity}", category);
        categoryByComponent.put("ComponentInfo{com.huawei.camera/com.huawei.camera}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.gallery3d/com.oppo.camera.Camera}", category);
        categoryByComponent.put("ComponentInfo{com.meizu.media.camera/com.meizu.media.camera.CameraLauncher}", category);

        // Reassigning the local variable starts a new category. Keys already put still refer to
        // the camera instance, because the map holds the object reference and not the variable.
        category = new IconCategory("music", R.drawable.music);
        categoryByComponent.put("ComponentInfo{com.android.music/com.android.music.MusicBrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.music/com.htc.music.HtcMusic}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.music/com.sec.android.app.music.list.activity.MpMainTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.music/com.android.music.list.activity.MpMainTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.music/com.htc.music.browserlayer.MusicBrowserTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.mediacenter/com.android.mediacenter.PageActivity}", category);
        categoryByComponent.put("ComponentInfo{com.miui.player/com.miui.player.ui.MusicBrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.music/com.samsung.musicplus.MusicMainActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.music/com.sec.android.app.music.MusicActionTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lge.music/com.lge.music.MusicBrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.motmusic/com.motorola.motmusic.DashboardActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.mediacenter/com.android.mediacenter.ListBrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.meizu.media.music/com.meizu.media.music.MusicMainActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.music/com.lenovo.music.ui.LeAppLoadingActivity}", category);
        categoryByComponent.put("ComponentInfo{cn.nubia.music.preset/cn.nubia.music.LIQXDDOSVDNQOEEUZEE}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.music/com.sec.android.app.music.MusicBrowserTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.music/com.oppo.music.MainListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.music/com.sonyericsson.music.MusicActivity}", category);

        // Keys are whole package/class strings, so one package can appear in two categories
        // through different activities. For example, com.android.camera has launcher activities
        // here in camera and a GalleryPicker in gallery, and each activity resolves only to its
        // own category.
        category = new IconCategory("gallery", R.drawable.gallery);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.album/com.sonyericsson.album.LIQXDDOSVDNQOEEUZEE}", category);
        categoryByComponent.put("ComponentInfo{com.cooliris.media/com.cooliris.media.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.gallery3d/com.cooliris.media.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.android.camera/com.android.camera.GalleryPicker}", category);
        categoryByComponent.put("ComponentInfo{com.htc.album/com.htc.album.AlbumMain.ActivityMainDropList}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.gallery3d/com.android.gallery3d.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.htc.album/com.htc.album.addons.ActivityImageViewer}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.gallery3d/com.android.gallery3d.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.gallery3d/com.android.gallery3d.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.miui.gallery/com.miui.gallery.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.gallery3d/com.sec.android.gallery3d.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.gallery3d/com.sec.android.gallery3d.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.htc.album/com.htc.album.AlbumMain.ActivityMainTabHost}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.motgallery/com.motorola.cgallery.Dashboard}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.MotGallery2/com.android.gallery3d.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.gallery3d/com.oppo.gallery3d.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.MotGallery2/com.android.gallery3d.app.Gallery}", category);
        categoryByComponent.put("ComponentInfo{com.android.gallery3d/com.android.gallery3d.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.gallery3d/com.huawei.gallery.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.asus.gallery/com.asus.gallery.app.EPhotoActivity}", category);
        categoryByComponent.put("ComponentInfo{com.cyngn.gallerynext/com.cyngn.gallerynext.app.GalleryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.miui.gallery/com.miui.gallery.activity.HomePageActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.gallery3d/com.sec.android.gallery3d.app.GalleryOpaqueActivity}", category);

        // Matching is by exact string, so the class after the slash must equal the activity's name
        // character for character. A variant suffix such as "Calculator-Dark" is a separate key
        // with its own entry.
        category = new IconCategory("calculator", R.drawable.calculator);
        categoryByComponent.put("ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.calculator/com.sec.android.app.calculator.Calculator}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.popupcalculator/com.sec.android.app.popupcalculator.Calculator}", category);
        categoryByComponent.put("ComponentInfo{com.htc.calculator/com.htc.calculator.Calculator}", category);
        categoryByComponent.put("ComponentInfo{cn.nubia.calculator2.preset/cn.nubia.calculator2.Calculator}", category);
        categoryByComponent.put("ComponentInfo{com.android.calculator2/com.android.calculator2.CalculatorActivity}", category);
        categoryByComponent.put("ComponentInfo{com.pantech.app.skyengcalculator/com.pantech.app.skyengcalculator.SkyEngCalculator}", category);
        categoryByComponent.put("ComponentInfo{com.android.calculator2/com.android.calculator2.Calculator-Dark}", category);

        // Several keys share one activity class name under different packages. Because the package
        // is part of the key, each pair is a separate entry, yet all of them compete for the
        // single email claim.
        category = new IconCategory("email", R.drawable.email);
        categoryByComponent.put("ComponentInfo{com.android.email/com.android.email.activity.Welcome}", category);
        categoryByComponent.put("ComponentInfo{com.htc.android.mail/com.htc.android.mail.MailListTab}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.email/com.android.email.activity.Welcome}", category);
        categoryByComponent.put("ComponentInfo{com.htc.android.mail/com.htc.android.mail.MultipleActivitiesMain}", category);
        categoryByComponent.put("ComponentInfo{com.lge.email/com.lge.email.ui.setupwizard.Welcome}", category);
        categoryByComponent.put("ComponentInfo{com.lge.email/com.lge.email.activity.AccountList}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.motoemail/com.android.email.activity.Welcome}", category);
        categoryByComponent.put("ComponentInfo{com.android.email/com.android.email.activity.EmailActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.email/com.android.email.activity.Welcome}", category);

        // These keys share the com.android.settings package and differ only in activity class. On
        // a device where more than one of them is launchable, only the one looked up first gets
        // the settings icon.
        category = new IconCategory("settings", R.drawable.settings);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.Settings}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.HWSettings}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.MiuiSettings}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.GridSettings}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.FRSAQVMURHMXWYV}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.oppo.settings.SettingsActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.SettingsEMUI}", category);
        categoryByComponent.put("ComponentInfo{com.android.settings/com.android.settings.MainSettings}", category);

        // Only two components map to this category, so getComponentNames("download") returns a
        // list of two keys.
        category = new IconCategory("download", R.drawable.download);
        categoryByComponent.put("ComponentInfo{com.android.providers.downloads.ui/com.android.providers.downloads.ui.DownloadList}", category);
        categoryByComponent.put("ComponentInfo{com.android.providers.downloads.ui/com.android.providers.downloads.ui.DownloadsListTab}", category);

        // The claim table is keyed by category name, so the video claim is independent of the
        // music and gallery claims. One component of each category can hold its icon at the same
        // time.
        category = new IconCategory("video", R.drawable.video);
        categoryByComponent.put("ComponentInfo{com.tiantian.android.player.video/com.tiantian.android.player.app.main.LIQXDDOSVDNQOEEUZEE}", category);
        categoryByComponent.put("ComponentInfo{com.miui.video/com.miui.video.HomeActivity}", category);
        categoryByComponent.put("ComponentInfo{com.ontim.videoplayer/com.ontim.videoplayer.LIQXDDOSVDNQOEEUZEE}", category);
        categoryByComponent.put("ComponentInfo{com.samsung.everglades.video/com.samsung.everglades.video.VideoMain}", category);
        categoryByComponent.put("ComponentInfo{com.lge.videoplayer/com.lge.videoplayer.list.VideoPlayerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.meizu.media.video/com.meizu.media.video.VideoMainActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.videoplayer/com.lenovo.videoplayer.VideoPlayerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lge.videoplayer/com.lge.videoplayer.VideoPlayerList}", category);
        categoryByComponent.put("ComponentInfo{com.android.video/com.android.video.list.app.VideoListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.mediatek.videoplayer/com.mediatek.videoplayer.MovieListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.mediatek.videoplayer/com.mediatek.videoplayer.MovieListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.videoplayer/com.sec.android.app.videoplayer.activity.VPMainTab}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.video/com.oppo.video.VideoListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.video/com.sonyericsson.video.browser.BrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.china.videos/com.htc.china.videos.LandingPageActivity}", category);

        // The winner of a claim depends on the order in which callers look up components at run
        // time, not on the order of these put calls. With several clock activities installed,
        // whichever is resolved first keeps R.drawable.clock.
        category = new IconCategory("clock", R.drawable.clock);
        categoryByComponent.put("ComponentInfo{com.android.deskclock/com.android.deskclock.DeskClockTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.deskclock/com.android.deskclock.DeskClock}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.clockpackage/com.sec.android.app.clockpackage.ClockPackage}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.deskclock/com.android.deskclock.DeskClock}", category);

        // Some message entries belong to contacts packages. The category comes only from this
        // table and never from the package, so a contacts-package activity listed here resolves to
        // message.
        category = new IconCategory("message", R.drawable.message);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.ConversationList}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.conversations/com.sonyericsson.conversations.ui.ConversationListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.MmsTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.ConversationComposer}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.ConversationComposer}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.messaging/com.motorola.messaging.activity.ConversationListActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.ideafriend/com.lenovo.ideafriend.alias.MmsActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.MmsConversationActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.BootActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.sense.mms/com.htc.sense.mms.ui.MessageTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.mms.ui.ConversationList}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.MainUISelection}", category);
        categoryByComponent.put("ComponentInfo{com.android.mms/com.android.mms.ui.ConversationList}", category);

        // Some calendar entries name an activity class from another package namespace than the
        // app's own package. Matching uses the full string, so each combination must be listed
        // exactly as toString prints it.
        category = new IconCategory("calendar", R.drawable.calendar);
        categoryByComponent.put("ComponentInfo{com.android.calendar/com.android.calendar.AllInOneActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.calendar/com.android.calendar.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.calendar/com.htc.calendar.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.calendar/com.android.calendar.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.calendar/com.android.calendar.AllInOneActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.calendar/com.htc.calendar.CalendarActivityMain}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.calendar/com.android.calendar.AllInOneActivity}", category);
        categoryByComponent.put("ComponentInfo{cn.nubia.calendar.preset/cn.nubia.calendar.AllInOneActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.app.Calendar/com.lenovo.app.Calendar.MonthUI}", category);
        categoryByComponent.put("ComponentInfo{com.android.calendar/com.meizu.flyme.calendar.AllInOneActivity}", category);

        // This category has one component, so it claims on first lookup, and
        // getComponentNames("flashlight") returns a one-element list.
        category = new IconCategory("flashlight", R.drawable.flashlight);
        categoryByComponent.put("ComponentInfo{com.android.systemui/com.android.systemui.TorchActivity}", category);

        // Phone entries share packages such as com.android.contacts with the contact block that
        // follows. Dialer and people activities of one package therefore resolve to different
        // categories, and each can hold its own claim at the same time.
        category = new IconCategory("phone", R.drawable.phone);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.HOHEJTULMTCZIMKCC}", category);
        categoryByComponent.put("ComponentInfo{com.android.htcdialer/com.android.htcdialer.Dialer}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.dialertab/com.sec.android.app.dialertab.DialerTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.DialerEntryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.htccontacts/com.android.htccontacts.DialerTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.activities.HOHEJTULMTCZIMKCC}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.activities.TwelveKeyDialer}", category);
        categoryByComponent.put("ComponentInfo{com.htc.contacts/com.htc.contacts.DialerTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.dialer/com.google.android.dialer.extensions.GoogleDialtactsActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.dialer/com.android.dialer.HOHEJTULMTCZIMKCC}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.activities.ContactsLauncherActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.ideafriend/com.lenovo.ideafriend.alias.HOHEJTULMTCZIMKCC}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.DialerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.htcdialer/com.android.htcdialer.DialerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.dialer.HOHEJTULMTCZIMKCC}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.TwelveKeyDialer}", category);
        categoryByComponent.put("ComponentInfo{com.android.dialer/com.android.dialer.ContactsLauncherActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.activities.AuroraDialActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.dialer/com.oneplus.contacts.activities.OPDialtactsActivity}", category);
        categoryByComponent.put("ComponentInfo{com.samsung.android.contacts/com.android.dialer.HOHEJTULMTCZIMKCC}", category);

        // Contact entries, distinct from the phone activities of the same packages. A device whose
        // contacts app exposes several of these activities shows the contact icon only on the
        // first one resolved.
        category = new IconCategory("contact", R.drawable.contact);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.DialtactsContactsEntryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.htccontacts/com.android.htccontacts.ContactsTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.sec.android.app.contacts.contactBookTopMenuActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.socialcontactbook/com.sonyericsson.android.socialcontactbook.SocialcontactbookActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.htccontacts/com.android.htccontacts.BrowseLayerCarouselActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.android.contacts.activities.PeopleActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.contacts/com.android.contacts.activities.PeopleActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.contacts/com.htc.contacts.BrowseLayerCarouselActivity}", category);
        categoryByComponent.put("ComponentInfo{com.lenovo.ideafriend/com.lenovo.ideafriend.alias.PeopleActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.socialcontactbook/com.sonyericsson.android.socialcontactbook.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.activities.SocialPhonebookActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sonyericsson.android.socialphonebook/com.sonyericsson.android.socialphonebook.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.meizu.mzsnssyncservice/com.meizu.mzsnssyncservice.ui.SnsTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.contacts/com.oneplus.contacts.activities.OPPeopleActivity}", category);
        categoryByComponent.put("ComponentInfo{com.samsung.android.contacts/com.android.contacts.activities.PeopleActivity}", category);

        // A component listed under no category gets -1 or null and is never written to the claim
        // table, so it cannot block any category.
        category = new IconCategory("browser", R.drawable.browser);
        categoryByComponent.put("ComponentInfo{com.android.browser/com.android.browser.BrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.google.android.browser/com.android.browser.BrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.sbrowser/com.sec.android.app.sbrowser.SBrowserMainActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.sbrowser/com.sec.android.app.sbrowser.OfflinePageActivity}", category);
        categoryByComponent.put("ComponentInfo{com.htc.sense.browser/com.htc.sense.browser.BrowserActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.browser/com.android.browser.BrowserActivityWithLauncher}", category);
        categoryByComponent.put("ComponentInfo{com.android.browser/com.tencent.mtt.CMTABMRHJIFHVOOYQIWSG}", category);

        // The resource id stored here is what resolveIconResId returns, and what getCategory
        // exposes through getIconRes, for whichever recorder component claims first.
        category = new IconCategory("record", R.drawable.record);
        categoryByComponent.put("ComponentInfo{com.android.soundrecorder/com.android.soundrecorder.SoundRecorder}", category);
        categoryByComponent.put("ComponentInfo{com.ontim.soundrecorder/com.ontim.soundrecorder.SoundRecorderMain}", category);
        categoryByComponent.put("ComponentInfo{com.htc.soundrecorder/com.htc.soundrecorder.SoundRecorderBG}", category);
        categoryByComponent.put("ComponentInfo{com.lge.voicerecorder/com.lge.voicerecorder.LaunchVoiceRecorder}", category);
        categoryByComponent.put("ComponentInfo{com.lge.voicerecorder/com.lge.voicerecorder.VoiceRecorder}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.voicerecorder/com.sec.android.app.voicerecorder.VoiceRecorderMainActivity}", category);
        categoryByComponent.put("ComponentInfo{com.android.soundrecorder/com.android.soundrecorder.MzRecorderActivity}", category);
        categoryByComponent.put("ComponentInfo{oppo.multimedia.soundrecorder/oppo.multimedia.soundrecorder.RecorderActivity}", category);

        // This is the last block. After the initializer ends, nothing in this class writes the
        // fixed table again, so every later lookup and getComponentNames call sees this full set.
        category = new IconCategory("filemanager", R.drawable.filemanager);
        categoryByComponent.put("ComponentInfo{com.android.fileexplorer/com.android.fileexplorer.FileExplorerTabActivity}", category);
        categoryByComponent.put("ComponentInfo{com.ontim.filemanager/com.ontim.filemanager.activity.FileManagerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.myfiles/com.sec.android.app.myfiles.LIQXDDOSVDNQOEEUZEE}", category);
        categoryByComponent.put("ComponentInfo{com.htc.htccnfilemanager/com.htc.htccnfilemanager.htccnFileManager}", category);
        categoryByComponent.put("ComponentInfo{com.lge.filemanager/com.lge.filemanager.view.LaunchActivity}", category);
        categoryByComponent.put("ComponentInfo{com.app.FileManager/com.app.FileManager.FileManagerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.filemanager/com.motorola.filemanager.MainFileManagerActivity}", category);
        categoryByComponent.put("ComponentInfo{com.huawei.hidisk/com.huawei.hidisk.Main}", category);
        categoryByComponent.put("ComponentInfo{com.meizu.filemanager/com.meizu.filemanager.managefile.FileManagerActivity}", category);
        categoryByComponent.put("ComponentInfo{cn.nubia.myfile/cn.nubia.myfile.CategoryActivity}", category);
        categoryByComponent.put("ComponentInfo{com.huawei.hidisk/com.huawei.hidisk.filemanager.FileManager}", category);
        categoryByComponent.put("ComponentInfo{com.sec.android.app.myfiles/com.sec.android.app.myfiles.Myfiles}", category);
        categoryByComponent.put("ComponentInfo{com.motorola.filemanager/com.motorola.filemanager.FileManager}", category);
        categoryByComponent.put("ComponentInfo{com.oppo.filemanager/com.oppo.filemanager.Main}", category);
    }
}
