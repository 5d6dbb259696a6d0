package com.telbenex.thirdsdk.cortana.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telbenex.thirdsdk.cortana.bean.contact.ContactQuery;

public class ContactIntentFactory {

    /**
     * The dial screen with the match's first number; without a match or a number, the phone's
     * contact list.
     */
    public static Intent create(Context context, ContactQuery.Match match) {
        String number = match == null ? null : match.getNumber();
        if (number == null) {
            return new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        }
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
    }
}
