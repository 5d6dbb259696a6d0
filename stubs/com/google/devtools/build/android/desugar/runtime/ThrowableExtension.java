/*
 * Stand-in for the desugar runtime's ThrowableExtension, which the build tools bundle into an app
 * and no registry serves: only the member the project calls.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
