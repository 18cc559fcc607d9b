package app.browser;

import L0.l_2;

public final class ItemMatcher implements l_2 {
    public final int kind;
    public final String key;

    public ItemMatcher(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object b(Object obj) {
        switch (this.kind) {
            case 0:
                FavoriteItem it = (FavoriteItem) obj;
                String url = this.key;
                M0.c.e(url, "$url");
                M0.c.e(it, "it");
                return Boolean.valueOf(M0.c.a(it.url, url));
            case 1:
                FavoriteItem it2 = (FavoriteItem) obj;
                String id = this.key;
                M0.c.e(id, "$id");
                M0.c.e(it2, "it");
                return Boolean.valueOf(M0.c.a(it2.itemId, id));
            case 2:
                HistoryItem item = (HistoryItem) obj;
                String url2 = this.key;
                M0.c.e(url2, "$url");
                M0.c.e(item, "it");
                return Boolean.valueOf(M0.c.a(item.url, url2));
            default:
                HistoryItem item2 = (HistoryItem) obj;
                String id2 = this.key;
                M0.c.e(id2, "$id");
                M0.c.e(item2, "it");
                return Boolean.valueOf(M0.c.a(item2.id, id2));
        }
    }
}
