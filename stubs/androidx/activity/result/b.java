// Stand-in for AndroidX's ActivityResultCallback under its obfuscated name.
package androidx.activity.result;

public interface b<O> extends ActivityResultCallback<O> {
}
