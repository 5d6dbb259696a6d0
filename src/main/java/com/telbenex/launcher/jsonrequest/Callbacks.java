package com.telbenex.launcher.jsonrequest;

public class Callbacks {

    public interface ResultCallback<T> {
        /**
         * A parsed result.
         */
        void onResult(Object tag, T result);

        /**
         * No result: code 0 when the request failed, 2 when the response gave none.
         */
        void onResult(Object tag, int code, String message);
    }
}
