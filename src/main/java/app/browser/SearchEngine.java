package app.browser;

/**
 * One search engine: name for the hint, toast and menu label, label for the address bar's badge,
 * and a URL template whose one %s takes the encoded query.
 */
public final class SearchEngine {
    /**
     * This is the key kept in preferences; SearchEngineManager matches it exactly.
     */
    public final String id;
    public final String name;
    public final String label;
    public final String urlTemplate;

    public SearchEngine(String id, String name, String label, String urlTemplate) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.urlTemplate = urlTemplate;
    }
}
