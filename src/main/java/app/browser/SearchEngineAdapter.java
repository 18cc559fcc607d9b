/*
 * Lists the search engines in a bottom sheet and marks the one the SearchEngineManager reports as
 * active. Tapping an engine makes it active through ItemClickListener action 2, which saves its
 * id, shows a toast, refreshes the chin and closes the sheet.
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

public final class SearchEngineAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final List engines;

    public SearchEngineAdapter(List list, MainActivity mainActivity, BottomSheetDialog sheetDialog) {
        this.engines = list;
        this.activity = mainActivity;
        this.dialog = sheetDialog;
    }

    @Override
    public final int getItemCount() {
        return this.engines.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated without attaching it, because RecyclerView adds it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_engine_row, viewGroup, false);
        return new RowViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SearchEngine searchEngine = (SearchEngine) this.engines.get(i);
        View view = holder.itemView;
        View row = view.findViewById(R.id.root_layout);
        TextView titleText = view.findViewById(R.id.engine_title_text);
        TextView nameText = view.findViewById(R.id.engine_name_text);
        TextView urlText = view.findViewById(R.id.engine_url_text);
        TextView selectedCheck = view.findViewById(R.id.engine_selected_check);
        titleText.setText(searchEngine.label);
        nameText.setText(searchEngine.name);
        urlText.setText(searchEngine.urlTemplate);
        MainActivity mainActivity = this.activity;
        // The active engine is fetched from the manager on each bind and matched by id, not by
        // object identity.
        if (Intrinsics.areEqual(searchEngine.id, mainActivity.getSearchEngineManager().getActiveEngine().id)) {
            // Only one row should show the check mark at a time.
            selectedCheck.setVisibility(View.VISIBLE);
            row.setBackgroundResource(R.drawable.bg_btn_pill_active);
        } else {
            // Recycled rows keep their last state, so the check and background are reset here for
            // every engine that is not active.
            selectedCheck.setVisibility(View.GONE);
            row.setBackgroundResource(R.drawable.bg_ghost_btn);
        }
        // A new listener is set on each bind so that a reused row points at the engine it now
        // shows.
        row.setOnClickListener(new ItemClickListener(mainActivity, searchEngine, this.dialog, 2));
    }
}
