/*
 * Fills the eight view fields of a UserGuidDeatilActivity from a view source and returns an
 * Unbinder that clears them again. Each view is looked up by resource id, cast to its field's type
 * where that type is narrower than View, and stored on the target. The InnerUnbinder keeps the
 * target until its one allowed unbind call, which sets all eight fields to null.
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

public class UserGuidDeatilActivity$$ViewBinder<T extends UserGuidDeatilActivity>
    implements ViewBinder<T>
{

    public UserGuidDeatilActivity$$ViewBinder()
    {
    }

    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder;
        View view;
        // Because the unbinder is created first, it holds the target before any lookup; if a
        // lookup throws, bind ends and nothing is returned.
        unbinder = createUnbinder(target);
        // The quoted text names the field in the error raised when the id is missing from source
        // or the view has the wrong type.
        view = (View)finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
        target.barBtnBack = (ImageButton)finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
        View view1 = (View)finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
        target.barTextTitle = (TextView)finder.castView(view1, R.id.bar_text_title, "field 'barTextTitle'");
        View view2 = (View)finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
        target.tvBarEdit = (TextView)finder.castView(view2, R.id.tv_bar_edit, "field 'tvBarEdit'");
        View view3 = (View)finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
        target.barShare = (ImageView)finder.castView(view3, R.id.bar_share, "field 'barShare'");
        View view4 = (View)finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
        target.viewTitlebarLine = view4;
        View view5 = (View)finder.findRequiredView(source, R.id.tv_guide_title, "field 'tvGuideTitle'");
        target.tvGuideTitle = (TextView)finder.castView(view5, R.id.tv_guide_title, "field 'tvGuideTitle'");
        View view6 = (View)finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        // lineView and viewTitlebarLine are plain View fields, so they are assigned without
        // castView.
        target.lineView = view6;
        View view7 = (View)finder.findRequiredView(source, R.id.rl_use_process, "field 'rlUseProcess'");
        target.rlUseProcess = (RelativeLayout)finder.castView(view7, R.id.rl_use_process, "field 'rlUseProcess'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends UserGuidDeatilActivity> implements Unbinder {

        private T target;

        protected void unbind(T target) {
            target.barBtnBack = null;
            target.barTextTitle = null;
            target.tvBarEdit = null;
            target.barShare = null;
            target.viewTitlebarLine = null;
            target.tvGuideTitle = null;
            target.lineView = null;
            target.rlUseProcess = null;
        }

        public final void unbind() {
            // The target is copied to a local and checked for null, so a second unbind throws
            // IllegalStateException instead of clearing the fields twice.
            T bound = target;
            if (bound == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(bound);
            // Clearing the reference marks the bindings as released and stops the unbinder from
            // keeping the activity reachable.
            target = null;
        }

        protected InnerUnbinder(T target) {
            this.target = target;
        }
    }
}
