package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class BrowserStore {
    public final SharedPreferences prefs;

    public BrowserStore(Context context, int kind) {
        Intrinsics.checkNotNullParameter(context, "context");
        switch (kind) {
            case 1:
                SharedPreferences sharedPreferences = context.getSharedPreferences("blackout_history_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                this.prefs = sharedPreferences;
                break;
            default:
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("blackout_favorites_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                this.prefs = sharedPreferences2;
                if (!sharedPreferences2.contains("favorites_initialized")) {
                    List<FavoriteItem> defaultFavorites = CollectionsKt.listOf(new FavoriteItem[]{
                        new FavoriteItem("1", "Example Portal", "https://portal.example", System.currentTimeMillis()),
                        new FavoriteItem("2", "DuckDuckGo", "https://duckduckgo.com", System.currentTimeMillis()),
                        new FavoriteItem("3", "YouTube", "https://m.youtube.com", System.currentTimeMillis()),
                        new FavoriteItem("4", "GitHub", "https://github.com", System.currentTimeMillis()),
                        new FavoriteItem("5", "Wikipedia", "https://en.wikipedia.org", System.currentTimeMillis())
                    });
                    saveFavorites(defaultFavorites);
                    sharedPreferences2.edit().putBoolean("favorites_initialized", true).apply();
                }
                break;
        }
    }

    public boolean addFavorite(String title, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        if (StringsKt.isBlank(url) || url.startsWith("file://") || url.equals("blackout://newtab")) {
            return false;
        }
        ArrayList current = (ArrayList) CollectionsKt.toMutableList(getFavorites());
        if (!current.isEmpty()) {
            Iterator it = current.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((FavoriteItem) it.next()).url, url)) {
                    return false;
                }
            }
        }
        String finalTitle = StringsKt.isBlank(title) ? url : title;
        current.add(0, new FavoriteItem(String.valueOf(System.currentTimeMillis()), finalTitle, url, System.currentTimeMillis()));
        saveFavorites(current);
        return true;
    }

    public void addHistory(String title, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        if (StringsKt.isBlank(url) || url.startsWith("file://") || url.equals("blackout://newtab")) {
            return;
        }
        ArrayList<HistoryItem> current = (ArrayList) CollectionsKt.toMutableList(getHistory());
        CollectionsKt.removeAll(current, new ItemMatcher(url, 2));
        String finalTitle = StringsKt.isBlank(title) ? url : title;
        current.add(0, new HistoryItem(String.valueOf(System.currentTimeMillis()), finalTitle, url, System.currentTimeMillis()));
        if (current.size() > 200) {
            current.subList(200, current.size()).clear();
        }
        saveHistory(current);
    }

    public List<FavoriteItem> getFavorites() {
        String raw = this.prefs.getString("favorites_items", null);
        if (raw == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(raw);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject o = array.getJSONObject(i);
                String id = o.getString("id");
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                String title = o.getString("title");
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String url = o.getString("url");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                items.add(new FavoriteItem(id, title, url, o.getLong("timestamp")));
            }
        } catch (Exception e) { }
        return items;
    }

    public List<HistoryItem> getHistory() {
        String raw = this.prefs.getString("history_items", null);
        if (raw == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(raw);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject o = array.getJSONObject(i);
                String id = o.getString("id");
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                String title = o.getString("title");
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String url = o.getString("url");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                items.add(new HistoryItem(id, title, url, o.getLong("timestamp")));
            }
        } catch (Exception e) { }
        return items;
    }

    public boolean isFavorite(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (StringsKt.isBlank(url) || url.startsWith("file://") || url.equals("blackout://newtab")) {
            return false;
        }
        List<FavoriteItem> current = getFavorites();
        if (current.isEmpty()) {
            return false;
        }
        Iterator it = current.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((FavoriteItem) it.next()).url, url)) {
                return true;
            }
        }
        return false;
    }

    public void saveFavorites(List<FavoriteItem> list) {
        try {
            JSONArray array = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FavoriteItem item = (FavoriteItem) it.next();
                JSONObject o = new JSONObject();
                o.put("id", item.itemId);
                o.put("title", item.title);
                o.put("url", item.url);
                o.put("timestamp", item.timestamp);
                array.put(o);
            }
            this.prefs.edit().putString("favorites_items", array.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void saveHistory(ArrayList list) {
        try {
            JSONArray array = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                HistoryItem item = (HistoryItem) it.next();
                JSONObject o = new JSONObject();
                o.put("id", item.id);
                o.put("title", item.title);
                o.put("url", item.url);
                o.put("timestamp", item.timestamp);
                array.put(o);
            }
            this.prefs.edit().putString("history_items", array.toString()).apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows the exception as is, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
