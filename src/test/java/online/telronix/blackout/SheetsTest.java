/*
 * Robolectric tests drive two bottom sheets of the browser activity through clicks and check what
 * the user would see. The engine picker opened from the chin badge must mark the engine in use and
 * close once a pick is made. The pick must also be stored in preferences, relabel the badge and
 * the URL hint, and route typed searches to the chosen engine. Help rows either load a page in the
 * current tab or start a mail intent, and Done dismisses the sheet.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class SheetsTest extends BrowserTestBase {
    @Test
    public void theBadgeOpensTheEnginesAndAPickIsStoredAndFollowed() {
        activity.chinLock.performClick();
        Dialog sheet = shownSheet();
        // Row 0 is the engine in use before the pick, and the check mark is the only sign of
        // selection, so row 1 must show it GONE.
        assertEquals(View.VISIBLE, row(sheet, R.id.engineRecyclerView, 0).findViewById(R.id.engine_selected_check).getVisibility());
        View google = row(sheet, R.id.engineRecyclerView, 1);
        assertEquals("Google", ((TextView) google.findViewById(R.id.engine_name_text)).getText().toString());
        assertEquals(View.GONE, google.findViewById(R.id.engine_selected_check).getVisibility());

        google.performClick();
        assertFalse(sheet.isShowing());
        // The stored value is a lowercase id, distinct from the display name shown in the row and
        // the toast.
        assertEquals("google", activity.getSearchEngineManager().prefs.getString("selected_search_engine_id", null));
        assertEquals("Search engine set to Google", toast());
        assertEquals("G", activity.chinLock.getText().toString());
        assertEquals("Search Google or URL", activity.chinUrlInput.getHint().toString());
        activity.navigateCurrentTab("blue whales");
        // The query's space reaches the loaded URL as %20, not '+'.
        assertEquals("https://www.google.com/search?q=blue%20whales", shownPage().getLastLoadedUrl());
    }

    @Test
    public void helpRowsOpenSupportMailAndAdBlockingAndCloseTheSheet() {
        activity.showHelpDialog();
        Dialog sheet = shownSheet();
        sheet.findViewById(R.id.helpGettingStarted).performClick();
        assertEquals("https://vendor.example/support.html", shownPage().getLastLoadedUrl());
        assertFalse(sheet.isShowing());

        activity.showHelpDialog();
        shownSheet().findViewById(R.id.helpVideoPiP).performClick();
        // The mail intent is carried in EXTRA_INTENT of the started intent, so it is unwrapped
        // before its action and data are checked.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@vendor.example", mail.getDataString());

        activity.showHelpDialog();
        shownSheet().findViewById(R.id.helpAdblock).performClick();
        assertEquals("https://vendor.example/blackout.html", shownPage().getLastLoadedUrl());

        // Every row is tried on a freshly opened sheet, since an earlier click may have dismissed
        // the previous one.
        activity.showHelpDialog();
        sheet = shownSheet();
        sheet.findViewById(R.id.helpDoneBtn).performClick();
        assertFalse(sheet.isShowing());
    }
}
