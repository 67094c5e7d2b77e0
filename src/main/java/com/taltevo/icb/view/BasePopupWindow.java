package com.taltevo.icb.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The popup of the screens' menus. Screens create it while they are constructed, so it takes its
 * window from the content view set later, not from the context.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super();
    }
}
