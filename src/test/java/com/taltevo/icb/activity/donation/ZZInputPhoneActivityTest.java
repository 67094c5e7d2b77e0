/*
 * Covers giving part of one's balance to another registered user, screen by screen: the mobile
 * number, the name check, the amount and the success screen. users() prepares a logged-in giver
 * holding 50 and a receiver in the store. confirm() drives the number screen and builds the
 * name-check screen from the intent it starts. Balances are read back by serializing the store's
 * user records to JSON.
 */
package com.taltevo.icb.activity.donation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;
import com.taltevo.icb.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZZInputPhoneActivityTest extends StubServerTest {

    private Store.User giver;
    private Store.User receiver;

    /** The giver has 50 yuan; the receiver, 张三, is known by his mobile number. */
    private void users() {
        // The returned record is the one the server updates, so the giver's balance is read back
        // from it later.
        giver = loggedIn("13800000001");
        set(giver, "totalAmount", 50.0);
        receiver = new Store.User();
        set(receiver, "mobile", "13900000002");
        set(receiver, "fullName", "张三");
        // Keyed by mobile number, which is how the lookup finds the receiver.
        store().users.put("13900000002", receiver);
    }

    /** Types the text into the field and clicks the button; returns the screen started, if any. */
    private static Intent enter(Activity activity, int field, String text, int button) {
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(button).performClick();
        // Null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ZZQueRenActivity confirm(String mobile) {
        ZZInputPhoneActivity input = Robolectric.buildActivity(ZZInputPhoneActivity.class).setup().get();
        Intent intent = enter(input, R.id.ed_phone_num, mobile, R.id.btn_next);
        // Built from whatever intent the number screen started.
        return Robolectric.buildActivity(ZZQueRenActivity.class, intent).setup().get();
    }

    @Test
    public void transfersBalanceToAConfirmedUser() {
        users();
        ZZQueRenActivity confirm = confirm("13900000002");
        // The button is enabled once the server has found the number.
        waitFor(() -> confirm.findViewById(R.id.btn_donation).isEnabled());
        // Only the part after the family name is shown; the family name has to be typed to go on.
        assertEquals("三", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());

        enter(confirm, R.id.ed_family_name, "张", R.id.btn_donation);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class, intent).setup().get();
        // The amount screen shows the full name after the family name was accepted.
        assertEquals("张三", ((TextView) donation.findViewById(R.id.tv_dis_name)).getText().toString());

        enter(donation, R.id.ed_dination_num, "20", R.id.btn_donation);
        waitFor(() -> shadowOf(donation).peekNextStartedActivity() != null);
        DonationScuActivity done = Robolectric.buildActivity(DonationScuActivity.class,
                shadowOf(donation).getNextStartedActivity()).setup().get();
        assertEquals("已经转给张三", ((TextView) done.findViewById(R.id.tv_zzcg_name)).getText().toString());
        // 50 less 20 leaves the giver 30, and the receiver ends with 20.
        assertTrue(new Gson().toJson(giver).contains("\"totalAmount\":30.0"));
        assertTrue(new Gson().toJson(receiver).contains("\"totalAmount\":20.0"));
    }

    @Test
    public void refusesAnUnknownNumberAWrongFamilyNameAndMoreThanTheBalance() {
        users();
        ZZQueRenActivity unknown = confirm("13900000009");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered number leaves the donate button disabled.
        assertFalse(unknown.findViewById(R.id.btn_donation).isEnabled());

        ZZQueRenActivity confirm = confirm("13900000002");
        waitFor(() -> confirm.findViewById(R.id.btn_donation).isEnabled());
        enter(confirm, R.id.ed_family_name, "李", R.id.btn_donation);
        waitFor(() -> "姓名与账户不符".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong family name starts no screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // The amount screen is built directly with the extras it reads, skipping the earlier
        // steps.
        Intent intent = new Intent().putExtra("userId", "13900000002").putExtra("phone", "13900000002").putExtra("name", "张三");
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class, intent).setup().get();
        // 50.01 is just over the balance of 50, so the server refuses and the giver's balance
        // stays at 50.
        enter(donation, R.id.ed_dination_num, "50.01", R.id.btn_donation);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(donation).getNextStartedActivity());
        assertTrue(new Gson().toJson(giver).contains("\"totalAmount\":50.0"));
    }
}
