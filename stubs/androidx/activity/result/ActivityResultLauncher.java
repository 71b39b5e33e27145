// Stand-in for AndroidX's ActivityResultLauncher: starts the contract registered with it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
  /** Starts the registered contract with this input; its result later reaches the registered callback. */
  public abstract void launch(I input);
}
