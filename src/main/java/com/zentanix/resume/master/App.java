/*
 * Application subclass that publishes itself through a static getter and sets up HTTP, LitePal and
 * the analytics pre-init on startup. It also builds app-named folders under the public Documents
 * and Pictures directories.
 */
package com.zentanix.resume.master;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.zentanix.resume.master.utils.AppInitializer;
import com.zentanix.resume.master.utils.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import lib.framework.core.base.app.BaseApplication;

import org.litepal.LitePal;

@SuppressLint("SdCardPath")
public class App extends BaseApplication {

    /**
     * Set only in onCreate, so getContext() returns null before the application is created.
     */
    private static App instance;
    private static final String TAG = App.class.getSimpleName();

    /**
     * 拼接后输出到调试日志
     *
     * @param txts 打印的文字集合
     */
    private void logParts(String... txts) {
        // With null or empty input, an empty message is logged.
        StringBuilder sb = new StringBuilder();
        if (txts != null && txts.length > 0) {
            for (String txt : txts) {
                sb.append(txt);
            }
        }
        Log.d(TAG, sb.toString());
    }

    public static App getContext() {
        return instance;
    }

    public String getDocumentsPath2() {
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + getText(R.string.app_name);
        // The createDirectory result only goes into the log; the path is returned whatever that
        // result is, e.g. ".../Documents/<app_name>".
        logParts("getDocumentsPath(): ", path,FileUtils.createDirectory(path));
        return path ;
    }

    public String getImgPath2() {
        String path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        logParts("getImgPath(): ", path,FileUtils.createDirectory(path));
        return path ;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so code run during them can already reach getContext().
        instance = this;
        AppInitializer.initHttp(this);
        LitePal.initialize(this);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY",getString(R.string.channel));
    }
}
