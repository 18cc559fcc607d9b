/*
 * Fires the shown tab's WebChromeClient and WebViewClient callbacks by hand, then checks the
 * progress bar, the tab's url and title, the address bar and the stored history.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.HistoryItem;
import app.browser.Tab;

import java.util.List;

import org.junit.Test;

public class PageLoadTest extends BrowserTestBase {
    private WebChromeClient chrome() {
        return shownPage().getWebChromeClient();
    }

    private List<HistoryItem> history() {
        return activity.historyManager.getHistory();
    }

    @Test
    public void progressShowsOnlyBetween1And99AndOnlyForTheShownTab() {
        WebView first = webView();
        // The bar shows at 40 and reports that value; 100 and 0 both hide it.
        chrome().onProgressChanged(first, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        chrome().onProgressChanged(first, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        chrome().onProgressChanged(first, 0);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // The first tab's chrome client is kept and a second tab is opened. Progress from the tab
        // that is now hidden leaves the bar hidden.
        WebChromeClient background = chrome();
        activity.openTab(activity.homeUrl, false);
        background.onProgressChanged(first, 40);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void aTitleGoesToTheTabAndTheHistory() {
        activity.navigateCurrentTab("https://example.org/");
        // The received title goes to the tab and to the newest history entry for the navigated
        // URL.
        chrome().onReceivedTitle(webView(), "Example");
        assertEquals("Example", activity.getCurrentTab().title);
        assertEquals("Example", history().get(0).title);
        assertEquals("https://example.org/", history().get(0).url);
    }

    @Test
    public void aFinishedPageIsRecordedAndFollowedByTheAddressBar() {
        activity.navigateCurrentTab("https://example.org/");
        // The page finishes at a different URL than the one navigated, as when a link is followed.
        // The tab, the history and the address bar take the finished URL, and the bar shows only
        // its host, example.net.
        finishPage("https://example.net/linked");
        Tab tab = activity.getCurrentTab();
        assertEquals("https://example.net/linked", tab.url);
        assertEquals("example.net", activity.chinUrlInput.getText().toString());
        assertEquals("https://example.net/linked", history().get(0).url);
    }

    @Test
    public void privateTabsHomeAndFilePagesAreNeverRecorded() {
        finishPage(activity.homeUrl);
        chrome().onReceivedTitle(webView(), "New Tab");
        finishPage("file:///sdcard/page.html");
        activity.openTab("https://example.org/", true);
        finishPage("https://example.org/");
        chrome().onReceivedTitle(webView(), "Secret");
        assertTrue(history().isEmpty());
    }
}
