package ui.compat.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A Context with its own theme applied over the wrapped one; remembers which theme that is.
 */
public class ThemedContextWrapper extends ContextThemeWrapper {
    private final int themeResId;

    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
