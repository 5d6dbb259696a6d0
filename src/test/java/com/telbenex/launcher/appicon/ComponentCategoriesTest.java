/*
 * Robolectric test of ComponentCategories lookups. A known component gets its icon, while a second
 * component with the same class name in another package gets -1 and no category. A different known
 * component has its own category, an unknown one gets -1, and "flashlight" names one component.
 * After a theme package is stored, the first component's icon becomes -1, and a null name has no
 * category.
 */
package com.telbenex.launcher.appicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;

import com.telbenex.launcher.R;
import com.telbenex.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentCategoriesTest {

    @Test
    public void firstComponentClaimsItsCategoryUntilAThemeIsApplied() {
        ComponentName first = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        ComponentName second = new ComponentName("com.google.android.browser", "com.android.browser.BrowserActivity");
        ComponentName other = new ComponentName("com.android.soundrecorder", "com.android.soundrecorder.SoundRecorder");

        assertEquals(R.drawable.browser, ComponentCategories.getIconResId(first));
        assertEquals(-1, ComponentCategories.getIconResId(second));
        // The first component is asked again after the second, and it still gets the browser icon.
        assertEquals(R.drawable.browser, ComponentCategories.getIconResId(first));
        assertNull(ComponentCategories.getCategory(second));
        assertEquals(R.drawable.record, ComponentCategories.getCategory(other).iconRes);
        assertEquals(-1, ComponentCategories.getIconResId(new ComponentName("a.b", "a.b.C")));
        assertEquals(1, ComponentCategories.getComponentNames("flashlight").size());

        // Writes the key that ThemeManager.isThemeEnabled reads, so it returns true from here on.
        // commit writes before the next assertion runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(ThemeManager.PREFS, Context.MODE_PRIVATE)
                .edit().putString(ThemeManager.KEY_APPLIED_THEME, "com.example.theme").commit();
        assertEquals(-1, ComponentCategories.getIconResId(first));
        // A null component name is expected to give null and not throw.
        assertNull(ComponentCategories.getCategory(null));
    }
}
