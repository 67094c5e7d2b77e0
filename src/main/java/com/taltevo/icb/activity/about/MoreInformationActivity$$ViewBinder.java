/*
 * Fills the view fields of a MoreInformationActivity from a view source and returns an Unbinder
 * that later sets those same fields back to null. bind looks up each of the nine views by resource
 * id, casts it to the field's declared type and stores it on the target. The returned
 * InnerUnbinder keeps the target until its one allowed unbind call, which clears every field that
 * bind set.
 */
package com.taltevo.icb.activity.about;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class MoreInformationActivity$$ViewBinder<T extends MoreInformationActivity>
    implements ViewBinder<T>
{

    public MoreInformationActivity$$ViewBinder()
    {
    }

    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder;
        View view;
        // The unbinder is created before any lookup; if a later lookup throws, bind ends and the
        // unbinder is never returned.
        unbinder = createUnbinder(target);
        // findRequiredView searches source for the id, and castView checks the view against the
        // field's type; the quoted text names the field in the error raised when either step
        // fails.
        view = (View)finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
        target.barBtnBack = (ImageButton)finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
        View view1 = (View)finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
        target.barTextTitle = (TextView)finder.castView(view1, R.id.bar_text_title, "field 'barTextTitle'");
        View view2 = (View)finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
        target.tvBarEdit = (TextView)finder.castView(view2, R.id.tv_bar_edit, "field 'tvBarEdit'");
        View view3 = (View)finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
        target.barShare = (ImageView)finder.castView(view3, R.id.bar_share, "field 'barShare'");
        View view4 = (View)finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
        // The field is a plain View, so no cast step is needed.
        target.viewTitlebarLine = view4;
        View view5 = (View)finder.findRequiredView(source, R.id.rl_user_guidange, "field 'rlUserGuidange'");
        target.rlUserGuidange = (RelativeLayout)finder.castView(view5, R.id.rl_user_guidange, "field 'rlUserGuidange'");
        View view6 = (View)finder.findRequiredView(source, R.id.rl_billing, "field 'rlBilling'");
        target.rlBilling = (RelativeLayout)finder.castView(view6, R.id.rl_billing, "field 'rlBilling'");
        View view7 = (View)finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback'");
        target.rlFeedback = (RelativeLayout)finder.castView(view7, R.id.rl_feedback, "field 'rlFeedback'");
        View view8 = (View)finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs'");
        target.rlAboutUs = (RelativeLayout)finder.castView(view8, R.id.rl_about_us, "field 'rlAboutUs'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MoreInformationActivity> implements Unbinder {

        private T target;

        protected void unbind(T target) {
            target.barBtnBack = null;
            target.barTextTitle = null;
            target.tvBarEdit = null;
            target.barShare = null;
            target.viewTitlebarLine = null;
            target.rlUserGuidange = null;
            target.rlBilling = null;
            target.rlFeedback = null;
            target.rlAboutUs = null;
        }

        public final void unbind() {
            // The target is read into a local before the null check, so a second call finds null
            // and throws instead of clearing the fields again.
            T bound = target;
            if (bound == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(bound);
            // Dropping the reference marks the bindings as cleared and stops the unbinder from
            // holding the activity.
            target = null;
        }

        protected InnerUnbinder(T target) {
            this.target = target;
        }
    }
}
