// Stand-in for ButterKnife's internal Utils: finds a required view and checks its type.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
  private Utils() {
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
          + " was not found.");
    }
    // ButterKnife casts and wraps the ClassCastException; this stub checks the type and names both
    // classes.
    if (!cls.isInstance(view)) {
      throw new IllegalStateException("View '" + name(source, id) + "' with ID " + id + " for " + who
          + " was of the wrong type: " + view.getClass().getName() + ", expected " + cls.getName() + ".");
    }
    return cls.cast(view);
  }

  private static String name(View source, int id) {
    try {
      return source.getResources().getResourceEntryName(id);
    } catch (Resources.NotFoundException e) {
      return String.valueOf(id);
    }
  }
}
