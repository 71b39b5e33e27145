// Stand-in for AndroidX's ActivityResultLauncher under its obfuscated name: starts the contract registered with it.
package androidx.activity.result;

public abstract class c<I> {
  /** Starts the registered contract with this input; its result later reaches the registered callback. */
  public abstract void launch(I input);
}
