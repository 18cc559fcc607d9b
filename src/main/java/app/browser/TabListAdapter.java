package app.browser;

import a0.Z_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m0.e_2;
import online.telronix.blackout.MainActivity;
import online.telronix.blackout.R;

/**
 * Tab-switcher rows. A tap switches to the tab (action 3), and the close button removes it.
 */
public final class TabListAdapter extends a0.C_2 {
    public final MainActivity activity;
    public final TextView emptyView;
    public final e_2 dialog;
    public final RecyclerView recycler;
    public final List tabs;
    public final TextView tabCountView;

    public TabListAdapter(List list, MainActivity mainActivity, e_2 sheetDialog, TextView textView, TextView textView2, RecyclerView recyclerView) {
        this.tabs = list;
        this.activity = mainActivity;
        this.dialog = sheetDialog;
        this.tabCountView = textView;
        this.emptyView = textView2;
        this.recycler = recyclerView;
    }

    @Override
    public final int a() {
        return this.tabs.size();
    }

    @Override
    public final Z_2 d(ViewGroup viewGroup) {
        M0.c.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_row, viewGroup, false);
        return new RowViewHolder(inflate);
    }

    @Override
    public final void c(Z_2 z_2, int i) {
        Tab tab = (Tab) this.tabs.get(i);
        View view = z_2.a;
        View findViewById = view.findViewById(R.id.tab_root_layout);
        TextView textView = (TextView) view.findViewById(R.id.tab_title_text);
        TextView textView2 = (TextView) view.findViewById(R.id.tab_url_text);
        View findViewById2 = view.findViewById(R.id.tab_close_btn);
        textView.setText(tab.title);
        String str = tab.url;
        MainActivity mainActivity = this.activity;
        boolean areEqual = M0.c.a(str, mainActivity.homeUrl);
        // The home page is shown as a fixed internal address instead of its real URL.
        textView2.setText(areEqual ? "blackout://newtab" : tab.url);
        // The highlighted row is chosen by comparing the tab id with currentUrl, so that field
        // must hold the current tab's id for the highlight to appear.
        if (M0.c.a(tab.id, mainActivity.currentUrl)) {
            findViewById.setBackgroundResource(R.drawable.bg_btn_pill_active);
        } else {
            findViewById.setBackgroundResource(R.drawable.bg_ghost_btn);
        }
        findViewById.setOnClickListener(new ItemClickListener(mainActivity, tab, this.dialog, 3));
        findViewById2.setOnClickListener(new TabCloseListener(mainActivity, tab, this.tabCountView, this.emptyView, this.recycler, this.dialog));
    }
}
