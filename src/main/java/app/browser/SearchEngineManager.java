/*
 * Offers four built-in search engines and picks the active one from a private preferences file.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The search engines on offer and the one in use: the stored choice, else the first, the default.
 */
public final class SearchEngineManager {
    /**
     * List order matters: index 0, DuckDuckGo, is the fallback engine.
     */
    public static final List<SearchEngine> engines = Arrays.asList(
            new SearchEngine("duckduckgo", "DuckDuckGo", "D", "https://duckduckgo.com/?q=%s"),
            new SearchEngine("google", "Google", "G", "https://www.google.com/search?q=%s"),
            new SearchEngine("bing", "Bing", "B", "https://www.bing.com/search?q=%s"),
            new SearchEngine("startpage", "Startpage", "S", "https://www.startpage.com/do/search?q=%s"));

    public final SharedPreferences prefs;

    public SearchEngineManager(Context context) {
        this.prefs = context.getSharedPreferences("blackout_search_prefs", Context.MODE_PRIVATE);
    }

    public final SearchEngine getActiveEngine() {
        // A missing key gives null, which matches no id. An unset choice or an unknown stored id
        // therefore both return the first engine, which is why MainActivityTest expects the hint
        // "Search DuckDuckGo or URL".
        String id = this.prefs.getString("selected_search_engine_id", null);
        for (SearchEngine engine : engines) {
            if (engine.id.equals(id)) {
                return engine;
            }
        }
        return engines.get(0);
    }
}
