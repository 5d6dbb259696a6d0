/*
 * Builds the intent that opens CortanaPanel with the query as a Serializable extra.
 */
package com.telbenex.thirdsdk.cortana.ui;

import android.content.Context;
import android.content.Intent;

import com.telbenex.thirdsdk.cortana.bean.contact.ContactQuery;

public class ContactPickerIntentFactory {

    /**
     * Opens the panel listing the query's contacts.
     */
    public static Intent create(Context context, ContactQuery query) {
        // CortanaPanel.onCreate reads the query back under EXTRA_QUERY and casts it.
        return new Intent(context, CortanaPanel.class).putExtra(CortanaPanel.EXTRA_QUERY, query);
    }
}
