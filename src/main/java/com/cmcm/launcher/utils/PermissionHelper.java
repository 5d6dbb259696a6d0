package com.cmcm.launcher.utils;

import android.Manifest;

public class PermissionHelper {

    /**
     * What calling a contact needs: reading the phone's contacts and placing the call.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};

    public interface Callback {
        void onResult(int requestCode, boolean granted, Params params);
    }

    /**
     * What else comes with an answer; nothing yet.
     */
    public static class Params {
    }
}
