/*
 * Binds the three view fields of a UserGuidangeActivity and returns an Unbinder that clears them.
 * bind finds the back button, the title text and the list by resource id, casts each to its
 * field's type and stores it on the target. InnerUnbinder keeps that target until its one
 * permitted unbind call.
 */
package com.taltevo.icb.activity.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class UserGuidangeActivity$$ViewBinder<T extends UserGuidangeActivity>
    implements ViewBinder<T>
{

    public UserGuidangeActivity$$ViewBinder()
    {
    }

    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder;
        View view;
        unbinder = createUnbinder(target);
        view = (View)finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
        target.barBtnBack = (ImageButton)finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
        View view1 = (View)finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
        target.barTextTitle = (TextView)finder.castView(view1, R.id.bar_text_title, "field 'barTextTitle'");
        // The field lv_msg is filled from the id tv_zhinan_msg, and the view there must be a
        // ListView or castView fails.
        View view2 = (View)finder.findRequiredView(source, R.id.tv_zhinan_msg, "field 'lv_msg'");
        target.lv_msg = (ListView)finder.castView(view2, R.id.tv_zhinan_msg, "field 'lv_msg'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends UserGuidangeActivity> implements Unbinder {

        private T target;

        protected void unbind(T target) {
            target.barBtnBack = null;
            target.barTextTitle = null;
            target.lv_msg = null;
        }

        public final void unbind() {
            T bound = target;
            // A second unbind finds the target already null and throws instead of clearing the
            // fields again.
            if (bound == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(bound);
            // Releases the activity reference once the fields are null.
            target = null;
        }

        protected InnerUnbinder(T target) {
            this.target = target;
        }
    }
}
