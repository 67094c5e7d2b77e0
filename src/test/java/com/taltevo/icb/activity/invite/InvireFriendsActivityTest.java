/*
 * Checks the invite screen for a logged-in user: the code fetched from the server is split one
 * character per cell and drawn as a 400-pixel QR image. One button copies the code to the
 * clipboard, and the other shares a link carrying it through a chooser. Without a login, the
 * server's refusal is shown as a toast.
 */
package com.taltevo.icb.activity.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvireFriendsActivityTest extends StubServerTest {

    @Test
    public void showsTheCodeAndItsQrCodeCopiesAndSharesIt() {
        loggedIn("13800001234");
        InvireFriendsActivity activity = Robolectric.buildActivity(InvireFriendsActivity.class).setup().get();
        ImageView qr = (ImageView) activity.findViewById(R.id.img_invite_code);
        // The QR image is set only after the server replies, so the test waits for it.
        waitFor(() -> qr.getDrawable() != null);
        assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        StringBuilder code = new StringBuilder();
        // Each cell holds one character, so joining the eight cells gives back the code.
        for (int id : new int[]{R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8}) {
            code.append(((TextView) activity.findViewById(id)).getText());
        }
        assertEquals("IC001234", code.toString());
        // An eight-character code shows eight cells and hides the ninth.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll8).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll9).getVisibility());

        activity.findViewById(R.id.btn_invite_friends).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IC001234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，可以发给朋友们了", ShadowToast.getTextOfLatestToast());

        // Share starts a chooser whose wrapped intent carries, as its text, the invite page link
        // with the code.
        activity.findViewById(R.id.btn_invite).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/pages/invite?code=IC001234"));
    }

    @Test
    public void showsTheServersRefusalToAnUnknownToken() {
        // With no loggedIn call, the request goes out with a token the server does not know.
        InvireFriendsActivity activity = Robolectric.buildActivity(InvireFriendsActivity.class).setup().get();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // With no link to copy or share, both buttons do nothing.
        activity.findViewById(R.id.btn_invite_friends).performClick();
        activity.findViewById(R.id.btn_invite).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
