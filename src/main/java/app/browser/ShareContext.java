package app.browser;

import android.content.Context;

/**
 * The context that MultiTaskRunnable's share branch starts the chooser from.
 */
public final class ShareContext {
    /**
     * The menu passes the activity here.
     */
    public final Context context;

    public ShareContext(Context context) {
        this.context = context;
    }
}
