/*
 * Finds each view field of AuthenticationFailActivity by resource id in the given source, casts it
 * where needed and assigns it, then returns an Unbinder that nulls those same fields.
 * createUnbinder runs before the lookups, and the InnerUnbinder allows exactly one unbind call.
 */
package com.taltevo.icb.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class AuthenticationFailActivity$$ViewBinder<T extends AuthenticationFailActivity> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the matching findRequiredView or castView call
   * fail, naming the quoted field, and binding stops at that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The field type is plain View, so the found view is assigned without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.btn_rengong, "field 'btnRengong'");
    target.btnRengong = finder.castView(view, R.id.btn_rengong, "field 'btnRengong'");
    view = finder.findRequiredView(source, R.id.tv_fail_message, "field 'tvFailMessage'");
    target.tvFailMessage = finder.castView(view, R.id.tv_fail_message, "field 'tvFailMessage'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AuthenticationFailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the fields and drops the target; a later call sees null and throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields bind sets; keep the two lists in step when adding a view.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.btnDone = null;
      target.btnRengong = null;
      target.tvFailMessage = null;
    }
  }
}
