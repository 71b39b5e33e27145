// Stand-in for AndroidX's ContextCompat (obfuscated name a): drawables and colours from the context's resources.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {
  /** getColor */
  public static int b(Context context, int id) {
    return context.getColor(id);
  }

  /** getDrawable */
  public static Drawable d(Context context, int id) {
    return context.getDrawable(id);
  }
}
