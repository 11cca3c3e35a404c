/*
 * Starts MainActivity through AppDriver and inspects the dialogs it shows: the privacy dialog
 * first, and the check-in dialog only once privacy is agreed. The shown helper returns the first
 * dialog of a given type that is still showing, or null, so assertions can tell dismissed dialogs
 * from open ones. The second test finds the policy link span in the privacy text and clicks it. It
 * then follows control into CommonWebActivity and checks the asset page that screen loads.
 */
package drink.water.keep.health.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrarel.earnmoney.activities.CommonWebActivity;
import com.talrarel.earnmoney.dailytask.CheckInDialog;

import drink.water.keep.health.AppDriver;
import drink.water.keep.health.R;
import drink.water.keep.health.module.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LinkSpan;
import unnamed.LocalStore;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private static <T extends Dialog> T shown(Class<T> type) {
        // Scans every dialog shown during the test; the isShowing check skips dismissed ones, so a
        // closed privacy dialog reads as null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static Activity startMain() {
        return AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
    }

    @Test
    public void agreeStoresFlagAndCheckInWaitsForIt() {
        startMain();
        PrivacyDialog privacy = shown(PrivacyDialog.class);
        assertNotNull(privacy);
        // Check-in must stay absent while the privacy dialog is open.
        assertTrue(shown(CheckInDialog.class) == null);

        privacy.findViewById(R.id.agree_tv).performClick();

        assertTrue(LocalStore.getBoolean("sp_is_agree_privacy"));
        assertFalse(privacy.isShowing());
        // A second main screen reads the stored flag on start, so it shows no privacy dialog and
        // does show the check-in dialog.
        startMain();
        assertTrue(shown(PrivacyDialog.class) == null);
        assertNotNull(shown(CheckInDialog.class));
    }

    @Test
    public void policyLinkOpensWebScreenOnAssetPage() throws Exception {
        startMain();
        TextView content = shown(PrivacyDialog.class).findViewById(R.id.content_tv);
        Spanned text = (Spanned) content.getText();
        LinkSpan[] links = text.getSpans(0, text.length(), LinkSpan.class);
        // The text carries exactly two link spans; the next line picks between them by start
        // offset rather than by array index.
        assertEquals(2, links.length);
        // The second title in the text is the privacy policy.
        LinkSpan policy = text.getSpanStart(links[0]) > text.getSpanStart(links[1]) ? links[0] : links[1];

        policy.onClick(content);

        Activity web = AppDriver.next();
        assertTrue(web instanceof CommonWebActivity);
        WebView webView = web.findViewById(R.id.common_web_view);
        assertEquals("file:///android_asset/user_policy.html", shadowOf(webView).getLastLoadedUrl());
        // Opening and closing the asset throws if user_policy.html is not packaged, so the URL
        // checked above points at a real file.
        AppDriver.app().getAssets().open("user_policy.html").close();
    }
}
