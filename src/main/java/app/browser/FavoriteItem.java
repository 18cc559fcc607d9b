package app.browser;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItem {
    public final String itemId;
    public final String title;
    public final String url;
    public final long timestamp;

    public FavoriteItem(String id, String title, String url, long timestamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        this.itemId = id;
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteItem)) {
            return false;
        }
        FavoriteItem other = (FavoriteItem) obj;
        return Intrinsics.areEqual(this.itemId, other.itemId) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.url, other.url) && this.timestamp == other.timestamp;
    }

    public int hashCode() {
        int idHash = this.itemId.hashCode();
        return Long.hashCode(this.timestamp) + ((this.url.hashCode() + ((this.title.hashCode() + (idHash * 31)) * 31)) * 31);
    }

    public String toString() {
        return "FavoriteItem(id=" + this.itemId + ", title=" + this.title + ", url=" + this.url + ", timestamp=" + this.timestamp + ")";
    }
}
