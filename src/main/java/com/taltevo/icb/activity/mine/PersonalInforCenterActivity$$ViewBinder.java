/*
 * Binds the personal info screen's views to the activity's fields once its layout exists, and
 * clears them again on request. bind looks up each required view by resource id through the
 * Finder, casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder holding that target. Calling unbind on it once nulls all eleven fields, and a
 * second call throws.
 */
package com.taltevo.icb.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class PersonalInforCenterActivity$$ViewBinder<T extends PersonalInforCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so an override of createUnbinder takes effect; if a
    // required view is absent, the Finder's failure ends bind before any unbinder is returned.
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
    // The title-bar line is stored as a plain View, so no cast is needed.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.ll_personal_message, "field 'llPersonalMessage'");
    target.llPersonalMessage = finder.castView(view, R.id.ll_personal_message, "field 'llPersonalMessage'");
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication'");
    target.llAuthentication = finder.castView(view, R.id.ll_authentication, "field 'llAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit'");
    target.llDeposit = finder.castView(view, R.id.ll_deposit, "field 'llDeposit'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.tv_sfrz_style, "field 'tvSfrzStyle'");
    target.tvSfrzStyle = finder.castView(view, R.id.tv_sfrz_style, "field 'tvSfrzStyle'");
    view = finder.findRequiredView(source, R.id.tv_is_yj, "field 'tvIsYj'");
    target.tvIsYj = finder.castView(view, R.id.tv_is_yj, "field 'tvIsYj'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalInforCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the bound flag: null means unbind already ran, so a repeat
      // call fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer keeps references to its views.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.llPersonalMessage = null;
      target.llAuthentication = null;
      target.llDeposit = null;
      target.btnLogout = null;
      target.tvSfrzStyle = null;
      target.tvIsYj = null;
    }
  }
}
