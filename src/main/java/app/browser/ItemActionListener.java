package app.browser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import m0.e_2;
import online.telronix.blackout.MainActivity;

/**
 * Delete handler for a favorite (action 0) or history row (other values); after saving, it
 * rebuilds the sheet list.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final TextView label;
    public final e_2 dialog;
    public final RecyclerView list;
    public final Object item;

    public ItemActionListener(MainActivity mainActivity, Object obj, TextView textView, RecyclerView recyclerView, e_2 sheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.item = obj;
        this.label = textView;
        this.list = recyclerView;
        this.dialog = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                M0.c.e(mainActivity, "this$0");
                FavoriteItem favoriteItem = (FavoriteItem) this.item;
                M0.c.e(favoriteItem, "$item");
                e_2 sheetDialog = this.dialog;
                M0.c.e(sheetDialog, "$dialog");
                BrowserStore browserStore = mainActivity.favoritesManager;
                if (browserStore == null) {
                    M0.c.g("favoritesManager");
                    throw null;
                }
                String str = favoriteItem.id;
                M0.c.e(str, "id");
                // The removal works on a copy of the stored list, and the whole filtered list is
                // then saved back.
                ArrayList arrayList = I0.c.H0(browserStore.getFavorites());
                // ItemMatcher removes entries by id, so every entry with that id is removed, not
                // only the first.
                I0.i_2.F0(arrayList, new ItemMatcher(str, 1));
                browserStore.saveFavorites(arrayList);
                // The list is rebuilt from storage and not patched in place, so the counter label
                // matches what was saved.
                MainActivity.populateFavorites(mainActivity, this.label, this.list, sheetDialog);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                M0.c.e(mainActivity2, "this$0");
                HistoryItem historyItem = (HistoryItem) this.item;
                M0.c.e(historyItem, "$item");
                e_2 sheetDialog2 = this.dialog;
                M0.c.e(sheetDialog2, "$dialog");
                BrowserStore browserStore2 = mainActivity2.historyManager;
                if (browserStore2 == null) {
                    M0.c.g("historyManager");
                    throw null;
                }
                String str2 = historyItem.id;
                M0.c.e(str2, "id");
                ArrayList arrayList2 = I0.c.H0(browserStore2.getHistory());
                I0.i_2.F0(arrayList2, new ItemMatcher(str2, 3));
                browserStore2.saveHistory(arrayList2);
                MainActivity.populateHistory(mainActivity2, this.label, this.list, sheetDialog2);
                return;
        }
    }
}
