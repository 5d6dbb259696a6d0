/*
 * Looks up a contact's phone number by its contact id and starts a direct call to it. This needs
 * the READ_CONTACTS and CALL_PHONE permissions listed in PermissionHelper.PERMISSIONS.
 */
package com.telbenex.thirdsdk.cortana.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ActionSender {

    /**
     * Calls the first number that the phone's contacts hold for this contact id; nothing when
     * there is none.
     */
    public static void send(Context context, String contactId) {
        String number = null;
        // The id is passed as a selection argument, not joined into the text. The projection has
        // only NUMBER, so it is column 0.
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
        if (cursor != null) {
            // Only the first row is used when the contact has several numbers.
            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
            }
            cursor.close();
        }
        if (number != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
            // The context may be the application, and starting an activity from it needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
