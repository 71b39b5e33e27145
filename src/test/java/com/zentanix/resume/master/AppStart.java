/*
 * Runs the app's start path once under native graphics in a phone-sized configuration and records
 * each screen: the consent dialog, the launcher's splash and the main screen with its banner. Each
 * step waits with Host.idleUntil for what marks it ready, then show saves a 1080x1920 PNG and
 * prints the screen's visible texts. The backend is stopped in finally so a failing step doesn't
 * leave it running.
 */
package com.zentanix.resume.master;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.zentanix.resume.master.activity.LauncherActivity;
import com.zentanix.resume.master.activity.MainActivity;
import com.zentanix.resume.master.activity.StartActivity;

import java.io.File;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does (README: "Start the app"): backend stand-in on a loopback
 * port, StartActivity from the manifest, consent agreed, then each screen up to MainActivity with
 * its texts printed and a picture (a 1080x1920 phone) saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
            View splash = launcher.findViewById(R.id.splash_container);
            // The splash picture is taken only once the splash container is visible.
            Host.idleUntil(() -> splash.getVisibility() == View.VISIBLE);
            show("splash", launcher);
            // The launcher moves on only after a delay, so the looper runs until it asks for the
            // next activity.
            Host.idleUntil(() -> Shadows.shadowOf(launcher).peekNextStartedActivity() != null);
            MainActivity main = Host.follow(launcher, MainActivity.class);
            ViewGroup banner = main.findViewById(R.id.adContainer);
            // Waits for the banner to be added so the main picture includes it.
            Host.idleUntil(() -> banner.getChildCount() > 0);
            show("main", main);
        } finally {
            backend.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        // The screens.dir property, when set, replaces the default target/screens folder.
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        Host.savePicture(root, file);
        System.out.println("[" + name + "] " + String.join(" | ", Host.texts(root)) + "  -> " + file);
    }
}
