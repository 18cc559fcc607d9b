package app.browser;

import a0.c0_2;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ThreadPoolExecutor;

import online.telronix.blackout.MainActivity;

/**
 * Runnable with three behaviours chosen by action: 0 updates UI and history for a tab URL, 1
 * launches a share chooser, other values start emoji metadata loading.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int action;

    public final Object target;
    public final Object secondary;
    public final Object primary;

    /**
     * This constructor fixes action 1 and stores title and url in the opposite slots to the
     * general constructor, matching how case 1 reads them.
     */
    public MultiTaskRunnable(ShareContext shareContext, String title, String url) {
        this.action = 1;
        this.target = shareContext;
        this.secondary = title;
        this.primary = url;
    }

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.target = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int i = MainActivity.NO_FLAGS;
                MainActivity mainActivity = (MainActivity) this.target;
                M0.c.e(mainActivity, "this$0");
                Tab tab = (Tab) this.primary;
                M0.c.e(tab, "$tab");
                Tab currentTab = mainActivity.getCurrentTab();
                // The address bar is updated only when the reported tab is the one on screen;
                // background tabs do not overwrite it.
                if (M0.c.a(currentTab != null ? currentTab.id : null, tab.id)) {
                    mainActivity.updateChinUi(tab);
                }
                if (!tab.isPrivate) {
                    String url = (String) this.secondary;
                    // Private tabs, null URLs, local file pages and the internal new-tab page are
                    // never written to history.
                    if (url != null && !url.startsWith("file://") && !url.equals("blackout://newtab")) {
                        BrowserStore historyManager = mainActivity.historyManager;
                        if (historyManager != null) {
                            historyManager.addHistory(tab.title, url);
                            return;
                        } else {
                            M0.c.g("historyManager");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 1:
                ShareContext shareContext = (ShareContext) this.target;
                M0.c.e(shareContext, "this$0");
                String title = (String) this.secondary;
                M0.c.e(title, "$title");
                String url2 = (String) this.primary;
                M0.c.e(url2, "$url");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", title);
                    intent.putExtra("android.intent.extra.TEXT", url2);
                    shareContext.context.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                A.h loader = (A.h) this.target;
                c0_2 emojiCreateCallback = (c0_2) this.primary;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondary;
                loader.getClass();
                try {
                    Context context = (Context) loader.b;
                    a0.y_2 config = c0_2.h(context);
                    if (config != null) {
                        androidx.emoji2.text.p_2 metadataLoader = (androidx.emoji2.text.p_2) (androidx.emoji2.text.i_2) config.b;
                        // The executor is assigned under the loader's lock so concurrent loading
                        // reads a consistent value.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = threadPoolExecutor;
                        }
                        ((androidx.emoji2.text.i_2) config.b).g(new androidx.emoji2.text.k_2(emojiCreateCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    emojiCreateCallback.A(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
