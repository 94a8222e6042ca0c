/*
 * Wraps EditText's three-callback TextWatcher so that callers pass one lambda that runs after each
 * change.
 */
package com.weldemex.kuozhi.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class InputUtils {

    /**
     * 只关心输入后的内容
     */
    public static void addTextChangedListener(EditText editText, AfterTextChangedListener listener) {
        // Each call adds another watcher, so calling twice on one field runs both listeners, and
        // editing the Editable inside the listener triggers them again.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable editable);
    }
}
