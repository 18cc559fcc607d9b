/*
 * Robolectric tests of fullscreen video, picture-in-picture, orientation locking and system-bar
 * padding in the browser activity. Fullscreen is driven through the shown page's WebChromeClient.
 * PiP goes from requestPip to a script run in the page, whose answer comes back through the
 * BlackoutNative bridge object. The tests idle before asserting on bridge effects, because those
 * effects appear only after queued work runs. The insets test feeds the same insets in several
 * modes to show the padding follows the mode rather than the insets.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.browser.BlackoutNativeBridge;

import java.time.Duration;

import org.junit.Test;

public class VideoTest extends BrowserTestBase {
    /**
     * One-element array so the hide callback lambda in showVideo can set it; it records whether
     * the activity invoked that callback when hiding.
     */
    private final boolean[] hidden = {false};
    /**
     * Plain view handed over as the custom view; the tests check it becomes the fullscreen
     * container's child.
     */
    private final View video = new View(org.robolectric.RuntimeEnvironment.getApplication());

    private void showVideo() {
        shownPage().getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
    }

    private boolean barsShown() {
        WindowInsetsController bars = activity.getWindow().getInsetsController();
        // True only when every system-bar type is in the requested-visible mask, so hiding either
        // bar counts as hidden.
        return (bars.getRequestedVisibleTypes() & WindowInsets.Type.systemBars()) == WindowInsets.Type.systemBars();
    }

    private BlackoutNativeBridge bridge() {
        // The bridge is looked up by the name the page script uses, letting tests call its
        // callbacks directly as the page would.
        return (BlackoutNativeBridge) shownPage().getJavascriptInterface("BlackoutNative");
    }

    @Test
    public void fullscreenVideoTakesTheScreenAndGivesItBack() {
        showVideo();
        assertEquals(View.GONE, activity.persistentChin.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.fullscreenCustomViewContainer.getVisibility());
        assertSame(video, activity.fullscreenCustomViewContainer.getChildAt(0));
        assertFalse(barsShown());
        // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so fullscreen video forces
        // landscape; the -1 checked later is SCREEN_ORIENTATION_UNSPECIFIED, which releases the
        // lock.
        assertEquals(6, activity.getRequestedOrientation());

        shownPage().getWebChromeClient().onHideCustomView();
        // Hiding must invoke the callback given on show and drop the activity's customView
        // reference.
        assertTrue(hidden[0]);
        assertNull(activity.customView);
        assertEquals(View.VISIBLE, activity.persistentChin.getVisibility());
        assertEquals(View.GONE, activity.fullscreenCustomViewContainer.getVisibility());
        assertEquals(0, activity.fullscreenCustomViewContainer.getChildCount());
        assertTrue(barsShown());
        assertEquals(-1, activity.getRequestedOrientation());
    }

    @Test
    public void pipOnTheHomePageOnlySaysSo() {
        activity.requestPip();
        assertEquals("No video playing on homepage", toast());
        assertFalse(activity.isInPictureInPictureMode());
    }

    @Test
    public void pipOnAPageAsksThePageScriptWhichEntersItOrSaysWhy() {
        activity.navigateCurrentTab("https://example.org/video");
        activity.requestPip();
        // The request only injects a script naming __blackoutPreparePiP; the page then replies
        // through the bridge with either a failure reason or the video's size.
        assertTrue(shownPage().getLastEvaluatedJavascript().contains("__blackoutPreparePiP"));

        bridge().onPiPFailed("No active video found on page");
        idle();
        assertEquals("No active video found on page", toast());

        // Only a successful reply, here carrying a 1920 by 800 size, puts the activity into PiP
        // and hides the chin.
        bridge().onPiPReady(1920, 800);
        idle();
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(View.GONE, activity.persistentChin.getVisibility());
    }

    @Test
    public void thePageScriptLocksAndUnlocksTheOrientation() {
        bridge().lockOrientation("portrait-primary");
        idle();
        // 7 is SCREEN_ORIENTATION_SENSOR_PORTRAIT; "portrait-primary" and plain "landscape" both
        // map to the sensor variant of their axis.
        assertEquals(7, activity.getRequestedOrientation());
        bridge().lockOrientation("landscape");
        idle();
        assertEquals(6, activity.getRequestedOrientation());
        bridge().unlockOrientation();
        idle();
        assertEquals(-1, activity.getRequestedOrientation());
    }

    @Test
    public void leavingTheAppWithAVideoFullscreenEntersPip() {
        showVideo();
        // userLeaving delivers the leave hint; with fullscreen video showing, that alone enters
        // PiP.
        controller.userLeaving();
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void enteringPipHidesTheChinAndSchedulesThePlaybackResumes() {
        activity.navigateCurrentTab("https://example.org/video");
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(View.GONE, activity.persistentChin.getVisibility());
        // A marker script is evaluated first, so the later check proves a newer script ran within
        // the 1500 ms the looper is advanced.
        webView().evaluateJavascript("marker", null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shownPage().getLastEvaluatedJavascript().contains("__blackoutInPiP = true"));
    }

    @Test
    public void theRootLayoutIsPaddedByTheSystemBarsButNotInFullscreenOrPip() {
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build();
        // Insets are dispatched through the bottom sheet view but the padding is read from
        // mainContentLayout: 24 on top and 48 at the bottom.
        View sheet = activity.findViewById(R.id.bottomSheet);
        ViewCompat.dispatchApplyWindowInsets(sheet, insets);
        assertEquals(24, activity.mainContentLayout.getPaddingTop());
        assertEquals(48, activity.mainContentLayout.getPaddingBottom());

        showVideo();
        // In fullscreen the same 24 and 48 insets give zero padding, so the video covers the bar
        // areas.
        ViewCompat.dispatchApplyWindowInsets(sheet, insets);
        assertEquals(0, activity.mainContentLayout.getPaddingTop());
        assertEquals(0, activity.mainContentLayout.getPaddingBottom());

        activity.exitFullscreenVideo();
        ViewCompat.dispatchApplyWindowInsets(sheet, insets);
        assertEquals(24, activity.mainContentLayout.getPaddingTop());
        // After leaving fullscreen restores the padding, PiP zeroes it again, showing both modes
        // are checked separately.
        activity.enterPip(16, 9);
        ViewCompat.dispatchApplyWindowInsets(sheet, insets);
        assertEquals(0, activity.mainContentLayout.getPaddingTop());
        assertEquals(0, activity.mainContentLayout.getPaddingBottom());
    }
}
