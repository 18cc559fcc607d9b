/*
 * Closes the chosen tab through the activity, then rebuilds the whole tab switcher from the
 * updated lists, reusing the labels, list and dialog captured when the row was bound.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import online.telronix.blackout.MainActivity;

/**
 * Close button on a tab-switcher row: it closes the tab, then rebuilds the switcher so the two
 * tab counts stay in step.
 */
public final class TabCloseListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final RecyclerView recycler;
    public final Tab tab;
    public final TextView tabsLabel;
    public final TextView privateTabsLabel;

    public TabCloseListener(MainActivity mainActivity, Tab tab, TextView tabsLabel, TextView privateTabsLabel, RecyclerView recyclerView, BottomSheetDialog sheetDialog) {
        this.activity = mainActivity;
        this.tab = tab;
        this.tabsLabel = tabsLabel;
        this.privateTabsLabel = privateTabsLabel;
        this.recycler = recyclerView;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Each check throws when its captured value is null, before the tab is closed.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Tab tab = this.tab;
        Intrinsics.checkNotNullParameter(tab, "$tab");
        BottomSheetDialog sheetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(sheetDialog, "$dialog");
        // The tab must be closed first, because rebuilding before it would still show the closed
        // tab and the old counts.
        mainActivity.closeTab(tab);
        // The activity is the second argument here, placed between the two labels.
        MainActivity.populateTabSwitcher(this.tabsLabel, mainActivity, this.privateTabsLabel, this.recycler, sheetDialog);
    }
}
