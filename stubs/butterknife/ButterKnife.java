// Stand-in for ButterKnife's runtime: bind() builds the target's generated <Class>_ViewBinding (found by name,
// through the target's class and its superclasses) over the given view.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
  private static final Unbinder EMPTY = () -> { };

  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, View source) {
    Constructor<?> constructor = findBindingConstructor(target.getClass());
    if (constructor == null) {
      return EMPTY;
    }
    try {
      return (Unbinder) constructor.newInstance(target, source);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new RuntimeException("Unable to create binding instance.", cause);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to invoke " + constructor, e);
    }
  }

  /**
   * Each bind looks the constructor up again, with no cache as ButterKnife keeps. A binding class
   * without the (target, View) constructor is skipped here for the superclass, where ButterKnife
   * throws.
   */
  private static Constructor<?> findBindingConstructor(Class<?> cls) {
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
      String name = c.getName();
      if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
        return null;
      }
      try {
        Class<?> binding = Class.forName(name + "_ViewBinding", true, c.getClassLoader());
        return binding.getConstructor(c, View.class);
      } catch (ClassNotFoundException | NoSuchMethodException e) {
        // no binding for this class: try its superclass
      }
    }
    return null;
  }
}
