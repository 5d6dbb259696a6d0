/*
 * Tests how ContactCortanaService acts on the assistant's contact results and how CortanaPanel
 * follows up. Several contacts open the panel's list, one contact dials at once and unreadable
 * JSON opens the system contact list. Each case logs its own "launcher_cortana_call" value. When a
 * later result names a contact without a number while the panel is open, the panel asks for
 * permissions and, once they are granted, calls the number it finds in the Phones provider
 * registered under the contacts authority. When they are refused, it closes.
 */
package com.telbenex.thirdsdk.cortana.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.cmcm.launcher.utils.PermissionHelper;
import com.telbenex.infoc.userbehavior.UserBehaviorReporter;
import com.telbenex.launcher.R;
import com.telbenex.thirdsdk.cortana.ui.CortanaPanel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContactCortanaServiceTest {
    /**
     * The shadow of this application records the activities the service and the panel start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts: contact 42 has one number. */
    public static class Phones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sortOrder) {
            // The cursor takes whatever columns the caller asked for. The single value added
            // assumes one requested column, since MatrixCursor rejects a row of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A row comes back only when the selection filters on CONTACT_ID and the first
            // argument is "42". Any other query gets an empty cursor.
            if (selection.contains(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    && "42".equals(args[0])) {
                cursor.addRow(new Object[]{"5550142"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Starts the service as the assistant does and runs its work. */
    private Intent start(String json) {
        Intent intent = new Intent(app, ContactCortanaService.class).putExtra("result_action", json);
        ServiceController<ContactCortanaService> service =
                Robolectric.buildService(ContactCortanaService.class, intent).create().startCommand(0, 1);
        // Idles the service's worker looper and then the main looper, and returns the next
        // activity started. That may be null, or an earlier start that was never read.
        Looper looper = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UserBehaviorReporter.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void severalOpenPanelOneDials() {
        // Two contacts open the panel, which is logged as value=2.
        Intent picker = start("{\"queryText\":\"Bo\",\"contacts\":["
                + "{\"displayName\":\"Al\",\"phoneNumbers\":[{\"number\":\"5550100\"}]},"
                + "{\"displayName\":\"Bo\",\"phoneNumbers\":[{\"number\":\"5550111\"}]}]}");
        assertEquals("launcher_cortana_call value=2", lastReport());
        ActivityController<CortanaPanel> panel =
                Robolectric.buildActivity(CortanaPanel.class, picker).setup();
        ListView list = panel.get().findViewById(R.id.cortana_contacts);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bo", list.getAdapter().getItem(1));
        // Clicking position 1 dials the second contact's number and finishes the panel.
        list.performItemClick(null, 1, 1);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550111", dial.getDataString());
        assertTrue(panel.get().isFinishing());
        panel.destroy();

        // With only one contact, the number is dialled directly, and the name can come from
        // "nickName".
        Intent one = start("{\"queryText\":\"Al\",\"contacts\":[{\"nickName\":\"Al\","
                + "\"phoneNumbers\":[{\"number\":\"5550100\"}]}]}");
        assertEquals(Intent.ACTION_DIAL, one.getAction());
        assertEquals("tel:5550100", one.getDataString());
        assertEquals("launcher_cortana_call value=1", lastReport());
    }

    @Test
    public void badJsonOpensContactList() {
        // The contacts array holds a number, not an object, so parsing fails. The service then
        // opens the contact list and logs value=3.
        Intent list = start("{\"contacts\":[1]}");
        assertEquals(Intent.ACTION_VIEW, list.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, list.getData());
        assertEquals("launcher_cortana_call value=3", lastReport());
    }

    @Test
    public void noNumberWithPanelOpenAsksThenCalls() {
        // Registers Phones under the contacts authority, so the permission path can look up
        // contact 42.
        Robolectric.buildContentProvider(Phones.class).create(ContactsContract.AUTHORITY);
        // Opens a panel from a two-contact result, and that panel handles the later starts.
        ActivityController<CortanaPanel> panel = Robolectric.buildActivity(CortanaPanel.class,
                start("{\"contacts\":[{\"phoneNumbers\":[{\"number\":\"1\"}]},{}]}")).setup();
        // The query names the second contact, which has no number: the panel asks.
        String noNumber = "{\"queryText\":\"Cy\",\"contacts\":[{\"phoneNumbers\":"
                + "[{\"number\":\"1\"}]},{\"id\":\"42\",\"displayName\":\"Cy\"}]}";
        start(noNumber);
        ShadowActivity.PermissionsRequest asked = shadowOf(panel.get()).getLastRequestedPermission();
        // The panel uses request code 16 and asks for PermissionHelper.PERMISSIONS.
        assertEquals(16, asked.requestCode);
        assertEquals(PermissionHelper.PERMISSIONS, asked.requestedPermissions);
        // With every permission granted, it places a call to contact 42's number from the provider
        // and leaves the panel open.
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        panel.get().onRequestPermissionsResult(16, asked.requestedPermissions, granted);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550142", call.getDataString());
        assertFalse(panel.get().isFinishing());

        start(noNumber);
        // One refusal is enough: nothing is started and the panel finishes.
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        panel.get().onRequestPermissionsResult(16, asked.requestedPermissions, refused);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(panel.get().isFinishing());
        panel.destroy();
    }
}
