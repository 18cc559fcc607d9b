package app.browser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMatcher implements Function1 {
    public final int kind;
    public final String key;

    public ItemMatcher(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FavoriteItem it = (FavoriteItem) obj;
                String url = this.key;
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it.url, url));
            case 1:
                FavoriteItem it2 = (FavoriteItem) obj;
                String id = this.key;
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it2.itemId, id));
            case 2:
                HistoryItem item = (HistoryItem) obj;
                String url2 = this.key;
                Intrinsics.checkNotNullParameter(url2, "$url");
                Intrinsics.checkNotNullParameter(item, "it");
                return Boolean.valueOf(Intrinsics.areEqual(item.url, url2));
            default:
                HistoryItem item2 = (HistoryItem) obj;
                String id2 = this.key;
                Intrinsics.checkNotNullParameter(id2, "$id");
                Intrinsics.checkNotNullParameter(item2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(item2.id, id2));
        }
    }
}
