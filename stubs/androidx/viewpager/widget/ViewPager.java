// Stand-in for AndroidX's ViewPager: shows one page of its adapter at a time, full size, pages side by side;
// setCurrentItem (or a horizontal swipe of a third of the width) switches pages. Pages within the offscreen
// limit of the current one are kept instantiated, the others are destroyed through the adapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;

  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
  }

  public interface OnAdapterChangeListener {
    void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
  }

  private static final class ItemInfo {
    final Object object;
    int position;

    ItemInfo(Object object, int position) {
      this.object = object;
      this.position = position;
    }
  }

  private final ArrayList<ItemInfo> items = new ArrayList<>();
  private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
  private final List<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      dataSetChanged();
    }
  };
  private PagerAdapter adapter;
  private int curItem;
  private int offscreenPageLimit = 1;
  private final int touchSlop;
  private float downX;
  private float downY;
  private boolean dragging;

  public ViewPager(Context context) {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(PagerAdapter newAdapter) {
    PagerAdapter oldAdapter = adapter;
    if (oldAdapter != null) {
      oldAdapter.unregisterDataSetObserver(observer);
      oldAdapter.startUpdate(this);
      for (ItemInfo ii : items) {
        oldAdapter.destroyItem(this, ii.position, ii.object);
      }
      oldAdapter.finishUpdate(this);
      items.clear();
      curItem = 0;
      scrollTo(0, 0);
    }
    adapter = newAdapter;
    if (newAdapter != null) {
      newAdapter.registerDataSetObserver(observer);
      populate();
    }
    for (OnAdapterChangeListener listener : new ArrayList<>(adapterChangeListeners)) {
      listener.onAdapterChanged(this, oldAdapter, newAdapter);
    }
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  public void setCurrentItem(int item) {
    setCurrentItem(item, true);
  }

  public void setCurrentItem(int item, boolean smoothScroll) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    boolean changed = item != curItem;
    curItem = item;
    populate();
    scrollTo(curItem * pageWidth(), 0);
    if (changed) {
      for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
        listener.onPageSelected(item);
      }
    }
    for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
      listener.onPageScrolled(item, 0f, 0);
    }
  }

  public int getCurrentItem() {
    return curItem;
  }

  public void setOffscreenPageLimit(int limit) {
    offscreenPageLimit = Math.max(1, limit);
    populate();
  }

  public int getOffscreenPageLimit() {
    return offscreenPageLimit;
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.add(listener);
  }

  public void removeOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.remove(listener);
  }

  public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
    adapterChangeListeners.add(listener);
  }

  public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
    adapterChangeListeners.remove(listener);
  }

  private void dataSetChanged() {
    adapter.startUpdate(this);
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo ii = it.next();
      int newPos = adapter.getItemPosition(ii.object);
      if (newPos == PagerAdapter.POSITION_NONE) {
        it.remove();
        adapter.destroyItem(this, ii.position, ii.object);
      } else if (newPos >= 0) {
        ii.position = newPos;
      }
    }
    adapter.finishUpdate(this);
    curItem = Math.max(0, Math.min(curItem, adapter.getCount() - 1));
    populate();
  }

  private void populate() {
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    int start = Math.max(0, curItem - offscreenPageLimit);
    int end = Math.min(count - 1, curItem + offscreenPageLimit);
    adapter.startUpdate(this);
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
    ItemInfo current = infoForPosition(curItem);
    if (current != null) {
      adapter.setPrimaryItem(this, curItem, current.object);
    }
    adapter.finishUpdate(this);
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
          for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageScrolled(x / width, (x % width) / (float) width, x % width);
          }
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          int item = curItem;
          if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > width / 3f) {
            item = dx < 0 ? curItem + 1 : curItem - 1;
          }
          setCurrentItem(item);
          for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
          }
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
    for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
      listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
    }
  }
}
