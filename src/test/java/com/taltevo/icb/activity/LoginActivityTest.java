/*
 * Drives the login screen through its views against the server set up by StubServerTest. The code
 * the server stored for the number logs in and saves the login. A malformed number, an empty code
 * and a wrong code each leave the screen open with a toast.
 */
package com.taltevo.icb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StubServerTest {

    private LoginActivity open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_loginactivity_phone)).getText().append("13800000001");
        Button getCode = (Button) activity.findViewById(R.id.btn_loginactivity_getcode);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The wait needs both the stored code and the disabled button, so the request has reached
        // the server and the button has been switched off before the code is read back.
        waitFor(() -> store().codes.containsKey("13800000001") && !getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.et_loginactivity_pwd)).setText(store().codes.get("13800000001"));
        activity.findViewById(R.id.btn_loginactivity_login).performClick();
        waitFor(activity::isFinishing);

        // The screen must finish with result code 2017, leaving the number, a non-empty token and
        // a true deposit flag in the preferences.
        assertEquals(2017, shadowOf(activity).getResultCode());
        SharedPreferences preferences = activity.getSharedPreferences("icb", Context.MODE_PRIVATE);
        assertEquals("13800000001", preferences.getString("mobile", ""));
        assertFalse(preferences.getString("token", "").isEmpty());
        assertTrue(preferences.getBoolean("needPayDeposit", false));
    }

    @Test
    public void refusesAMalformedNumberAnEmptyCodeAndAWrongCode() {
        LoginActivity activity = open();
        EditText phone = (EditText) activity.findViewById(R.id.et_loginactivity_phone);
        // A number starting with 2 must be refused at once: the toast is read without a wait, and
        // the server holds no code for it.
        phone.getText().append("23800000001");
        activity.findViewById(R.id.btn_loginactivity_getcode).performClick();
        assertEquals("请检查您输入的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(store().codes.containsKey("23800000001"));

        phone.getText().clear();
        phone.getText().append("13800000002");
        // With a valid number but an empty code, the toast is also read straight after the click,
        // so this case must be refused without a server reply.
        activity.findViewById(R.id.btn_loginactivity_login).performClick();
        assertEquals("手机号或者验证码错误，请核对", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_loginactivity_pwd)).setText("000000");
        activity.findViewById(R.id.btn_loginactivity_login).performClick();
        // A code the server never sent is refused only after a wait for the reply's toast, and the
        // screen must stay open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
