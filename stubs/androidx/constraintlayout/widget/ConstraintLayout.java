// Stand-in for AndroidX's ConstraintLayout: a plain ViewGroup that stacks its children like a FrameLayout
// (constraint attributes are not read; position children with layout_gravity and margins).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
