/*
 * Attaches FeedbackActivity's title bar views, submit button, type grid and message box to its
 * fields, and clears them again. bind finds each view by id in source, casts it to the field's
 * type and stores it on the target, then returns an InnerUnbinder. Calling unbind on that object
 * nulls all eight fields, and a second call throws.
 */
package com.taltevo.icb.activity.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and its message names the field.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // No cast is needed here because the field is a plain View.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The grid's id and the field name differ; error messages report the quoted field name.
    view = finder.findRequiredView(source, R.id.gb_jvbao_alltype, "field 'myGridListView'");
    target.myGridListView = finder.castView(view, R.id.gb_jvbao_alltype, "field 'myGridListView'");
    view = finder.findRequiredView(source, R.id.et_fk_msg, "field 'et_fkmsg'");
    target.et_fkmsg = finder.castView(view, R.id.et_fk_msg, "field 'et_fkmsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so null marks a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept in step with bind: each field set there is nulled here.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.btnSubmit = null;
      target.myGridListView = null;
      target.et_fkmsg = null;
    }
  }
}
