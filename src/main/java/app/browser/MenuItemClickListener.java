/*
 * Handles an overflow-menu pick by its item id. The actions are opening normal or private tabs,
 * toggling a favorite for the current page, opening the pages, search-engine and help dialogs,
 * starting picture-in-picture, sharing, and wiping browsing data. The current tab is read once
 * before the switch and may be null; the branches that use it check for that first. Handled ids
 * return true, and any other id returns false.
 */
package app.browser;

import kotlin.collections.CollectionsKt;

import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;

import online.telronix.blackout.MainActivity;

/**
 * The overflow menu's items, by the ids 1 to 10 that MainActionListener gives them.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity mainActivity = this.activity;
        Tab currentTab = mainActivity.getCurrentTab();
        switch (item.getItemId()) {
            case 1:
                // The new home tab takes the activity's current mode, so it is private while
                // private mode is on.
                mainActivity.openTab(mainActivity.homeUrl, mainActivity.isPrivateMode);
                return true;
            case 2:
                // This one id toggles. In private mode it leaves private mode; otherwise it opens
                // a private home tab, and OverflowMenuTest shows that this puts the activity into
                // private mode.
                if (mainActivity.isPrivateMode) {
                    mainActivity.setPrivateMode(false);
                } else {
                    mainActivity.openTab(mainActivity.homeUrl, true);
                }
                return true;
            case 3: {
                BrowserStore favorites = mainActivity.favoritesManager;
                if (currentTab == null || currentTab.url.equals(mainActivity.homeUrl) || currentTab.url.startsWith("file://")) {
                    Toast.makeText(mainActivity, "Cannot bookmark homepage", Toast.LENGTH_SHORT).show();
                } else if (favorites.isFavorite(currentTab.url)) {
                    // Removal copies the stored list, drops the entries that the ItemMatcher built
                    // from this URL accepts, and saves the whole list back.
                    ArrayList list = (ArrayList) CollectionsKt.toMutableList(favorites.getFavorites());
                    CollectionsKt.removeAll(list, new ItemMatcher(currentTab.url, 0));
                    favorites.saveFavorites(list);
                    Toast.makeText(mainActivity, "Removed from Favorites", Toast.LENGTH_SHORT).show();
                } else if (favorites.addFavorite(currentTab.title, currentTab.url)) {
                    Toast.makeText(mainActivity, "Saved to Favorites", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mainActivity, "Already in Favorites", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 4:
                mainActivity.showPagesDialog(0);
                return true;
            case 5:
                mainActivity.showPagesDialog(1);
                return true;
            case 6:
                mainActivity.requestPip();
                return true;
            case 7:
                mainActivity.showSearchEngineDialog();
                return true;
            case 8:
                if (currentTab != null) {
                    // The share subject and text come from the tab's title and URL;
                    // OverflowMenuTest reads them back from the chooser it starts.
                    new MultiTaskRunnable(new ShareContext(mainActivity), currentTab.title, currentTab.url).run();
                }
                return true;
            case 9: {
                // Only the history_items key is removed from history's preferences, and afterwards
                // getHistory reads empty. Cookies are then dropped with no completion callback.
                mainActivity.historyManager.prefs.edit().remove("history_items").apply();
                CookieManager.getInstance().removeAllCookies(null);
                // Normal and private tabs are merged into one copy so that every open tab is
                // wiped. Tabs with no WebView are skipped. clearCache(true) also deletes the disk
                // cache.
                ArrayList<Tab> all = new ArrayList<Tab>(mainActivity.tabs);
                all.addAll(mainActivity.privateTabs);
                for (Tab tab : all) {
                    WebView webView = tab.webView;
                    if (webView != null) {
                        webView.clearCache(true);
                        webView.clearHistory();
                        webView.clearFormData();
                    }
                }
                Toast.makeText(mainActivity, "Browsing data cleared", Toast.LENGTH_SHORT).show();
                return true;
            }
            case 10:
                mainActivity.showHelpDialog();
                return true;
            default:
                return false;
        }
    }
}
