/*
 * Connects LoginActivity's view fields to the views in its layout and clears them again. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. It then returns an unbinder tied to that target. The description string passed
 * with each lookup names the field, so a missing or mistyped view can be reported by name.
 * Unbinding sets the same twelve fields back to null and can be done only once.
 */
package com.taltevo.icb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

/**
 * T is limited to LoginActivity or a subclass, so the package-visible view fields can be written
 * directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every required view is
    // found; findRequiredView throws on a missing view, which ends bind early.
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
    // The field is declared as a plain View, so no cast is needed.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.et_loginactivity_phone, "field 'etLoginactivityPhone'");
    target.etLoginactivityPhone = finder.castView(view, R.id.et_loginactivity_phone, "field 'etLoginactivityPhone'");
    view = finder.findRequiredView(source, R.id.et_loginactivity_pwd, "field 'etLoginactivityPwd'");
    target.etLoginactivityPwd = finder.castView(view, R.id.et_loginactivity_pwd, "field 'etLoginactivityPwd'");
    view = finder.findRequiredView(source, R.id.btn_loginactivity_getcode, "field 'btnLoginactivityGetcode'");
    target.btnLoginactivityGetcode = finder.castView(view, R.id.btn_loginactivity_getcode, "field 'btnLoginactivityGetcode'");
    view = finder.findRequiredView(source, R.id.rbtn_loginactivity_isagree, "field 'rbtnLoginactivityIsagree'");
    target.rbtnLoginactivityIsagree = finder.castView(view, R.id.rbtn_loginactivity_isagree, "field 'rbtnLoginactivityIsagree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_loginactivity_login, "field 'btnLoginactivityLogin'");
    target.btnLoginactivityLogin = finder.castView(view, R.id.btn_loginactivity_login, "field 'btnLoginactivityLogin'");
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder, for example one that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the target's view fields and then drops the reference; a second call finds target
     * null and throws, so each binding is released exactly once.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets each bound field back to null, releasing the views; it must list the same fields that
     * bind assigns.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.etLoginactivityPhone = null;
      target.etLoginactivityPwd = null;
      target.btnLoginactivityGetcode = null;
      target.rbtnLoginactivityIsagree = null;
      target.tvAgreement = null;
      target.btnLoginactivityLogin = null;
      target.activityLogin = null;
    }
  }
}
