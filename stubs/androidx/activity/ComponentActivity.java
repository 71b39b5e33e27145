// Stand-in for AndroidX's ComponentActivity: the activity-result API on a framework Activity.
// Each registered launcher gets its own request code; launch() starts the contract's Intent for a result
// and onActivityResult hands the parsed result to the launcher's callback.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;

public class ComponentActivity extends Activity {
  /** Request codes of launchers start above the 16-bit range an app uses for its own requests. */
  private int nextRequestCode = 0x10000;
  private final HashMap<Integer, Registration<?>> registrations = new HashMap<>();

  private static final class Registration<O> {
    final ActivityResultContract<?, O> contract;
    final ActivityResultCallback<O> callback;

    Registration(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
      this.contract = contract;
      this.callback = callback;
    }

    void dispatch(int resultCode, Intent data) {
      callback.onActivityResult(contract.parseResult(resultCode, data));
    }
  }

  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
      final ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    final int requestCode = nextRequestCode++;
    registrations.put(requestCode, new Registration<>(contract, callback));
    return new ActivityResultLauncher<I>() {
      @Override
      public void launch(I input) {
        startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
      }
    };
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Registration<?> registration = registrations.get(requestCode);
    if (registration != null) {
      registration.dispatch(resultCode, data);
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
