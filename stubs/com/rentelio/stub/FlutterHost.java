// Stand-in for the Flutter host (the Flutter engine and its pages can't run on the JVM): records what the app hands over.
package com.rentelio.stub;

import java.util.ArrayList;
import java.util.List;

public final class FlutterHost {

    /**
     * Each hand-over as {method, arguments}, oldest first.
     */
    public static final List<Object[]> CALLS = new ArrayList<>();

    public static void invokeMethod(String method, Object arguments) {
        CALLS.add(new Object[]{method, arguments});
    }
}
