// Stand-in for QMUI's obfuscated QMUIKeyboardHelper (f.f.a.p.g_2): hides the soft keyboard through InputMethodManager.
package f.f.a.p;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class g_2 {
    private g_2() {
    }

    /** hideKeyboard: true when the keyboard was shown and is now hidden. */
    public static boolean a(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
