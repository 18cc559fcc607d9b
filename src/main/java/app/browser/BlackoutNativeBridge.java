/*
 * Turns calls from page script into activity actions: entering picture-in-picture at the size the
 * page reports, toasting a failure message, and locking or releasing screen orientation. No method
 * acts on the activity directly. Each one queues a runnable on the tab's WebView, so the activity
 * sees the actions in the order the page made the calls.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import online.telronix.blackout.MainActivity;

/**
 * The page script's BlackoutNative object. The WebView calls it on a thread of its own, so each
 * call is posted through the tab's WebView to the UI thread.
 */
public final class BlackoutNativeBridge {
    public final MainActivity activity;
    public final WebView webView;

    public BlackoutNativeBridge(MainActivity mainActivity, WebView webView) {
        this.activity = mainActivity;
        this.webView = webView;
    }

    @JavascriptInterface
    public final void onPiPReady(int width, int height) {
        this.webView.post(() -> this.activity.enterPip(width, height));
    }

    @JavascriptInterface
    public final void onPiPFailed(String message) {
        this.webView.post(() -> Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show());
    }

    @JavascriptInterface
    public final void lockOrientation(String orientation) {
        // A value that starts with "portrait", such as "portrait-primary", gives sensor portrait.
        // Null and every other string give sensor landscape. The value is worked out before
        // posting, so the lambda captures a final int.
        int requested = orientation != null && orientation.startsWith("portrait")
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        this.webView.post(() -> this.activity.setRequestedOrientation(requested));
    }

    @JavascriptInterface
    public final void unlockOrientation() {
        // UNSPECIFIED returns orientation to the system and undoes any earlier lockOrientation.
        this.webView.post(() -> this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
    }
}
