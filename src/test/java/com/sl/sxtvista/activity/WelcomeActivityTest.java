/*
 * Checks the consent dialog shown on the welcome screen under Robolectric. Accepting it starts
 * MainActivity and finishes the welcome screen, and a second launch then skips the dialog.
 * Rejecting it finishes the screen without starting anything. The dialog still appears with the
 * backend stopped, and the dialog's second text link opens the privacy policy page. Each test
 * first calls start, which waits on whichever of the two launch outcomes appears, using waitFor
 * and the server from AppTestBase.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lz.lzsj.dialog.FirstDialog;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtvista.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeActivityTest extends AppTestBase {

    /**
     * Builds and resumes the screen, then waits until it has either shown the consent dialog or
     * started another screen. The peek leaves any started intent queued, so callers can still take
     * it with getNextStartedActivity.
     */
    private WelcomeActivity start() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FirstDialog || shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void consentIsAskedOnceThenTheMapOpens() {
        WelcomeActivity first = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Startup has already cached the login data with its configs, and needPay reads "1" from
        // them.
        assertEquals("1", CacheUtils.getLoginData().getConfig("needPay", null));
        dialog.findViewById(R.id.tvPrimary).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Clears the recorded dialogs so that the null check below cannot be answered by the first
        // launch's dialog.
        ShadowDialog.reset();
        WelcomeActivity second = start();
        // Consent given once is remembered, so no dialog shows and MainActivity is started
        // straight away.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectClosesTheApp() {
        WelcomeActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondary).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theServerDownStillStarts() {
        // The backend is stopped before launch, yet the consent dialog must still appear.
        server.stop();
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FirstDialog);
    }

    @Test
    public void consentLinksOpenTheDocuments() {
        WelcomeActivity activity = start();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // getSpans returns the spans in text order, so index 1 is the second link; it must start a
        // screen with type 2.
        links[1].onClick(content);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));

        // The captured intent is fed to a real XieyiActivity to check that type 2 shows the
        // privacy policy title and a non-empty text.
        XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
        TextView title = xieyi.findViewById(R.id.tvTitle);
        assertEquals("《隐私政策》", title.getText().toString());
        assertFalse(((TextView) xieyi.findViewById(R.id.tvContent)).getText().toString().isEmpty());
    }
}
