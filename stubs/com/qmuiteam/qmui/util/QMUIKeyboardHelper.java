// Stand-in for QMUI's QMUIKeyboardHelper: hides the soft keyboard through InputMethodManager.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class QMUIKeyboardHelper {
    private QMUIKeyboardHelper() {
    }

    /** True when the keyboard was shown and is now hidden. */
    public static boolean hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
