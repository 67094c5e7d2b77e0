/*
 * Copies the refund-success screen's title-bar views, done button and two message text views into
 * the activity's fields, and returns an unbinder that clears them. Each view is found by resource
 * id in the source and cast to its field's type, except the title-bar line, which is kept as a
 * plain View. The unbinder holds the target from creation until its single allowed unbind, then
 * drops it.
 */
package com.taltevo.icb.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class DepositReturnScuActivity$$ViewBinder<T extends com.taltevo.icb.activity.wallet.DepositReturnScuActivity> implements ViewBinder<T> {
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
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
    // The two message text views are looked up in the same required way; the quoted field name is
    // the one reported if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_scu, "field 'tvScu'");
    target.tvScu = finder.castView(view, R.id.tv_scu, "field 'tvScu'");
    view = finder.findRequiredView(source, R.id.tv_scu_des, "field 'tvScuDes'");
    target.tvScuDes = finder.castView(view, R.id.tv_scu_des, "field 'tvScuDes'");
    return unbinder;
  }

  /**
   * This is kept separate and protected so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.wallet.DepositReturnScuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a repeated unbind throws rather than
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null all eight fields set in bind, including the two message views, so none of the
     * bound views stays referenced from the activity's fields.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.btnDone = null;
      target.tvScu = null;
      target.tvScuDes = null;
    }
  }
}
