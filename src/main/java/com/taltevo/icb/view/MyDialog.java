/*
 * Builds a vertical layout in code: a centred message above a row holding cancel on the left and
 * confirm on the right. Setters change the message, the confirm label and the click handlers.
 */
package com.taltevo.icb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a confirm button and a cancel button.
 */
public class MyDialog extends Dialog {

    private TextView content;
    private Button positive;
    private Button negative;

    public MyDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 20);
        content = new TextView(context);
        content.setTextSize(16);
        content.setTextColor(Color.parseColor("#333333"));
        content.setGravity(Gravity.CENTER);
        layout.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        negative.setText("取消");
        positive = new Button(context);
        positive.setText("确定");
        // A width of 0 with weight 1 makes the two buttons share the row equally.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(negative, half);
        // A copy of the params, so each button gets its own LayoutParams object.
        buttons.addView(positive, new LinearLayout.LayoutParams(half));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setAcceptbtn(String text) {
        positive.setText(text);
    }

    /**
     * No listener is set by default, so a button does nothing, not even close the dialog, until
     * one is given.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }

    /** Leaves the confirm button alone. */
    public void disChanceBtn() {
        // GONE drops the cancel button from the layout, so confirm, the only weighted child left,
        // fills the row.
        negative.setVisibility(View.GONE);
    }
}
