// Stand-in for AndroidX's Fragment: a piece of an activity's screen whose lifecycle the host's
// FragmentManager drives (onAttach, onCreate, onCreateView, onViewCreated, onStart, onResume and back down).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps state, host, container, tag, detached flag and view in package-private fields. Unlike
 * AndroidX, this stub has no constructor taking a layout id, so onCreateView returns null unless a
 * subclass overrides it.
 */
public class Fragment {
  static final int INITIALIZING = 0;
  static final int CREATED = 1;
  static final int VIEW_CREATED = 2;
  static final int STARTED = 3;
  static final int RESUMED = 4;

  int mState = INITIALIZING;
  FragmentActivity mHost;
  ViewGroup mContainer;
  String mTag;
  boolean mDetached;
  View mView;

  public final FragmentActivity getActivity() {
    return mHost;
  }

  public Context getContext() {
    return mHost;
  }

  public final FragmentActivity requireActivity() {
    if (mHost == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return mHost;
  }

  public final Context requireContext() {
    Context context = getContext();
    if (context == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    }
    return context;
  }

  public View getView() {
    return mView;
  }

  public final View requireView() {
    if (mView == null) {
      throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()"
          + " or this was called before onCreateView().");
    }
    return mView;
  }

  public final String getString(int resId) {
    return requireContext().getString(resId);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  public void onAttach(Context context) {
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroyView() {
  }

  public void onDestroy() {
  }

  public void onDetach() {
  }
}
