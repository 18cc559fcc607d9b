/*
 * Bare RecyclerView holder for a row view; binders find its children by id.
 */
package app.browser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public RowViewHolder(View view) {
        super(view);
    }
}
