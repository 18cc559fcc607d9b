package app.browser;

public final class FavoriteItem {
    public final String itemId;
    public final String title;
    public final String url;
    public final long timestamp;

    public FavoriteItem(String id, String title, String url, long timestamp) {
        M0.c.e(id, "id");
        M0.c.e(url, "url");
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
        return M0.c.a(this.itemId, other.itemId) && M0.c.a(this.title, other.title) && M0.c.a(this.url, other.url) && this.timestamp == other.timestamp;
    }

    public int hashCode() {
        int idHash = this.itemId.hashCode();
        return Long.hashCode(this.timestamp) + ((this.url.hashCode() + ((this.title.hashCode() + (idHash * 31)) * 31)) * 31);
    }

    public String toString() {
        return "FavoriteItem(id=" + this.itemId + ", title=" + this.title + ", url=" + this.url + ", timestamp=" + this.timestamp + ")";
    }
}
