// Stand-in for AndroidX's FragmentActivity: a ComponentActivity whose FragmentManager follows its lifecycle
// (fragments are created in onCreate, get their views and start in onStart, resume after onResume, and go
// back down in onPause, onStop and onDestroy).
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
  private final FragmentManager fragmentManager = new FragmentManager(this);

  public FragmentManager getSupportFragmentManager() {
    return fragmentManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fragmentManager.dispatch(Fragment.CREATED);
  }

  @Override
  protected void onStart() {
    super.onStart();
    fragmentManager.dispatch(Fragment.STARTED);
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    fragmentManager.dispatch(Fragment.RESUMED);
  }

  @Override
  protected void onPause() {
    super.onPause();
    fragmentManager.dispatch(Fragment.STARTED);
  }

  @Override
  protected void onStop() {
    super.onStop();
    fragmentManager.dispatch(Fragment.VIEW_CREATED);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    fragmentManager.dispatch(Fragment.INITIALIZING);
  }
}
