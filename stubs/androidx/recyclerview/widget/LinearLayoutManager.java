// Stand-in for AndroidX's LinearLayoutManager: items in one vertical or horizontal line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
  public static final int VERTICAL = RecyclerView.VERTICAL;

  /**
   * Final here; AndroidX's LinearLayoutManager can change it through setOrientation.
   */
  private final int mOrientation;
  private final boolean mReverseLayout;

  public LinearLayoutManager(Context context) {
    this(context, VERTICAL, false);
  }

  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    if (orientation != HORIZONTAL && orientation != VERTICAL) {
      throw new IllegalArgumentException("invalid orientation:" + orientation);
    }
    mOrientation = orientation;
    mReverseLayout = reverseLayout;
  }

  @Override
  boolean isVertical() {
    return mOrientation == VERTICAL;
  }

  @Override
  boolean isReversed() {
    return mReverseLayout;
  }
}
