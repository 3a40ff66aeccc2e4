/*
 * Drives three account screens against the test backend. Feedback must be non-empty, is sent
 * trimmed, and closes the screen. The about screen shows the name and version and closes on back.
 * Share starts a chooser with the app name in the text.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.AccountRoutes;

public class AccountPagesTest extends AppTestBase {

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() {
        YijianfankuiActivity activity = Robolectric.setupActivity(YijianfankuiActivity.class);
        activity.findViewById(R.id.btnSubmit).performClick();
        // The empty text is refused before any request is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etContent)).setText("  地图加载慢  ");
        // The surrounding spaces must not reach the backend.
        activity.findViewById(R.id.btnSubmit).performClick();
        // The screen closes only after the backend has answered.
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one feedback entry arrived, with its spaces trimmed.
        assertEquals(List.of("地图加载慢"), AccountRoutes.feedback(server));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutMeActivity activity = Robolectric.setupActivity(AboutMeActivity.class);
        assertEquals("街景地图", ((TextView) activity.findViewById(R.id.tvAppName)).getText().toString());
        // Only checks that "9.0" appears somewhere in the version text.
        assertTrue(((TextView) activity.findViewById(R.id.tvVersion)).getText().toString().contains("9.0"));
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheAppName() {
        ShareAppActivity activity = Robolectric.setupActivity(ShareAppActivity.class);
        activity.findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("街景地图"));
        // The share screen stays open after the chooser starts.
        assertFalse(activity.isFinishing());
    }
}
