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

/**
 * Tab-switcher rows. A tap switches to the tab (action 3), and the close button removes it.
 */
public final class TabListAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final TextView emptyView;
    public final BottomSheetDialog dialog;
    public final RecyclerView recycler;
    public final List tabs;
    public final TextView tabCountView;

    public TabListAdapter(List list, MainActivity mainActivity, BottomSheetDialog sheetDialog, TextView textView, TextView textView2, RecyclerView recyclerView) {
        this.tabs = list;
        this.activity = mainActivity;
        this.dialog = sheetDialog;
        this.tabCountView = textView;
        this.emptyView = textView2;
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
    public final void onBindViewHolder(RecyclerView.ViewHolder z_2, int i) {
        Tab tab = (Tab) this.tabs.get(i);
        View view = z_2.itemView;
        View findViewById = view.findViewById(R.id.tab_root_layout);
        TextView textView = (TextView) view.findViewById(R.id.tab_title_text);
        TextView textView2 = (TextView) view.findViewById(R.id.tab_url_text);
        View findViewById2 = view.findViewById(R.id.tab_close_btn);
        textView.setText(tab.title);
        String str = tab.url;
        MainActivity mainActivity = this.activity;
        boolean areEqual = Intrinsics.areEqual(str, mainActivity.homeUrl);
        // The home page is shown as a fixed internal address instead of its real URL.
        textView2.setText(areEqual ? "blackout://newtab" : tab.url);
        // The highlighted row is chosen by comparing the tab id with the current tab's id.
        if (Intrinsics.areEqual(tab.id, mainActivity.currentTabId)) {
            findViewById.setBackgroundResource(R.drawable.bg_btn_pill_active);
        } else {
            findViewById.setBackgroundResource(R.drawable.bg_ghost_btn);
        }
        findViewById.setOnClickListener(new ItemClickListener(mainActivity, tab, this.dialog, 3));
        findViewById2.setOnClickListener(new TabCloseListener(mainActivity, tab, this.tabCountView, this.emptyView, this.recycler, this.dialog));
    }
}
