/*
 * Looks up five required views in the activity's layout by resource ID, casts each one to its
 * field's declared type and stores it on the target activity. The returned unbinder later sets
 * those same five fields to null. bind must run before the activity reads the fields, and unbind
 * may run only once, because a second call throws.
 */
package com.taltevo.icb.activity.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

public class ActivitiesListActivity$$ViewBinder<T extends ActivitiesListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and is the object returned; a subclass can
        // override createUnbinder to supply its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if no view with this ID exists, and the quoted text names the
        // field in the error; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
        target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
        view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
        target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.ll_nothing_show, "field 'llNothingShow'");
        target.llNothingShow = finder.castView(view, R.id.ll_nothing_show, "field 'llNothingShow'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple implementation of {@link Unbinder} that just invokes {@link #unbind} method.
     */
    protected static class InnerUnbinder<T extends ActivitiesListActivity> implements Unbinder {
        /**
         * Also marks whether the bindings are still live: null means they have already been
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null after the first unbind, a repeated call fails loudly
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned, so the activity holds no view references
         * afterwards.
         */
        protected void unbind(T target) {
            target.barBtnBack = null;
            target.barTextTitle = null;
            target.refreshView = null;
            target.contentView = null;
            target.llNothingShow = null;
        }
    }
}
