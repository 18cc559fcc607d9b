/*
 * Walks MainActivity's back-press order through its OnBackPressedDispatcher. Each press is used by
 * the first step that applies: leave fullscreen, go back in the page, load home, close the extra
 * tab, and finally finish the activity.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class BackPressTest extends BrowserTestBase {
    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void leavesFullscreenThenGoesBackThenHomeThenClosesTheTab() {
        activity.openTab(activity.homeUrl, false);
        activity.navigateCurrentTab("https://example.org/a");
        finishPage("https://example.org/a");
        finishPage("https://example.org/b");
        boolean[] hidden = {false};
        // Shows a custom view the way fullscreen video does; the one-element array lets the lambda
        // record that the hide callback ran.
        shownPage().getWebChromeClient().onShowCustomView(new View(activity), () -> hidden[0] = true);

        back();
        assertNull(activity.customView);
        assertTrue(hidden[0]);
        // Leaving fullscreen uses up the press, so the page does not go back as well.
        assertEquals(0, shownPage().getGoBackInvocations());

        back();
        assertEquals(1, shownPage().getGoBackInvocations());

        // With no page history left, the next press loads the home page instead of closing
        // anything.
        shownPage().setCanGoBack(false);
        back();
        assertEquals(activity.homeUrl, shownPage().getLastLoadedUrl());

        // Two tabs are open, so this press closes one and the activity stays. With one tab left on
        // home, the last press finishes the activity.
        back();
        assertEquals(1, activity.tabs.size());
        assertFalse(activity.isFinishing());

        back();
        assertTrue(activity.isFinishing());
    }
}
