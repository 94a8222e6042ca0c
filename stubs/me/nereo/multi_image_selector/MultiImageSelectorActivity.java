// Stand-in for MultiImageSelector's gallery screen (the library is not served by Maven Central; the gallery is the device's).
package me.nereo.multi_image_selector;

import android.app.Activity;

public class MultiImageSelectorActivity extends Activity {

    /**
     * 选中图片的路径（ArrayList<String>）
     */
    public static final String EXTRA_RESULT = "select_result";
}
