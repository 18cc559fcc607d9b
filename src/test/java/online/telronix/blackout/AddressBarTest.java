/*
 * Drives MainActivity's address field and chin buttons, then reads the URL last loaded by the
 * shadow WebView. go focuses the field, types the text and fires IME_ACTION_GO, the path a
 * keyboard submit takes.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;

public class AddressBarTest extends BrowserTestBase {
    private void go(String typed) {
        activity.chinUrlInput.requestFocus();
        activity.chinUrlInput.setText(typed);
        activity.chinUrlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void goOpensAHostOverHttpsAndShowsTheHost() {
        go("example.org/a");
        assertEquals("https://example.org/a", shownPage().getLastLoadedUrl());
        assertEquals("example.org", activity.chinUrlInput.getText().toString());
        assertFalse(activity.chinUrlInput.hasFocus());
    }

    @Test
    public void goSearchesWordsWithTheActiveEngine() {
        go("cheap flights");
        // Text with a space is treated as a search. The query is encoded, with the space as %20,
        // into the active engine's template, which is DuckDuckGo by default.
        assertEquals("https://duckduckgo.com/?q=cheap%20flights", shownPage().getLastLoadedUrl());
    }

    @Test
    public void enterKeyGoesToo() {
        activity.chinUrlInput.setText("example.org");
        // A hardware Enter key press submits just as the editor action does. With no path typed,
        // the URL ends at the host.
        activity.chinUrlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://example.org", shownPage().getLastLoadedUrl());
    }

    @Test
    public void blankDoesNothing() {
        go("   ");
        // Whitespace-only input loads nothing: the tab stays on the home page and the field keeps
        // focus.
        assertEquals(activity.homeUrl, shownPage().getLastLoadedUrl());
        assertTrue(activity.chinUrlInput.hasFocus());
    }

    @Test
    public void clearEmptiesTheFieldAndHidesItself() {
        go("example.org");
        // The clear button shows while the field holds text and hides once the field is emptied.
        assertEquals(View.VISIBLE, activity.chinBtnClear.getVisibility());
        activity.chinBtnClear.performClick();
        assertEquals("", activity.chinUrlInput.getText().toString());
        assertEquals(View.GONE, activity.chinBtnClear.getVisibility());
    }

    @Test
    public void backForwardAndHomeFollowThePageHistory() {
        // Alpha 0.4 marks a disabled back or forward button, and 1 marks an enabled one.
        assertEquals(0.4f, activity.btnChinBack.getAlpha(), 0f);
        finishPage("https://example.org/a");
        finishPage("https://example.org/b");
        assertEquals(1f, activity.btnChinBack.getAlpha(), 0f);
        assertEquals(0.4f, activity.btnChinForward.getAlpha(), 0f);
        activity.btnChinBack.performClick();
        assertEquals(1, shownPage().getGoBackInvocations());
        // The shadow's goBack only counts calls, so the finish of page a is reported by hand
        // before the forward state is read.
        shownPage().getWebViewClient().onPageFinished(webView(), "https://example.org/a");
        assertEquals(1f, activity.btnChinForward.getAlpha(), 0f);
        activity.btnChinForward.performClick();
        assertEquals(1, shownPage().getGoForwardInvocations());
        activity.btnChinHome.performClick();
        assertEquals(activity.homeUrl, shownPage().getLastLoadedUrl());
        assertEquals(0.4f, activity.btnChinBack.getAlpha(), 0f);
    }
}
