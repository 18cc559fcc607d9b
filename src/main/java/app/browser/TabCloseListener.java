package app.browser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import m0.e_2;
import online.telronix.blackout.MainActivity;

/**
 * Close button on a tab-switcher row: it closes the tab, then rebuilds the switcher so the count
 * and empty label stay in step.
 */
public final class TabCloseListener implements View.OnClickListener {
    public final MainActivity activity;
    public final e_2 dialog;
    public final RecyclerView recycler;
    public final Tab tab;
    public final TextView tabCountView;
    public final TextView emptyView;

    public TabCloseListener(MainActivity mainActivity, Tab tab, TextView textView, TextView textView2, RecyclerView recyclerView, e_2 sheetDialog) {
        this.activity = mainActivity;
        this.tab = tab;
        this.tabCountView = textView;
        this.emptyView = textView2;
        this.recycler = recyclerView;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        M0.c.e(mainActivity, "this$0");
        Tab tab = this.tab;
        M0.c.e(tab, "$tab");
        e_2 sheetDialog = this.dialog;
        M0.c.e(sheetDialog, "$dialog");
        // The close runs first so the rebuilt list no longer contains this tab.
        mainActivity.closeTab(tab);
        MainActivity.populateTabSwitcher(this.tabCountView, mainActivity, this.emptyView, this.recycler, sheetDialog);
    }
}
