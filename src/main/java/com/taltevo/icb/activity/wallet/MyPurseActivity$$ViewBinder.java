/*
 * Connects MyPurseActivity's view fields to the views in its layout and later clears them. bind
 * looks up each id through the Finder, casts the view to the field's type and stores it on the
 * target, then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls
 * the same eleven fields and drops the target, so it can run only once.
 */
package com.taltevo.icb.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;
import com.taltevo.icb.view.MyGridListView;

public class MyPurseActivity$$ViewBinder<T extends MyPurseActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, and the description string names the field so that a missing id is
   * reported against it; the lookups follow the order of the field declarations.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ye, "field 'tvYe'");
    target.tvYe = finder.castView(view, R.id.tv_ye, "field 'tvYe'");
    view = finder.findRequiredView(source, R.id.gv_chongzhi_list, "field 'gvChongzhiList'");
    target.gvChongzhiList = finder.castView(view, R.id.gv_chongzhi_list, "field 'gvChongzhiList'");
    view = finder.findRequiredView(source, R.id.cb_recharge_wx, "field 'cbRechargeWx'");
    target.cbRechargeWx = finder.castView(view, R.id.cb_recharge_wx, "field 'cbRechargeWx'");
    view = finder.findRequiredView(source, R.id.cb_recharge_zfb, "field 'cbRechargeZfb'");
    target.cbRechargeZfb = finder.castView(view, R.id.cb_recharge_zfb, "field 'cbRechargeZfb'");
    view = finder.findRequiredView(source, R.id.tb_btn_recharge, "field 'tbBtnRecharge'");
    target.tbBtnRecharge = finder.castView(view, R.id.tb_btn_recharge, "field 'tbBtnRecharge'");
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The field is typed as a plain View, so no cast step is needed.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_recharge_xieyi, "field 'tvRechargeXieyi'");
    target.tvRechargeXieyi = finder.castView(view, R.id.tv_recharge_xieyi, "field 'tvRechargeXieyi'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyPurseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the activity stops holding references to the
     * views.
     */
    protected void unbind(T target) {
      target.tvYe = null;
      target.gvChongzhiList = null;
      target.cbRechargeWx = null;
      target.cbRechargeZfb = null;
      target.tbBtnRecharge = null;
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvRechargeXieyi = null;
    }
  }
}
