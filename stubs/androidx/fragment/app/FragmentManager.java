// Stand-in for AndroidX's FragmentManager: keeps an activity's fragments and moves each one through its
// lifecycle as far as the activity has got (a detached fragment keeps its instance but loses its view).
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
  private final FragmentActivity host;
  private final ArrayList<Fragment> fragments = new ArrayList<>();
  private int state = Fragment.INITIALIZING;

  FragmentManager(FragmentActivity host) {
    this.host = host;
  }

  public Fragment findFragmentByTag(String tag) {
    for (Fragment fragment : fragments) {
      if (tag != null && tag.equals(fragment.mTag)) {
        return fragment;
      }
    }
    return null;
  }

  /** Adds the fragment, its view going into container, and brings it up to the activity's state. */
  void add(Fragment fragment, ViewGroup container, String tag) {
    if (fragment.mHost != null) {
      throw new IllegalStateException("Fragment already added: " + fragment);
    }
    fragment.mContainer = container;
    fragment.mTag = tag;
    fragment.mDetached = false;
    fragments.add(fragment);
    move(fragment, state);
  }

  /** Tears down the fragment's view; the fragment stays created. */
  void detach(Fragment fragment) {
    fragment.mDetached = true;
    move(fragment, state);
  }

  /**
   * Takes effect at once here; in AndroidX, attach and detach go through a FragmentTransaction
   * that is committed asynchronously.
   */
  void attach(Fragment fragment) {
    fragment.mDetached = false;
    move(fragment, state);
  }

  void dispatch(int newState) {
    state = newState;
    for (Fragment fragment : new ArrayList<>(fragments)) {
      move(fragment, newState);
    }
    if (newState == Fragment.INITIALIZING) {
      fragments.clear();
    }
  }

  private void move(Fragment f, int target) {
    if (f.mDetached && target > Fragment.CREATED) {
      target = Fragment.CREATED;
    }
    while (f.mState < target) {
      switch (f.mState) {
        case Fragment.INITIALIZING:
          f.mHost = host;
          f.onAttach(host);
          // onCreate and later onCreateView always get a null saved state here, since this stub
          // saves and restores no fragment state, unlike AndroidX.
          f.onCreate(null);
          break;
        case Fragment.CREATED:
          View view = f.onCreateView(LayoutInflater.from(host), f.mContainer, null);
          f.mView = view;
          if (view != null) {
            if (f.mContainer != null) {
              f.mContainer.addView(view);
            }
            f.onViewCreated(view, null);
          }
          break;
        case Fragment.VIEW_CREATED:
          f.onStart();
          break;
        default:
          f.onResume();
          break;
      }
      f.mState++;
    }
    while (f.mState > target) {
      switch (f.mState) {
        case Fragment.RESUMED:
          f.onPause();
          break;
        case Fragment.STARTED:
          f.onStop();
          break;
        case Fragment.VIEW_CREATED:
          f.onDestroyView();
          if (f.mView != null && f.mContainer != null) {
            f.mContainer.removeView(f.mView);
          }
          f.mView = null;
          break;
        default:
          f.onDestroy();
          f.onDetach();
          f.mHost = null;
          break;
      }
      f.mState--;
    }
  }
}
