// Stand-in for AndroidX's ViewPager: shows one page of its adapter at a time, full size, pages side by side;
// setCurrentItem (or a horizontal swipe of a third of the width) switches pages. Pages within the offscreen
// limit of the current one are kept instantiated, the others are destroyed through the adapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
  /**
   * Only onPageSelected here; AndroidX's interface also has onPageScrolled and
   * onPageScrollStateChanged.
   */
  public interface OnPageChangeListener {
    void onPageSelected(int position);
  }

  private static final class ItemInfo {
    final Object object;
    final int position;

    ItemInfo(Object object, int position) {
      this.object = object;
      this.position = position;
    }
  }

  private final ArrayList<ItemInfo> items = new ArrayList<>();
  private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
  private PagerAdapter adapter;
  private int curItem;
  private int offscreenPageLimit = 1;
  private final int touchSlop;
  private float downX;
  private float downY;
  private boolean dragging;

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(PagerAdapter newAdapter) {
    if (adapter != null) {
      for (ItemInfo ii : items) {
        adapter.destroyItem(this, ii.position, ii.object);
      }
      items.clear();
      curItem = 0;
      scrollTo(0, 0);
    }
    adapter = newAdapter;
    populate();
  }

  public void setCurrentItem(int item) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    boolean changed = item != curItem;
    curItem = item;
    populate();
    // Jumps straight to the page; AndroidX smooth-scrolls there once the pager has been laid out.
    scrollTo(curItem * pageWidth(), 0);
    if (changed) {
      for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
        listener.onPageSelected(item);
      }
    }
  }

  public int getCurrentItem() {
    return curItem;
  }

  public void setOffscreenPageLimit(int limit) {
    offscreenPageLimit = Math.max(1, limit);
    populate();
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.add(listener);
  }

  /**
   * No startUpdate, setPrimaryItem or finishUpdate calls surround these changes, unlike AndroidX's
   * populate.
   */
  private void populate() {
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    int start = Math.max(0, curItem - offscreenPageLimit);
    int end = Math.min(count - 1, curItem + offscreenPageLimit);
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo ii = it.next();
      if (ii.position < start || ii.position > end) {
        it.remove();
        adapter.destroyItem(this, ii.position, ii.object);
      }
    }
    for (int position = start; position <= end; position++) {
      if (infoForPosition(position) == null) {
        items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
      }
    }
    requestLayout();
  }

  private ItemInfo infoForPosition(int position) {
    for (ItemInfo ii : items) {
      if (ii.position == position) {
        return ii;
      }
    }
    return null;
  }

  private ItemInfo infoForChild(View child) {
    for (ItemInfo ii : items) {
      if (adapter.isViewFromObject(child, ii.object)) {
        return ii;
      }
    }
    return null;
  }

  private int pageWidth() {
    return getWidth() - getPaddingLeft() - getPaddingRight();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
    int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = r - l - getPaddingLeft() - getPaddingRight();
    int height = b - t - getPaddingTop() - getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      ItemInfo ii = adapter == null ? null : infoForChild(child);
      if (ii != null) {
        int left = getPaddingLeft() + ii.position * width;
        child.layout(left, getPaddingTop(), left + width, getPaddingTop() + height);
      }
    }
    if (!dragging) {
      scrollTo(curItem * width, 0);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
          startDrag();
        }
        break;
      default:
        dragging = false;
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (adapter == null || adapter.getCount() == 0) {
      return false;
    }
    int width = pageWidth();
    float dx = ev.getX() - downX;
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(dx) > touchSlop) {
          startDrag();
        }
        if (dragging && width > 0) {
          int x = Math.max(0, Math.min((int) (curItem * width - dx), (adapter.getCount() - 1) * width));
          scrollTo(x, 0);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          int item = curItem;
          // Only the drag distance decides here; AndroidX also turns the page on a fast fling
          // shorter than this.
          if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > width / 3f) {
            item = dx < 0 ? curItem + 1 : curItem - 1;
          }
          setCurrentItem(item);
        }
        return true;
      default:
        return true;
    }
  }

  private void startDrag() {
    dragging = true;
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
  }
}
