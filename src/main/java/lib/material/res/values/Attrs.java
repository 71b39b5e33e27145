package lib.material.res.values;

import com.zentanix.resume.master.R;

/**
 * Attribute ids read by the theme-overlay wrapper.
 */
public final class Attrs {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.themeOverlay;
}
