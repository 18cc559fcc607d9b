package online.telronix.blackout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command. Robolectric stands in for the device: it creates, starts and resumes
 * MainActivity, with the optional URL as the launching intent's data, and this prints the screen.
 * Not a test: Surefire does not pick it up, and main runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // The URL travels in a system property because JUnitCore builds the test instance itself;
        // empty means none.
        System.setProperty("launch.url", args.length > 0 ? args[0] : "");
        // Exits with 0 when the launch passed and 1 otherwise.
        System.exit(new JUnitCore().run(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        String url = System.getProperty("launch.url", "");
        // With no URL the activity starts as from the launcher; with one it starts through
        // ACTION_VIEW.
        Intent intent = url.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        CharSequence address = activity.chinUrlInput.getText();
        System.out.println("badge:   " + activity.chinLock.getText());
        // An empty field prints its hint instead, marked "(hint)".
        System.out.println("address: " + (address.length() > 0 ? address : "(hint) " + activity.chinUrlInput.getHint()));
        System.out.println("tabs:    " + activity.tvChinTabCount.getText());
        System.out.println("loaded:  " + shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }
}
