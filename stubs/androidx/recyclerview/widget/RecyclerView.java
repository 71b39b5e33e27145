// Stand-in for AndroidX's RecyclerView: a scrollable ViewGroup that holds one ViewHolder per adapter item,
// in adapter order, and lays them out as its LayoutManager says (a vertical or horizontal line, or a grid of
// spans). Any notify* of the adapter re-binds the items (creating holders where the view type changed).
// No recycling or animations: every item's view stays a child, and dragging scrolls along the orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
  public static final int NO_POSITION = -1;
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  private Adapter mAdapter;
  private LayoutManager mLayout;
  private final ItemAnimator mItemAnimator = new DefaultItemAnimator();
  private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
  private final AdapterDataObserver mObserver = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      sync(NO_POSITION, 0);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
      sync(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      sync(NO_POSITION, 0);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      sync(NO_POSITION, 0);
    }
  };
  private boolean mSyncing;
  private boolean mSyncAgain;
  private int mContentSize;
  private int mPendingScrollPosition = NO_POSITION;
  private final int mTouchSlop;
  private float mDownX;
  private float mDownY;
  private float mLastX;
  private float mLastY;
  private boolean mDragging;

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setLayoutManager(LayoutManager layout) {
    mLayout = layout;
    requestLayout();
  }

  public LayoutManager getLayoutManager() {
    return mLayout;
  }

  public void setAdapter(Adapter adapter) {
    if (mAdapter != null) {
      mAdapter.unregisterAdapterDataObserver(mObserver);
    }
    mAdapter = adapter;
    if (adapter != null) {
      adapter.registerAdapterDataObserver(mObserver);
      adapter.onAttachedToRecyclerView(this);
    }
    sync(NO_POSITION, 0);
  }

  public Adapter getAdapter() {
    return mAdapter;
  }

  public ItemAnimator getItemAnimator() {
    return mItemAnimator;
  }

  /** Brings the item at position to the start of the list. */
  public void scrollToPosition(int position) {
    mPendingScrollPosition = position;
    View child = getChildAt(position);
    if (child != null && child.isLaidOut() && !isLayoutRequested()) {
      applyPendingScroll();
    } else {
      requestLayout();
    }
  }

  // ---- items ----

  private void sync(int positionStart, int itemCount) {
    if (mSyncing) {
      mSyncAgain = true;
      return;
    }
    mSyncing = true;
    try {
      if (positionStart < 0 || !rebind(positionStart, itemCount)) {
        syncAll();
      }
      // A notify that arrives during a sync, for instance from onBindViewHolder, is folded into at
      // most three more full passes; AndroidX throws IllegalStateException when notified while it
      // computes a layout.
      for (int pass = 0; mSyncAgain && pass < 3; pass++) {
        mSyncAgain = false;
        syncAll();
      }
      mSyncAgain = false;
    } finally {
      mSyncing = false;
    }
    requestLayout();
    invalidate();
  }

  /** Re-binds positions whose holders exist with the same view type; false if a full sync is needed. */
  @SuppressWarnings("unchecked")
  private boolean rebind(int positionStart, int itemCount) {
    int end = positionStart + itemCount;
    if (mAdapter == null || end > mHolders.size() || mHolders.size() != mAdapter.getItemCount()) {
      return false;
    }
    for (int i = positionStart; i < end; i++) {
      if (mHolders.get(i).mItemViewType != mAdapter.getItemViewType(i)) {
        return false;
      }
    }
    for (int i = positionStart; i < end; i++) {
      mAdapter.bindViewHolder(mHolders.get(i), i);
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  private void syncAll() {
    int count = mAdapter == null ? 0 : mAdapter.getItemCount();
    ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
    mHolders.clear();
    for (int i = 0; i < count; i++) {
      int type = mAdapter.getItemViewType(i);
      // Only the holder at the same index is reused, and only if its view type matches; AndroidX
      // reuses holders of a view type through a recycled pool, whatever their position.
      ViewHolder holder = i < old.size() ? old.get(i) : null;
      if (holder != null && holder.mItemViewType == type) {
        old.set(i, null);
      } else {
        holder = mAdapter.createViewHolder(this, type);
      }
      mHolders.add(holder);
    }
    for (ViewHolder gone : old) {
      if (gone != null) {
        gone.mPosition = NO_POSITION;
        if (gone.itemView.getParent() == this) {
          removeView(gone.itemView);
        }
      }
    }
    for (int i = 0; i < count; i++) {
      View view = mHolders.get(i).itemView;
      if (getChildAt(i) != view) {
        if (view.getParent() == this) {
          removeView(view);
        }
        addView(view, i);
      }
    }
    while (getChildCount() > count) {
      removeViewAt(count);
    }
    // Every item is bound on each full sync, not only the ones on screen as in AndroidX.
    for (int i = 0; i < count; i++) {
      mAdapter.bindViewHolder(mHolders.get(i), i);
    }
  }

  // ---- measure and layout ----

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    if (mLayout == null) {
      setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
          getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
      return;
    }
    boolean vertical = mLayout.isVertical();
    int crossSpec = vertical ? widthSpec : heightSpec;
    int mainSpec = vertical ? heightSpec : widthSpec;
    int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
    int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
    int crossMode = MeasureSpec.getMode(crossSpec);
    int crossSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
    int spans = mLayout.spanCount();
    int used = 0;
    int lineMax = 0;
    int mainTotal = 0;
    int crossMax = 0;
    // Every item is measured, not only the ones that fit on screen as in AndroidX.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // A span size larger than the span count is cut down to it here; AndroidX's
      // GridLayoutManager throws IllegalArgumentException instead.
      int span = Math.min(mLayout.spanSize(i), spans);
      if (used + span > spans) {
        mainTotal += lineMax;
        lineMax = 0;
        used = 0;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
      int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
      int cellSpec = spans == 1 ? MeasureSpec.makeMeasureSpec(crossSize, crossMode)
          : MeasureSpec.makeMeasureSpec(crossSize * span / spans, MeasureSpec.EXACTLY);
      int childCrossSpec = getChildMeasureSpec(cellSpec, crossMargins, vertical ? lp.width : lp.height);
      int childMainSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          mainMargins, vertical ? lp.height : lp.width);
      if (vertical) {
        child.measure(childCrossSpec, childMainSpec);
      } else {
        child.measure(childMainSpec, childCrossSpec);
      }
      int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
      int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
      lineMax = Math.max(lineMax, childMain);
      crossMax = Math.max(crossMax, childCross * spans / span);
      used += span;
    }
    mainTotal += lineMax;
    int main = resolveSize(mainTotal + mainPadding, mainSpec);
    int cross = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
        : resolveSize(crossMax + crossPadding, crossSpec);
    if (vertical) {
      setMeasuredDimension(cross, main);
    } else {
      setMeasuredDimension(main, cross);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (mLayout == null) {
      return;
    }
    boolean vertical = mLayout.isVertical();
    int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
    int crossInner = vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
    int mainStart = vertical ? getPaddingTop() : getPaddingLeft();
    int spans = mLayout.spanCount();
    int count = getChildCount();
    int[] mainPos = new int[count];
    int used = 0;
    int lineMax = 0;
    int pos = mainStart;
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      int span = Math.min(mLayout.spanSize(i), spans);
      if (used + span > spans) {
        pos += lineMax;
        lineMax = 0;
        used = 0;
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
      mainPos[i] = pos + (vertical ? lp.topMargin : lp.leftMargin);
      int cross = crossStart + crossInner * used / spans + (vertical ? lp.leftMargin : lp.topMargin);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      int main = mainPos[i];
      if (vertical) {
        child.layout(cross, main, cross + w, main + h);
      } else {
        child.layout(main, cross, main + w, main + h);
      }
      lineMax = Math.max(lineMax, (vertical ? h : w) + mainMargins);
      used += span;
    }
    mContentSize = pos + lineMax + (vertical ? getPaddingBottom() : getPaddingRight());
    if (mLayout.isReversed()) {
      // The first item goes to the end: mirror every child along the main axis.
      for (int i = 0; i < count; i++) {
        View child = getChildAt(i);
        int size = vertical ? child.getHeight() : child.getWidth();
        int main = mContentSize - mainPos[i] - size;
        if (vertical) {
          child.layout(child.getLeft(), main, child.getRight(), main + size);
        } else {
          child.layout(main, child.getTop(), main + size, child.getBottom());
        }
      }
    }
    if (mPendingScrollPosition != NO_POSITION) {
      applyPendingScroll();
    } else {
      scrollTo(getScrollX(), getScrollY());
    }
  }

  /**
   * Always puts the item at the start, as far as scrollTo's clamping allows; AndroidX's
   * LinearLayoutManager scrolls only as far as needed to make the item visible.
   */
  private void applyPendingScroll() {
    View child = getChildAt(mPendingScrollPosition);
    mPendingScrollPosition = NO_POSITION;
    if (child != null && mLayout != null) {
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      if (mLayout.isVertical()) {
        scrollTo(0, child.getTop() - lp.topMargin - getPaddingTop());
      } else {
        scrollTo(child.getLeft() - lp.leftMargin - getPaddingLeft(), 0);
      }
    }
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }

  // ---- scrolling ----

  private boolean scrollsVertically() {
    return mLayout != null && mLayout.isVertical();
  }

  private boolean scrollsHorizontally() {
    return mLayout != null && !mLayout.isVertical();
  }

  /**
   * Clamps to the laid-out content and moves this view's own scroll offset; AndroidX's
   * RecyclerView ignores scrollTo, only logging that absolute scrolling is unsupported.
   */
  @Override
  public void scrollTo(int x, int y) {
    int maxX = scrollsHorizontally() ? Math.max(0, mContentSize - getWidth()) : 0;
    int maxY = scrollsVertically() ? Math.max(0, mContentSize - getHeight()) : 0;
    super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
  }

  @Override
  public int computeVerticalScrollOffset() {
    return scrollsVertically() ? getScrollY() : 0;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = mLastX = e.getX();
        mDownY = mLastY = e.getY();
        mDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        startDragIfMoved(e);
        break;
      default:
        mDragging = false;
        break;
    }
    return mDragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    onInterceptTouchEvent(e);
    // No fling: scrolling stops when the finger lifts, whereas AndroidX keeps scrolling with the
    // release velocity.
    if (mDragging && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
      scrollBy(scrollsHorizontally() ? (int) (mLastX - e.getX()) : 0,
          scrollsVertically() ? (int) (mLastY - e.getY()) : 0);
      mLastX = e.getX();
      mLastY = e.getY();
    }
    return true;
  }

  private void startDragIfMoved(MotionEvent e) {
    if (mDragging || mLayout == null) {
      return;
    }
    float moved = mLayout.isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
    float across = mLayout.isVertical() ? e.getX() - mDownX : e.getY() - mDownY;
    if (Math.abs(moved) > mTouchSlop && Math.abs(moved) > Math.abs(across)) {
      mDragging = true;
      mLastX = e.getX();
      mLastY = e.getY();
      if (getParent() != null) {
        getParent().requestDisallowInterceptTouchEvent(true);
      }
    }
  }

  // ---- nested types ----

  /** Arranges the items: orientation, reversal and spans per line. */
  public abstract static class LayoutManager {
    abstract boolean isVertical();

    abstract boolean isReversed();

    int spanCount() {
      return 1;
    }

    int spanSize(int position) {
      return 1;
    }
  }

  public abstract static class ItemAnimator {
  }

  public abstract static class AdapterDataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int positionStart, int itemCount);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int mPosition = NO_POSITION;
    int mItemViewType;

    public ViewHolder(View itemView) {
      if (itemView == null) {
        throw new IllegalArgumentException("itemView may not be null");
      }
      this.itemView = itemView;
    }

    public final int getAdapterPosition() {
      return mPosition;
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public final VH createViewHolder(ViewGroup parent, int viewType) {
      VH holder = onCreateViewHolder(parent, viewType);
      if (holder.itemView.getParent() != null) {
        throw new IllegalStateException("ViewHolder views must not be attached when created.");
      }
      holder.mItemViewType = viewType;
      return holder;
    }

    public final void bindViewHolder(VH holder, int position) {
      holder.mPosition = position;
      onBindViewHolder(holder, position);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void registerAdapterDataObserver(AdapterDataObserver observer) {
      mObservers.add(observer);
    }

    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
      mObservers.remove(observer);
    }

    public final void notifyDataSetChanged() {
      for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
        observer.onChanged();
      }
    }

    public final void notifyItemChanged(int position) {
      for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
        observer.onItemRangeChanged(position, 1);
      }
    }

    public final void notifyItemInserted(int position) {
      for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
        observer.onItemRangeInserted(position, 1);
      }
    }

    public final void notifyItemRemoved(int position) {
      for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
        observer.onItemRangeRemoved(position, 1);
      }
    }
  }
}
