// Stand-in for AndroidX's FragmentPagerAdapter: each page is the fragment getItem gives, added to the
// activity's FragmentManager with the pager as its container; a page leaving the pager's range is detached
// (view torn down, fragment kept) and re-attached when it comes back.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
  private final FragmentManager fragmentManager;

  public FragmentPagerAdapter(FragmentManager fm) {
    this.fragmentManager = fm;
  }

  public abstract Fragment getItem(int position);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    String tag = "android:switcher:" + container.getId() + ":" + position;
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment != null) {
      fragmentManager.attach(fragment);
    } else {
      fragment = getItem(position);
      fragmentManager.add(fragment, container, tag);
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    fragmentManager.detach((Fragment) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }
}
