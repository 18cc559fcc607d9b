package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.telronix.blackout.MainActivity;

/**
 * Delete handler for a favorite (action 0) or history row (other values); after saving, it
 * rebuilds the sheet list.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final TextView label;
    public final BottomSheetDialog dialog;
    public final RecyclerView list;
    public final Object item;

    public ItemActionListener(MainActivity mainActivity, Object obj, TextView textView, RecyclerView recyclerView, BottomSheetDialog sheetDialog, int i) {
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
                String str = favoriteItem.itemId;
                Intrinsics.checkNotNullParameter(str, "id");
                // The removal works on a copy of the stored list, and the whole filtered list is
                // then saved back.
                ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList(browserStore.getFavorites());
                // ItemMatcher removes entries by id, so every entry with that id is removed, not
                // only the first.
                CollectionsKt.removeAll(arrayList, new ItemMatcher(str, 1));
                browserStore.saveFavorites(arrayList);
                // The list is rebuilt from storage and not patched in place, so the counter label
                // matches what was saved.
                MainActivity.populateFavorites(mainActivity, this.label, this.list, sheetDialog);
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
                String str2 = historyItem.id;
                Intrinsics.checkNotNullParameter(str2, "id");
                ArrayList arrayList2 = (ArrayList) CollectionsKt.toMutableList(browserStore2.getHistory());
                CollectionsKt.removeAll(arrayList2, new ItemMatcher(str2, 3));
                browserStore2.saveHistory(arrayList2);
                MainActivity.populateHistory(mainActivity2, this.label, this.list, sheetDialog2);
                return;
        }
    }
}
