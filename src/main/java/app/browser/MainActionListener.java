/*
 * Dispatches the main toolbar buttons through an action code: forward, home, tab switcher,
 * overflow menu, search engine dialog, clear address field, and back as the default. Most branches
 * call straight into MainActivity. The tab switcher branch builds a BottomSheetDialog from
 * tab_switcher_layout and wires its controls to ClearDialogListener, HelpDialogListener and
 * DismissListener. It then fills the list with populateTabSwitcher before showing the sheet. The
 * overflow branch builds a PopupMenu with item ids 1 to 10 and routes its clicks to
 * MenuItemClickListener.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import online.telronix.blackout.MainActivity;
import online.telronix.blackout.R;

public final class MainActionListener implements View.OnClickListener {

    /**
     * 0 forward, 1 home, 2 tab switcher, 3 overflow menu, 4 search engine, 5 clear address, and
     * any other value back.
     */
    public final int action;
    public final MainActivity activity;

    public MainActionListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Tab currentTab = mainActivity.getCurrentTab();
                if (currentTab != null) {
                    WebView webView = currentTab.webView;
                    // goForward runs only when the tab has a WebView and canGoForward is true.
                    // Otherwise the click does nothing.
                    if (webView != null && webView.canGoForward()) {
                        WebView webView2 = currentTab.webView;
                        if (webView2 != null) {
                            webView2.goForward();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Home reloads the current tab instead of opening a new one.
                mainActivity.navigateCurrentTab(mainActivity.homeUrl);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A new dialog and layout are inflated on every click, so each opening of the
                // switcher has its own views and listeners.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity);
                View sheet = LayoutInflater.from(mainActivity).inflate(R.layout.tab_switcher_layout, null);
                bottomSheetDialog.setContentView(sheet);
                final TextView tabsLabel = sheet.findViewById(R.id.btn_normal_tabs);
                final TextView privateTabsLabel = sheet.findViewById(R.id.btn_private_tabs);
                TextView newTabButton = sheet.findViewById(R.id.btn_new_tab);
                ImageView closeButton = sheet.findViewById(R.id.btn_close_tabs);
                TextView closeAllButton = sheet.findViewById(R.id.btn_close_all);
                final RecyclerView recyclerView = sheet.findViewById(R.id.tab_recycler);
                // Codes 0 and 1 switch between the normal and private lists. Both listeners get
                // the same two labels and list, so either can refill the whole sheet.
                tabsLabel.setOnClickListener(new ClearDialogListener(mainActivity, tabsLabel, privateTabsLabel, recyclerView, bottomSheetDialog, 0));
                privateTabsLabel.setOnClickListener(new ClearDialogListener(mainActivity, tabsLabel, privateTabsLabel, recyclerView, bottomSheetDialog, 1));
                // HelpDialogListener code 0 opens a home-page tab in the current mode and closes
                // the sheet.
                newTabButton.setOnClickListener(new HelpDialogListener(mainActivity, bottomSheetDialog, 0));
                closeButton.setOnClickListener(new DismissListener(bottomSheetDialog, 0));
                // Code 2 closes every tab in the current mode and reopens one at the home URL.
                closeAllButton.setOnClickListener(new ClearDialogListener(mainActivity, tabsLabel, privateTabsLabel, recyclerView, bottomSheetDialog, 2));
                // The list is filled before show, so the sheet opens already showing the current
                // tabs.
                MainActivity.populateTabSwitcher(tabsLabel, mainActivity, privateTabsLabel, recyclerView, bottomSheetDialog);
                bottomSheetDialog.show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The clicked view anchors the popup, so a null view fails here rather than inside
                // PopupMenu.
                Intrinsics.checkNotNull(view);
                final PopupMenu popupMenu = new PopupMenu(mainActivity, view);
                Tab currentTab2 = mainActivity.getCurrentTab();
                // Stays false when there is no current tab, which gives the 'Add to Favorites'
                // label.
                boolean favorite = false;
                if (currentTab2 != null) {
                    BrowserStore favoritesManager = mainActivity.favoritesManager;
                    if (favoritesManager != null) {
                        String url = currentTab2.url;
                        if (favoritesManager.isFavorite(url)) {
                            favorite = true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("favoritesManager");
                        throw null;
                    }
                }
                // The active engine's name goes into the label, so an engine named X reads 'Search
                // Engine (X)'.
                String engineName = mainActivity.getSearchEngineManager().getActiveEngine().name;
                Menu menu = popupMenu.getMenu();
                // The arguments are add(group, itemId, order, title). Ids run from 1 to 10 and
                // orders from 0 to 9, so items appear in insertion order.
                menu.add(0, 1, 0, "New Tab");
                // Ids 2 and 3 keep their numbers while their labels change with private mode and
                // favorite state.
                String privateModeLabel = mainActivity.isPrivateMode ? "Exit Private Mode" : "New Private Tab";
                menu.add(0, 2, 1, privateModeLabel);
                String favoriteLabel = favorite ? "Remove from Favorites" : "Add to Favorites";
                menu.add(0, 3, 2, favoriteLabel);
                menu.add(0, 4, 3, "Favorites");
                menu.add(0, 5, 4, "Browsing History");
                menu.add(0, 6, 5, "Picture in Picture");
                String searchEngineLabel = "Search Engine (" + engineName + ")";
                menu.add(0, 7, 6, searchEngineLabel);
                menu.add(0, 8, 7, "Share Page");
                menu.add(0, 9, 8, "Clear Browsing Data");
                menu.add(0, 10, 9, "Help & Support");
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(mainActivity));
                popupMenu.show();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.showSearchEngineDialog();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                TextView urlInput = mainActivity.chinUrlInput;
                if (urlInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                    throw null;
                }
                // Empties the address field. The null check above throws if the field was never
                // assigned.
                urlInput.setText("");
                ImageView clearButton = mainActivity.chinBtnClear;
                if (clearButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chinBtnClear");
                    throw null;
                }
                // The clear button is hidden once the field is empty.
                clearButton.setVisibility(View.GONE);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Mirrors the forward branch for back navigation and acts only when canGoBack is
                // true.
                Tab currentTab3 = mainActivity.getCurrentTab();
                if (currentTab3 != null) {
                    WebView webView3 = currentTab3.webView;
                    if (webView3 != null && webView3.canGoBack()) {
                        WebView webView4 = currentTab3.webView;
                        if (webView4 != null) {
                            webView4.goBack();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
