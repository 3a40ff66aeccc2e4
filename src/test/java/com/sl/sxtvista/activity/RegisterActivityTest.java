/*
 * Tests the registration screen. Its local checks must each reject invalid input with a toast,
 * before any request goes out and in a fixed order. Valid input shows a progress dialog while the
 * backend registers the user, and a name that is already taken shows the server's message. The
 * register helper fills the four inputs of the shared activity and clicks the button.
 */
package com.sl.sxtvista.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lz.lzsj.network.ApiClient;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.common.dto.RegisterUserDto;
import com.sl.sxtvista.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestBase {
    private RegisterActivity activity;

    /**
     * Sets the name, both passwords and the agreement checkbox in a single call, so every case
     * sets all inputs.
     */
    private void register(String name, String password, String confirm, boolean agree) {
        ((EditText) activity.findViewById(R.id.userNameEdit)).setText(name);
        ((EditText) activity.findViewById(R.id.passwordEdit)).setText(password);
        ((EditText) activity.findViewById(R.id.passwordConfirmEdit)).setText(confirm);
        ((CheckBox) activity.findViewById(R.id.protocolCheckBox)).setChecked(agree);
        activity.findViewById(R.id.registerButton).performClick();
    }

    @Test
    public void eachRuleIsToldThenTheUserIsRegisteredUnderASpinner() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row is refused for its own reason while the agreement box stays unchecked. The
        // agreement rule is reported only once the other four checks pass: name length 3 to 11,
        // password length 6 to 16, letters and digits only, and matching confirmation.
        String[][] refused = {
                {"ab", "abc123", "abc123", "请输入3-11位的用户名"},
                {"tom", "abc12", "abc12", "请输入6-16位的密码"},
                {"tom", "abc12!", "abc12!", "密码只能输入字母和数字"},
                {"tom", "abc123", "abc124", "两次输入的密码不一致"},
                {"tom", "abc123", "abc123", "请先勾选同意用户协议和隐私政策"}};
        for (String[] input : refused) {
            register(input[0], input[1], input[2], false);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        // No dialog exists, so none of the refused inputs reached the request step, which shows a
        // progress dialog.
        assertNull("no request was sent", ShadowDialog.getLatestDialog());

        // The name is padded with spaces and the agreement box is checked; this registration
        // succeeds.
        register(" tom ", "abc123", "abc123", true);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        waitFor(activity::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // The spinner is dismissed after the success toast, so both are checked after the screen
        // finishes.
        waitFor(() -> !spinner.isShowing());
    }

    @Test
    public void aTakenNameShowsTheServerMessage() {
        // Registers tom straight through the API and blocks until the answer arrives, so the name
        // is taken before the screen opens.
        ApiClient.getApiService().register(new RegisterUserDto("tom", "abc123")).blockingFirst();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register("tom", "xyz789", "xyz789", true);
        waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration keeps the screen open; the login link then just finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.loginText).performClick();
        assertTrue(activity.isFinishing());
    }
}
