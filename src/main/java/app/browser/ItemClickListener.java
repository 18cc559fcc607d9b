/*
 * Handles taps on rows in the bottom-sheet lists. The action code decides whether the item is a
 * favorite or history entry to open in the current tab, a search engine to make active, or a tab
 * to switch to. Every branch dismisses the dialog after acting.
 */
package app.browser;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.Toast;

import online.telronix.blackout.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 means a favorite, 1 a history entry and 2 a search engine; any other value treats item as
     * a Tab, and a mismatched item fails the cast.
     */
    public final int action;
    public final MainActivity activity;
    public final Object item;
    public final BottomSheetDialog dialog;

    public ItemClickListener(MainActivity mainActivity, Object obj, BottomSheetDialog sheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.item = obj;
        this.dialog = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = this.activity;
                FavoriteItem favoriteItem = (FavoriteItem) this.item;
                mainActivity.navigateCurrentTab(favoriteItem.url);
                this.dialog.dismiss();
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                HistoryItem historyItem = (HistoryItem) this.item;
                mainActivity.navigateCurrentTab(historyItem.url);
                this.dialog.dismiss();
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                SearchEngine searchEngine = (SearchEngine) this.item;
                SearchEngineManager searchEngineManager = mainActivity.getSearchEngineManager();
                String engineId = searchEngine.id;
                // The choice is saved by writing the engine id into the manager's preferences
                // under selected_search_engine_id, and apply returns before the write reaches
                // disk.
                searchEngineManager.prefs.edit().putString("selected_search_engine_id", engineId).apply();
                Toast.makeText(mainActivity, "Search engine set to " + searchEngine.name, Toast.LENGTH_SHORT).show();
                // The chin is refreshed for the current tab once the engine has changed.
                mainActivity.updateChinUi(mainActivity.getCurrentTab());
                this.dialog.dismiss();
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Tab tab = (Tab) this.item;
                mainActivity.switchToTab(tab);
                this.dialog.dismiss();
                return;
            }
        }
    }
}
