package lib.framework.core.base.app;

import android.app.Application;

/**
 * Base of the app's Application; App does its own set-up in onCreate.
 */
public class BaseApplication extends Application {
}
