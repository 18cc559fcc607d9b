/*
 * Immutable value type for one history entry, holding an id, title, URL and long timestamp;
 * equality, hash and text form are built from all four fields. The constructor checks id and url
 * for null but does not check title.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItem {
    public final String id;
    public final String title;
    public final String url;

    public final long timestamp;

    public HistoryItem(String id, String title, String url, long timestamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        HistoryItem historyItem = (HistoryItem) obj;
        if (!Intrinsics.areEqual(this.id, historyItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, historyItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, historyItem.url)) {
            return false;
        }
        return this.timestamp == historyItem.timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order id, title, url, timestamp with multiplier 31, so items
        // equal under equals hash the same.
        return Long.hashCode(this.timestamp) + ((this.url.hashCode() + ((this.title.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HistoryItem(id=" + this.id + ", title=" + this.title + ", url=" + this.url + ", timestamp=" + this.timestamp + ")";
    }
}
