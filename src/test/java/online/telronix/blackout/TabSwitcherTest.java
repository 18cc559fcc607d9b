/*
 * Robolectric tests for the tab sheet opened by the chin's tabs button, covering how it lists,
 * switches, opens and closes tabs and flips between normal and private mode. Each test starts from
 * the activity's one starting tab, adds tabs with openTab, then clicks rows or buttons in the
 * sheet. The counts in the two mode buttons are read back after each change while the sheet stays
 * open, showing it refreshes in place. Private mode is also checked against the process-wide
 * CookieManager and the WebView wiping done when a private tab closes.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.Tab;

import org.junit.Test;

public class TabSwitcherTest extends BrowserTestBase {
    /**
     * Going through the real button click also covers the wiring from the chin to the sheet.
     */
    private Dialog openSheet() {
        activity.btnChinTabs.performClick();
        return shownSheet();
    }

    /**
     * Rows follow tab order, so row 0 is the starting tab and the highest position is the tab
     * opened last.
     */
    private static View row(Dialog sheet, int position) {
        return row(sheet, R.id.tab_recycler, position);
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheModesTabsWithTheCurrentOneMarked() {
        activity.openTab("https://example.org", false);
        Dialog sheet = openSheet();
        assertEquals("Tabs (2)", text(sheet, R.id.btn_normal_tabs));
        assertEquals("\ud83d\udd76\ufe0f Private (0)", text(sheet, R.id.btn_private_tabs));
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.tab_recycler)).getAdapter().getItemCount());
        // The starting tab shows its internal newtab address; the tab opened last is current, so
        // only it gets the active pill background while the other keeps the ghost one.
        assertEquals("blackout://newtab", ((TextView) row(sheet, 0).findViewById(R.id.tab_url_text)).getText().toString());
        assertEquals(R.drawable.bg_ghost_btn, shadowOf(row(sheet, 0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_btn_pill_active, shadowOf(row(sheet, 1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void switchesToATab() {
        Tab first = activity.getCurrentTab();
        activity.openTab("https://example.org", false);
        Dialog sheet = openSheet();
        row(sheet, 0).performClick();
        assertSame(first, activity.getCurrentTab());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void closesOneTabAndAll() {
        activity.openTab("https://example.org", false);
        activity.openTab("https://example.net", false);
        Dialog sheet = openSheet();
        // Closing row 2, the current tab, makes its neighbour example.org current and leaves the
        // sheet open with the count lowered to 2.
        row(sheet, 2).findViewById(R.id.tab_close_btn).performClick();
        assertEquals(2, activity.tabs.size());
        assertEquals("https://example.org", activity.getCurrentTab().url);
        assertEquals("Tabs (2)", text(sheet, R.id.btn_normal_tabs));

        // Close all still leaves one tab, a fresh one at the home URL, so the count falls to 1
        // rather than 0.
        sheet.findViewById(R.id.btn_close_all).performClick();
        assertEquals(1, activity.tabs.size());
        assertEquals(activity.homeUrl, activity.getCurrentTab().url);
        assertEquals("Tabs (1)", text(sheet, R.id.btn_normal_tabs));
    }

    @Test
    public void opensANewTabAndCloses() {
        Dialog sheet = openSheet();
        // Unlike closing a single tab, opening a new one also dismisses the sheet.
        sheet.findViewById(R.id.btn_new_tab).performClick();
        assertEquals(2, activity.tabs.size());
        assertFalse(sheet.isShowing());
        sheet = openSheet();
        sheet.findViewById(R.id.btn_close_tabs).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void togglesPrivateTabsAndWipesThemWhenClosed() {
        Tab normal = activity.getCurrentTab();
        Dialog sheet = openSheet();
        // Entering private mode with no private tabs creates one, so the count goes from 0 to 1
        // and that tab becomes current.
        sheet.findViewById(R.id.btn_private_tabs).performClick();
        assertTrue(activity.isPrivateMode);
        Tab secret = activity.getCurrentTab();
        assertTrue(secret.isPrivate);
        assertEquals("\ud83d\udd76\ufe0f Private (1)", text(sheet, R.id.btn_private_tabs));
        assertEquals(R.drawable.bg_tab_toggle_active, shadowOf(sheet.findViewById(R.id.btn_private_tabs).getBackground()).getCreatedFromResId());
        assertEquals("Private search or type URL", activity.chinUrlInput.getHint().toString());
        // Private mode turns cookies off on the shared CookieManager; going back to normal mode
        // turns them on again.
        assertFalse(CookieManager.getInstance().acceptCookie());

        // The WebView is kept in a local so its shadow can still be checked after the close clears
        // cache, history and form data and destroys it.
        WebView page = secret.webView;
        row(sheet, 0).findViewById(R.id.tab_close_btn).performClick();
        assertTrue(shadowOf(page).wasClearCacheCalled());
        assertTrue(shadowOf(page).wasClearHistoryCalled());
        assertTrue(shadowOf(page).wasClearFormDataCalled());
        assertTrue(shadowOf(page).wasDestroyCalled());
        assertNotSame(secret, activity.getCurrentTab());

        // Going back to normal mode restores the exact tab that was current before, not a new one.
        sheet.findViewById(R.id.btn_normal_tabs).performClick();
        assertFalse(activity.isPrivateMode);
        assertSame(normal, activity.getCurrentTab());
        assertTrue(CookieManager.getInstance().acceptCookie());
    }
}
