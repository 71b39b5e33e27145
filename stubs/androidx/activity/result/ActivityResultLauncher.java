// Stand-in for AndroidX's ActivityResultLauncher (real name); one object with the obfuscated c.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> extends c<I> {
}
