// Stand-in for the com.lzy.safecheck library (not served by a registry): one check of the device or the app.
package com.lzy.safecheck;

public interface ISafeCheck {

    TaskEvent check();
}
