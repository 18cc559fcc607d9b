/*
 * Handles two buttons of a favorites or history bottom sheet, and the action code given at
 * construction picks the behaviour: 0 saves the current tab as a favorite, and any other value
 * wipes the stored browsing history. Both paths read the current tab and the favorites or history
 * store from MainActivity. They then call MainActivity's populate method with the sheet's
 * empty-text label, list and dialog, so the open sheet redraws in place. The store fields must be
 * assigned before a click, or the click throws.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import online.telronix.blackout.MainActivity;

public final class BookmarkClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 adds a favorite, and every other value clears history.
     */
    public final int action;

    public final MainActivity activity;
    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public final BottomSheetDialog dialog;

    public BookmarkClickListener(MainActivity mainActivity, TextView textView, RecyclerView recyclerView, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.emptyText = textView;
        this.recyclerView = recyclerView;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        TextView emptyText = this.emptyText;
        RecyclerView recyclerView = this.recyclerView;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Tab currentTab = mainActivity.getCurrentTab();
                if (currentTab != null && !Intrinsics.areEqual(currentTab.url, mainActivity.homeUrl)) {
                    if (!StringsKt.startsWith(currentTab.url, "file://", false)) {
                        BrowserStore favoritesManager = mainActivity.favoritesManager;
                        if (favoritesManager != null) {
                            // A false result shows the 'Already in Favorites' toast and leaves the
                            // list as it is. Only a true result refreshes the sheet.
                            boolean added = favoritesManager.addFavorite(currentTab.title, currentTab.url);
                            if (added) {
                                Toast.makeText(mainActivity, "Saved to Favorites", Toast.LENGTH_SHORT).show();
                                MainActivity.populateFavorites(mainActivity, emptyText, recyclerView, bottomSheetDialog);
                                return;
                            }
                            Toast.makeText(mainActivity, "Already in Favorites", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Raised when the lateinit-style store field is still null, so the click
                        // fails with an exception instead of doing nothing.
                        Intrinsics.throwUninitializedPropertyAccessException("favoritesManager");
                        throw null;
                    }
                    Toast.makeText(mainActivity, "Cannot bookmark homepage", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(mainActivity, "Cannot bookmark homepage", Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                BrowserStore historyManager = mainActivity.historyManager;
                if (historyManager != null) {
                    // Removes the whole history_items key from the store's SharedPreferences in
                    // one edit, so every entry goes at once. The sheet is repopulated right after.
                    historyManager.prefs.edit().remove("history_items").apply();
                    MainActivity.populateHistory(mainActivity, emptyText, recyclerView, bottomSheetDialog);
                    Toast.makeText(mainActivity, "Browsing history cleared", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("historyManager");
                throw null;
        }
    }
}
