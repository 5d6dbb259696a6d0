/*
 * Activity that lists the contacts of the ContactQuery in its intent, in the same order as
 * query.contacts. Picking a row builds a Match for that contact, starts the dial intent from
 * ContactIntentFactory and then closes the panel. While the panel is open, getInstance returns it,
 * and other code can call show to have it request permissions. onRequestPermissionsResult then
 * reduces the answer to one granted flag and hands it to the callback that was stored last.
 */
package com.telbenex.thirdsdk.cortana.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmcm.launcher.utils.PermissionHelper;
import com.cmcm.launcher.utils.ThreadHelper;
import com.telbenex.launcher.R;
import com.telbenex.thirdsdk.cortana.bean.contact.Contact;
import com.telbenex.thirdsdk.cortana.bean.contact.ContactQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contacts of a query; picking one opens the dial screen with its number. While open it
 * also asks for permissions on behalf of the assistant's services.
 */
public class CortanaPanel extends Activity {
    public static final String EXTRA_QUERY = "query";

    /**
     * Set in onCreate. It is cleared in onDestroy only when it still points to this panel, so an
     * older panel being destroyed does not clear a newer one.
     */
    private static CortanaPanel instance;

    /**
     * Each show call replaces this, so only the latest caller hears an answer.
     */
    private PermissionHelper.Callback callback;

    /**
     * The panel while it is open, else null.
     */
    public static CortanaPanel getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.cortana_panel);

        // The extra must be present, or query.contacts throws NullPointerException.
        ContactQuery query = (ContactQuery) getIntent().getSerializableExtra(EXTRA_QUERY);
        final List<Contact> contacts = query.contacts;
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            // Either name may be absent from the assistant's data.
            String name = contact.displayName != null ? contact.displayName : contact.nickName;
            names.add(name != null ? name : "");
        }
        ListView list = findViewById(R.id.cortana_contacts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contacts directly because names was filled in the same order.
                startActivity(ContactIntentFactory.create(CortanaPanel.this,
                        new ContactQuery.Match(contacts.get(position))));
                dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Asks for the permissions; the answer goes to the callback. Callable from any thread.
     */
    public void show(final PermissionHelper.Callback callback, final int requestCode,
            final String[] permissions) {
        // The callback is stored and the request is made on the UI thread. A call made on that
        // thread runs at once.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CortanaPanel.this.callback = callback;
                requestPermissions(permissions, requestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Starts true only when there are results, and every result must be GRANTED. An empty
        // answer counts as denied. [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Null when show was never called on this panel.
        if (callback != null) {
            callback.onResult(requestCode, granted, new PermissionHelper.Params());
        }
    }

    public void dismiss() {
        finish();
    }
}
