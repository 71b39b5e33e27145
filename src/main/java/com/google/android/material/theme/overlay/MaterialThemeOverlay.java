/*
 * Wraps a view's context in the theme overlay named by the themeOverlay attribute, then layers any
 * android:theme or app theme set on the view on top of it. wrap() is the only public entry point.
 * It resolves the overlay through the full style chain (attrs, defStyleAttr, defStyleRes) and
 * returns the context unchanged when no overlay is found or the context already carries it.
 * Otherwise it builds a ContextThemeWrapper and force-applies the view-level theme over it.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zentanix.resume.master.R;

public class MaterialThemeOverlay {

  /**
   * Index 0 holds android:theme and index 1 holds the app theme attribute, so the order here fixes
   * which one wins in obtainAndroidThemeOverlayId().
   */
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {R.attr.themeOverlay};

  /**
   * Reads only the raw attrs, with no default style; returns android:theme if set, else the app
   * theme, else 0.
   */
  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int i = typedArray.getResourceId(0, 0);
    int j = typedArray.getResourceId(1, 0);
    typedArray.recycle();
    if (i == 0) {
      i = j;
    }
    return i;
  }

  private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    // defStyleAttr is reused to hold the overlay id; 0 means no style in the chain set one.
    defStyleAttr = typedArray.getResourceId(0, 0);
    typedArray.recycle();
    return defStyleAttr;
  }

  public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int i = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    int j;
    // Equal theme ids mean this context was already wrapped with this overlay, so a second wrapper
    // is skipped.
    if (((context instanceof ContextThemeWrapper)) && (((ContextThemeWrapper)context).getThemeResId() == i)) {
      j = 1;
    } else {
      j = 0;
    }
    // Wrap only when an overlay is set and the context does not already carry it
    if ((i != 0) && (j == 0)) {
      Context themedContext = new ContextThemeWrapper(context, i);
      defStyleAttr = obtainAndroidThemeOverlayId(context, attrs);
      if (defStyleAttr != 0) {
        // force=true lets the view's own theme override values the overlay set.
        themedContext.getTheme().applyStyle(defStyleAttr, true);
      }
      return themedContext;
    }
    return context;
  }
}
