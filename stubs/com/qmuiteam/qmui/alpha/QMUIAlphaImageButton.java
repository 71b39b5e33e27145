// Stand-in for QMUI's QMUIAlphaImageButton: an ImageButton that turns half transparent while pressed or disabled.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class QMUIAlphaImageButton extends ImageButton {
    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        // Both alphas are fixed at 0.5 here, whereas QMUI reads them from theme attributes.
        setAlpha(isPressed() || !isEnabled() ? 0.5f : 1f);
    }
}
