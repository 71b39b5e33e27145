// Stand-in for AppCompat's ContextThemeWrapper: the framework ContextThemeWrapper, a Context with its own
// theme applied over the wrapped one, that remembers which theme that is.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int themeResId;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
