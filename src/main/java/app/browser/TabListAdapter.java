/*
 * Binds the tab switcher list. Each row shows a tab's title and address, highlights the current
 * tab, switches to the tab when tapped, and closes it through TabCloseListener, which rebuilds the
 * switcher. The labels, recycler and dialog are kept only to pass on to that listener.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import online.telronix.blackout.MainActivity;
import online.telronix.blackout.R;

public final class TabListAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final TextView privateTabsLabel;
    public final BottomSheetDialog dialog;
    public final RecyclerView recycler;
    /**
     * The adapter only reads this list and never adds or removes tabs, so a closed tab disappears
     * only when populateTabSwitcher runs again.
     */
    public final List tabs;
    public final TextView tabsLabel;

    public TabListAdapter(List list, MainActivity mainActivity, BottomSheetDialog sheetDialog, TextView tabsLabel, TextView privateTabsLabel, RecyclerView recyclerView) {
        this.tabs = list;
        this.activity = mainActivity;
        this.dialog = sheetDialog;
        this.tabsLabel = tabsLabel;
        this.privateTabsLabel = privateTabsLabel;
        this.recycler = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_row, viewGroup, false);
        return new RowViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Tab tab = (Tab) this.tabs.get(i);
        View view = holder.itemView;
        View row = view.findViewById(R.id.tab_root_layout);
        TextView titleText = view.findViewById(R.id.tab_title_text);
        TextView urlText = view.findViewById(R.id.tab_url_text);
        View closeButton = view.findViewById(R.id.tab_close_btn);
        titleText.setText(tab.title);
        MainActivity mainActivity = this.activity;
        boolean isHome = Intrinsics.areEqual(tab.url, mainActivity.homeUrl);
        urlText.setText(isHome ? "blackout://newtab" : tab.url);
        // The highlighted row is chosen by comparing the tab id with the current tab's id.
        if (Intrinsics.areEqual(tab.id, mainActivity.currentTabId)) {
            // Both branches set a background, because a recycled row would otherwise keep the
            // highlight of the tab it showed last.
            row.setBackgroundResource(R.drawable.bg_btn_pill_active);
        } else {
            row.setBackgroundResource(R.drawable.bg_ghost_btn);
        }
        // Action 3 falls to ItemClickListener's default branch, which switches to this tab and
        // dismisses the sheet.
        row.setOnClickListener(new ItemClickListener(mainActivity, tab, this.dialog, 3));
        closeButton.setOnClickListener(new TabCloseListener(mainActivity, tab, this.tabsLabel, this.privateTabsLabel, this.recycler, this.dialog));
    }
}
