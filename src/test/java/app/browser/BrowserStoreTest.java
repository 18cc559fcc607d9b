/*
 * Checks BrowserStore on Robolectric's application context. Second argument 0 gives the favorites
 * store and 1 the history store. A fresh instance reading the saved count shows that the lists
 * persist.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFavoriteIsSavedOnceAndNeverForHomeOrFilePages() {
        BrowserStore favorites = new BrowserStore(context, 0);
        // A new favorites store starts with five entries, so one successful add makes six.
        assertEquals(5, favorites.getFavorites().size());
        // A blank title is replaced by the URL, and the new favorite is put at index 0.
        assertTrue(favorites.addFavorite(" ", "https://example.org/"));
        assertEquals("https://example.org/", favorites.getFavorites().get(0).title);
        assertFalse(favorites.addFavorite("Again", "https://example.org/"));
        assertFalse(favorites.addFavorite("Home", "file:///android_asset/ui/index.html"));
        assertFalse(favorites.addFavorite("New Tab", "blackout://newtab"));
        // A separate instance reads six, proving addFavorite persisted the list.
        assertEquals(6, new BrowserStore(context, 0).getFavorites().size());
    }

    @Test
    public void historyKeepsOneEntryPerUrlNewestFirstAndAtMost200() {
        BrowserStore history = new BrowserStore(context, 1);
        // Adds 205 distinct URLs, 0 to 204, against the 200 cap, so 0 to 4 are dropped. Re-adding
        // 203 moves it to the front under its new title rather than adding a second entry. The
        // order then is 203 ("Again"), 204, 202, 201, and so on down to 5 at index 199.
        for (int i = 0; i < 205; i++) {
            history.addHistory("Page " + i, "https://example.org/" + i);
        }
        history.addHistory("Again", "https://example.org/203");
        List<HistoryItem> items = history.getHistory();
        assertEquals(200, items.size());
        assertEquals("Again", items.get(0).title);
        assertEquals("https://example.org/204", items.get(1).url);
        assertEquals("https://example.org/202", items.get(2).url);
        assertEquals("https://example.org/5", items.get(199).url);
    }
}
