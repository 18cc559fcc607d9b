/*
 * Exercises each overflow-menu item through the real popup. pick taps the menu button, finds the
 * item with that title in the latest popup's list and clicks it, running the main looper after
 * each step. Sheets are read through shownSheet and row, which lays out the RecyclerView so that
 * its rows are bound. Item titles follow state: a saved page shows "Remove from Favorites",
 * private mode shows "Exit Private Mode", and the search item names the active engine.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import app.browser.FavoriteItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OverflowMenuTest extends BrowserTestBase {
    /** Opens the menu from its button and picks the item with this title, as a user would. */
    private void pick(String title) {
        activity.btnChinMenu.performClick();
        // Running the looper lets the popup show before its list is read.
        idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // performItemClick passes the row view, its position and its id, so the menu's
                // listener receives the matching MenuItem.
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // Reached only when no title matched; the failure names the missing title.
        fail("no menu item " + title);
    }

    private List<FavoriteItem> favorites() {
        return activity.favoritesManager.getFavorites();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newTab() {
        pick("New Tab");
        assertEquals(2, activity.tabs.size());
        // New Tab adds a second normal tab, makes it current and loads home in it.
        assertEquals(activity.homeUrl, activity.getCurrentTab().url);
    }

    @Test
    public void newPrivateTabAndExitPrivateMode() {
        pick("New Private Tab");
        assertTrue(activity.isPrivateMode);
        assertTrue(activity.getCurrentTab().isPrivate);
        pick("Exit Private Mode");
        assertFalse(activity.isPrivateMode);
        assertFalse(activity.getCurrentTab().isPrivate);
    }

    @Test
    public void addToAndRemoveFromFavorites() {
        pick("Add to Favorites");
        // The home page is refused first. After navigating, the same item saves the page at the
        // front of the list.
        assertEquals("Cannot bookmark homepage", toast());
        activity.navigateCurrentTab("https://example.org/");
        pick("Add to Favorites");
        assertEquals("Saved to Favorites", toast());
        assertEquals("https://example.org/", favorites().get(0).url);
        pick("Remove from Favorites");
        assertEquals("Removed from Favorites", toast());
        assertFalse(activity.favoritesManager.isFavorite("https://example.org/"));
        // After removal only the five default favorites remain.
        assertEquals(5, favorites().size());
    }

    @Test
    public void favoritesSheetSavesOpensDeletesAndCloses() {
        activity.navigateCurrentTab("https://example.org/");
        pick("Favorites");
        Dialog sheet = shownSheet();
        // Before anything is saved, row 0 is the first default favorite, Example Portal, shown by
        // its initial E.
        assertEquals("E", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_fav_initial));
        // The sheet's action button saves the current page to the top of the list, and a second
        // press reports that the page is already saved.
        sheet.findViewById(R.id.pagesActionBtn).performClick();
        assertEquals("Saved to Favorites", toast());
        assertEquals("https://example.org/", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_fav_url));
        sheet.findViewById(R.id.pagesActionBtn).performClick();
        assertEquals("Already in Favorites", toast());

        // Deleting row 0 removes the saved page and leaves Example Portal on top. Tapping that row
        // loads its URL and dismisses the sheet.
        row(sheet, R.id.pagesRecyclerView, 0).findViewById(R.id.btn_delete_favorite).performClick();
        assertEquals(5, favorites().size());
        assertEquals("Example Portal", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_fav_title));
        row(sheet, R.id.pagesRecyclerView, 0).performClick();
        assertEquals("https://portal.example", shownPage().getLastLoadedUrl());
        assertFalse(sheet.isShowing());

        pick("Favorites");
        sheet = shownSheet();
        sheet.findViewById(R.id.pagesDoneBtn).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void historySheetListsOpensDeletesClearsAndCloses() {
        activity.historyManager.addHistory("One", "https://example.org/1");
        activity.historyManager.addHistory("Two", "https://example.org/2");
        pick("Browsing History");
        Dialog sheet = shownSheet();
        // With entries present, the empty-state text is hidden. Rows run newest first, and an
        // entry just added reads "Just now".
        assertEquals(View.GONE, sheet.findViewById(R.id.pagesEmptyText).getVisibility());
        assertEquals("Two", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_history_title));
        assertEquals("Just now", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_history_time));

        // Deleting the top row leaves One. The action button then clears all history and brings
        // back the empty-state text.
        row(sheet, R.id.pagesRecyclerView, 0).findViewById(R.id.btn_delete_history).performClick();
        assertEquals("One", text(row(sheet, R.id.pagesRecyclerView, 0), R.id.tv_history_title));
        sheet.findViewById(R.id.pagesActionBtn).performClick();
        assertEquals("Browsing history cleared", toast());
        assertTrue(activity.historyManager.getHistory().isEmpty());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.pagesEmptyText).getVisibility());
        sheet.findViewById(R.id.pagesDoneBtn).performClick();
        assertFalse(sheet.isShowing());

        activity.historyManager.addHistory("One", "https://example.org/1");
        pick("Browsing History");
        // Tapping a history row loads its URL in the shown tab.
        row(shownSheet(), R.id.pagesRecyclerView, 0).performClick();
        assertEquals("https://example.org/1", shownPage().getLastLoadedUrl());
    }

    @Test
    public void pictureInPicture() {
        pick("Picture in Picture");
        // The home page has no video, so picture-in-picture only shows a toast.
        assertEquals("No video playing on homepage", toast());
    }

    @Test
    public void searchEngine() {
        // The item's title includes the active engine's name, DuckDuckGo when none is stored.
        pick("Search Engine (DuckDuckGo)");
        assertNotNull(shownSheet().findViewById(R.id.engineRecyclerView));
    }

    @Test
    public void sharePage() {
        activity.navigateCurrentTab("https://example.org/");
        // The title is set on the tab directly, because the share uses the tab's own title and
        // URL.
        activity.getCurrentTab().title = "Example";
        pick("Share Page");
        // The started activity is the chooser. The ACTION_SEND intent rides inside it as
        // EXTRA_INTENT, with the title as subject and the URL as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Example", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://example.org/", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearBrowsingData() {
        // History and a cookie are seeded first, so one pick can be shown to clear history,
        // cookies and the shown WebView's cache, history and form data.
        activity.historyManager.addHistory("One", "https://example.org/1");
        CookieManager.getInstance().setCookie("https://example.org", "a=1");
        pick("Clear Browsing Data");
        assertEquals("Browsing data cleared", toast());
        assertTrue(activity.historyManager.getHistory().isEmpty());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertTrue(shownPage().wasClearCacheCalled());
        assertTrue(shownPage().wasClearHistoryCalled());
        assertTrue(shownPage().wasClearFormDataCalled());
    }

    @Test
    public void helpAndSupport() {
        pick("Help & Support");
        assertNotNull(shownSheet().findViewById(R.id.helpAdblock));
    }
}
