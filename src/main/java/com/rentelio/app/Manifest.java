/*
 * Holds the name of the app's custom permission as a constant that code can refer to.
 */
package com.rentelio.app;

public final class Manifest {

    public static final class permission {
        public static final String SAFE_CHECK= "com.rentelio.app.permission.SAFE_CHECK";
    }
}
