/*
 * Serves one RecyclerView that lists either favorites or history, chosen by kind. Each row shows
 * the item's text, opens the item through ItemClickListener on tap, and deletes it through
 * ItemActionListener, which rebuilds the list. The adapter keeps the dialog, empty text and
 * recycler only to hand them to those listeners, and it only reads the item list.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.NoSuchElementException;

import online.telronix.blackout.MainActivity;
import online.telronix.blackout.R;

public final class MixedListAdapter extends RecyclerView.Adapter {
    /**
     * 0 shows FavoriteItem rows and any other value shows HistoryItem rows, so items must hold
     * that type.
     */
    public final int kind;
    public final List items;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final TextView emptyText;
    public final RecyclerView recycler;

    public MixedListAdapter(List items, MainActivity activity, BottomSheetDialog dialog, TextView emptyText, RecyclerView recycler, int kind) {
        this.kind = kind;
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        this.emptyText = emptyText;
        this.recycler = recycler;
    }

    @Override
    public final int getItemCount() {
        // Both kinds count rows the same way.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The row is inflated without attaching it, because RecyclerView adds the row to
                // its parent itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite_row, viewGroup, false);
                return new RowViewHolder(inflate);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_row, viewGroup, false);
                return new RowViewHolder(inflate2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BottomSheetDialog sheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        List list = this.items;
        switch (this.kind) {
            case 0: {
                FavoriteItem favoriteItem = (FavoriteItem) list.get(i);
                View view = holder.itemView;
                View rowView = view.findViewById(R.id.favorite_row);
                TextView iconText = view.findViewById(R.id.tv_fav_initial);
                TextView titleText = view.findViewById(R.id.tv_fav_title);
                TextView urlText = view.findViewById(R.id.tv_fav_url);
                View deleteButton = view.findViewById(R.id.btn_delete_favorite);
                // The badge holds the first character of the trimmed title in upper case, or a
                // bullet when the title is blank: "  github " gives "G".
                boolean hasTitle = !StringsKt.isBlank(favoriteItem.title);
                String title = favoriteItem.title;
                String initial;
                if (hasTitle) {
                    String trimmed = StringsKt.trim(title).toString();
                    if (trimmed.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    initial = String.valueOf(Character.toUpperCase(trimmed.charAt(0)));
                } else {
                    initial = "\u2022";
                }
                // Only the badge view is null-checked; the other lookups are used directly.
                if (iconText != null) {
                    iconText.setText(initial);
                }
                titleText.setText(title);
                urlText.setText(favoriteItem.url);
                // A tap opens the favorite in the current tab, and the delete button removes it
                // and refreshes this sheet.
                rowView.setOnClickListener(new ItemClickListener(mainActivity, favoriteItem, sheetDialog, 0));
                deleteButton.setOnClickListener(new ItemActionListener(this.activity, favoriteItem, this.emptyText, this.recycler, this.dialog, 0));
                return;
            }
            default: {
                HistoryItem historyItem = (HistoryItem) list.get(i);
                View view = holder.itemView;
                View rowView = view.findViewById(R.id.history_row);
                TextView titleText = view.findViewById(R.id.tv_history_title);
                TextView urlText = view.findViewById(R.id.tv_history_url);
                TextView timeText = view.findViewById(R.id.tv_history_time);
                View deleteButton = view.findViewById(R.id.btn_delete_history);
                titleText.setText(historyItem.title);
                urlText.setText(historyItem.url);
                // Age is worked out in whole seconds, then in truncated minutes, hours and days.
                // For example, 90 s gives "1m ago", 7,200 s gives "2h ago", 100,000 s gives 27
                // hours and 1 day, shown as "Yesterday", and 259,200 s gives "3d ago". A timestamp
                // in the future gives negative seconds and so shows "Just now".
                long seconds = (System.currentTimeMillis() - historyItem.timestamp) / 1000;
                long secondsPerMinute = 60;
                long minutes = seconds / secondsPerMinute;
                long hours = minutes / secondsPerMinute;
                long days = hours / 24;
                timeText.setText(seconds < 60L ? "Just now"
                        : minutes < 60L ? minutes + "m ago" : hours < 24L ? hours + "h ago" : days == 1L ? "Yesterday" : days + "d ago");
                // Action 1 opens the history entry, and the delete action is also 1, which
                // ItemActionListener treats as history.
                rowView.setOnClickListener(new ItemClickListener(mainActivity, historyItem, sheetDialog, 1));
                deleteButton.setOnClickListener(new ItemActionListener(this.activity, historyItem, this.emptyText, this.recycler, this.dialog, 1));
                return;
            }
        }
    }
}
