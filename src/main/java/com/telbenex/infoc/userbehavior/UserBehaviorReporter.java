package com.telbenex.infoc.userbehavior;

import android.util.Log;

/**
 * Builds one record of a stats table from its key/value pairs and writes it to the log, one line a
 * record. The stats server is no part of this program.
 */
public class UserBehaviorReporter {
    public static final String TAG = "UserBehavior";
    private static UserBehaviorReporter instance;

    public static synchronized UserBehaviorReporter getInstance() {
        if (instance == null) {
            instance = new UserBehaviorReporter();
        }
        return instance;
    }

    /**
     * keyValues alternate key and value; a key without a value gets an empty one.
     */
    public void report(boolean force, String table, String... keyValues) {
        StringBuilder record = new StringBuilder(table);
        for (int i = 0; i < keyValues.length; i += 2) {
            String value = i + 1 < keyValues.length ? keyValues[i + 1] : "";
            record.append(' ').append(keyValues[i]).append('=').append(value);
        }
        Log.i(TAG, record.toString());
    }
}
