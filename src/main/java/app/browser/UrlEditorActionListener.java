/*
 * Handles the address field's editor actions. On Go, or on an Enter key-down, it navigates the
 * current tab to the typed text, hides the soft keyboard and clears the field's focus. It reads
 * only MainActivity's chinUrlInput and throws if that field was never assigned. Returning true
 * tells the framework the action was used; false lets other handling proceed.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import online.telronix.blackout.MainActivity;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public UrlEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Navigates on the IME's Go action or on an Enter key press in its down phase, so the key
        // release does not navigate a second time.
        if (actionId == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            EditText urlInput = mainActivity.chinUrlInput;
            if (urlInput != null) {
                String input = urlInput.getText().toString();
                // Blank or whitespace-only input is still reported as handled, but the page,
                // keyboard and focus are left unchanged.
                if (!StringsKt.isBlank(input)) {
                    // The raw, untrimmed text is passed on exactly as typed.
                    mainActivity.navigateCurrentTab(input);
                    Object systemService = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager inputMethodManager = null;
                    // If getSystemService returns null or another type, the instanceof check
                    // leaves the manager null and the hide step is skipped.
                    if (systemService instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager) systemService;
                    }
                    if (inputMethodManager != null) {
                        EditText urlInput2 = mainActivity.chinUrlInput;
                        if (urlInput2 != null) {
                            IBinder token = urlInput2.getWindowToken();
                            // Flags 0 requests an unconditional hide of the keyboard for the
                            // field's window.
                            inputMethodManager.hideSoftInputFromWindow(token, 0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                            throw null;
                        }
                    }
                    EditText urlInput3 = mainActivity.chinUrlInput;
                    if (urlInput3 != null) {
                        // Focus is dropped only after navigation has been requested, and only then
                        // is true returned.
                        urlInput3.clearFocus();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                    throw null;
                }
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
            throw null;
        }
        return false;
    }
}
