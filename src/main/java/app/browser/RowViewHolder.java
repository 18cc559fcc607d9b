package app.browser;

import a0.Z_2;

import android.view.View;

/**
 * Plain holder; every adapter here looks up its row children on each bind.
 */
public final class RowViewHolder extends Z_2 {
    public RowViewHolder(View view) {
        super(view);
    }
}
