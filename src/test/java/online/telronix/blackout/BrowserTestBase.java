package online.telronix.blackout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as the launcher does, and reads what the screen then shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, as a launch does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static void idle() {
        // Runs everything posted to the main looper so far, such as WebView.post calls and shown
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    WebView webView() {
        return activity.getCurrentTab().webView;
    }

    ShadowWebView shownPage() {
        return shadowOf(webView());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog shownSheet() {
        // Idles first, so a sheet shown through a post exists before it is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Row n of a sheet's list, the list laid out first so that its rows are bound. */
    static View row(Dialog sheet, int listId, int n) {
        RecyclerView list = sheet.findViewById(listId);
        // The list is 1080 wide and at most 1920 high. Only rows that fit are bound, so n must
        // fall in that space.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(n);
    }

    /** The engine's part in a page load: the page enters the history and is reported finished. */
    void finishPage(String url) {
        // The shadow WebView loads nothing, so the history entry is pushed by hand. This keeps
        // canGoBack and the back and forward buttons in step.
        shownPage().pushEntryToHistory(url);
        shownPage().getWebViewClient().onPageFinished(webView(), url);
    }
}
