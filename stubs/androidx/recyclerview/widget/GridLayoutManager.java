// Stand-in for AndroidX's GridLayoutManager: vertical rows of spanCount equal cells; a SpanSizeLookup lets an
// item (a header, say) take more than one cell.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
  private final int mSpanCount;
  private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
    @Override
    public int getSpanSize(int position) {
      return 1;
    }
  };

  public abstract static class SpanSizeLookup {
    public abstract int getSpanSize(int position);
  }

  public GridLayoutManager(Context context, int spanCount) {
    super(context);
    if (spanCount < 1) {
      throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
    }
    mSpanCount = spanCount;
  }

  public int getSpanCount() {
    return mSpanCount;
  }

  public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    mSpanSizeLookup = spanSizeLookup;
  }

  public SpanSizeLookup getSpanSizeLookup() {
    return mSpanSizeLookup;
  }

  @Override
  int spanCount() {
    return mSpanCount;
  }

  @Override
  int spanSize(int position) {
    return Math.max(1, mSpanSizeLookup.getSpanSize(position));
  }
}
