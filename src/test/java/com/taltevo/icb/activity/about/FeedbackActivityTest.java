/*
 * Submits a feedback as a logged-in user and checks the record the server stored.
 */
package com.taltevo.icb.activity.about;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltevo.icb.R;
import com.taltevo.icb.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends StubServerTest {

    @Test
    public void sendsTheChosenTypeAndTheMessage() {
        loggedIn("13800000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gb_jvbao_alltype);
        // Six type cells must load, and submit stays disabled until one is chosen.
        waitFor(() -> grid.getChildCount() == 6);
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());

        // Choosing the cell at position 2 enables submit and gives that cell the pressed
        // background.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        waitFor(() -> activity.findViewById(R.id.btn_submit).isEnabled());
        TextView cell = (TextView) grid.getChildAt(2).findViewById(R.id.tv_itemchongzhi_p);
        assertEquals("计费问题", cell.getText().toString());
        assertEquals(R.drawable.miaobian_bg_pressed, shadowOf(cell.getBackground()).getCreatedFromResId());

        // With a type but no message, submit only shows a toast, and the server stores nothing.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store().feedbacks.isEmpty());

        ((EditText) activity.findViewById(R.id.et_fk_msg)).setText("刹车有异响");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Position 2 is stored as type 3, so types are sent one-based; the Gson dump checks user,
        // type and content together.
        assertEquals("[{\"user\":\"13800000001\",\"type\":3,\"content\":\"刹车有异响\"}]", new Gson().toJson(store().feedbacks));
    }
}
