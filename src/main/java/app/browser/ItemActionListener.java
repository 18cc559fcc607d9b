/*
 * Handles the delete button on a favorites or history row by removing the item from the matching
 * BrowserStore and then refilling the sheet's list. Both branches edit a copy of the stored list,
 * save the whole list back, and call the activity's populate method with the same empty text, list
 * and dialog the row was built with.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.telronix.blackout.MainActivity;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * 0 deletes a FavoriteItem and any other value deletes a HistoryItem, so item must hold the
     * matching type or the cast fails.
     */
    public final int action;
    public final MainActivity activity;
    public final TextView emptyText;
    public final BottomSheetDialog dialog;
    public final RecyclerView list;
    public final Object item;

    public ItemActionListener(MainActivity mainActivity, Object obj, TextView emptyText, RecyclerView recyclerView, BottomSheetDialog sheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.item = obj;
        this.emptyText = emptyText;
        this.list = recyclerView;
        this.dialog = sheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Each check throws when the captured activity, item or dialog is null, before any
                // storage is touched.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                FavoriteItem favoriteItem = (FavoriteItem) this.item;
                Intrinsics.checkNotNullParameter(favoriteItem, "$item");
                BottomSheetDialog sheetDialog = this.dialog;
                Intrinsics.checkNotNullParameter(sheetDialog, "$dialog");
                BrowserStore browserStore = mainActivity.favoritesManager;
                if (browserStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoritesManager");
                    throw null;
                }
                String favoriteId = favoriteItem.itemId;
                Intrinsics.checkNotNullParameter(favoriteId, "id");
                // Kotlin's toMutableList builds a new list, so the stored favorites change only
                // when saveFavorites writes the edited copy.
                ArrayList favorites = (ArrayList) CollectionsKt.toMutableList(browserStore.getFavorites());
                // Every entry the matcher accepts for this id is dropped, so duplicates sharing
                // the id go together. An id with no match leaves the list as it was, and the list
                // is saved unchanged.
                CollectionsKt.removeAll(favorites, new ItemMatcher(favoriteId, 1));
                browserStore.saveFavorites(favorites);
                // The list is rebuilt from storage and not patched in place, so the empty text
                // matches what was saved.
                MainActivity.populateFavorites(mainActivity, this.emptyText, this.list, sheetDialog);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                HistoryItem historyItem = (HistoryItem) this.item;
                Intrinsics.checkNotNullParameter(historyItem, "$item");
                BottomSheetDialog sheetDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(sheetDialog2, "$dialog");
                BrowserStore browserStore2 = mainActivity2.historyManager;
                if (browserStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyManager");
                    throw null;
                }
                // History deletion follows the same copy, filter and save steps, using its own
                // store and a different ItemMatcher second argument.
                String historyId = historyItem.id;
                Intrinsics.checkNotNullParameter(historyId, "id");
                ArrayList history = (ArrayList) CollectionsKt.toMutableList(browserStore2.getHistory());
                CollectionsKt.removeAll(history, new ItemMatcher(historyId, 3));
                browserStore2.saveHistory(history);
                MainActivity.populateHistory(mainActivity2, this.emptyText, this.list, sheetDialog2);
                return;
        }
    }
}
