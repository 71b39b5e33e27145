package com.zentanix.resume.master;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zentanix.resume.master.activity.LauncherActivity;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.StartActivity;

import java.io.File;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does (README: "Start the app"): backend stand-in on a loopback
 * port, StartActivity from the manifest, consent agreed, then each screen up to MainActivity with
 * its texts printed and a picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer backend = Host.backend();
        try {
            StartActivity start = Host.start(StartActivity.class, null);
            AlertDialog consent = (AlertDialog) Host.latestDialog();
            show("consent", consent.getWindow().getDecorView());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LauncherActivity launcher = Host.follow(start, LauncherActivity.class);
            show("splash", launcher);
            Host.idleUntil(() -> org.robolectric.Shadows.shadowOf(launcher).peekNextStartedActivity() != null);
            MainActivity main = Host.follow(launcher, MainActivity.class);
            Host.idleUntil(() -> true);
            show("main", main);
        } finally {
            backend.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, android.view.View root) throws Exception {
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        Host.savePicture(root, file);
        System.out.println("[" + name + "] " + String.join(" | ", Host.texts(root)) + "  -> " + file);
    }
}
