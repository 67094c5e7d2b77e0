/*
 * Binds the deposit screen's layout views to the activity's fields and clears them again. bind
 * looks up each required view in the source by its resource ID, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that holds the target. Calling unbind on
 * that object nulls every field bind set and then drops its own reference, so it can succeed only
 * once.
 */
package com.taltevo.icb.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class UseCarDepositActivity$$ViewBinder<T extends com.taltevo.icb.activity.wallet.UseCarDepositActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this ID, so a
    // missing view stops binding here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_deposit_num, "field 'tvDepositNum'");
    target.tvDepositNum = finder.castView(view, R.id.tv_deposit_num, "field 'tvDepositNum'");
    view = finder.findRequiredView(source, R.id.cb_chongzhi_wx, "field 'cbChongzhiWx'");
    target.cbChongzhiWx = finder.castView(view, R.id.cb_chongzhi_wx, "field 'cbChongzhiWx'");
    view = finder.findRequiredView(source, R.id.cb_chongzhi_zfb, "field 'cbChongzhiZfb'");
    target.cbChongzhiZfb = finder.castView(view, R.id.cb_chongzhi_zfb, "field 'cbChongzhiZfb'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view = finder.findRequiredView(source, R.id.tv_paydes, "field 'tvPaydes'");
    target.tvPaydes = finder.castView(view, R.id.tv_paydes, "field 'tvPaydes'");
    view = finder.findRequiredView(source, R.id.ll_payway, "field 'llPayway'");
    target.llPayway = finder.castView(view, R.id.ll_payway, "field 'llPayway'");
    return unbinder;
  }

  /**
   * Protected, so a subclassing binder can override it to supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.wallet.UseCarDepositActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eleven fields that bind assigns, so a field added to bind must also be
     * cleared here.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvDepositNum = null;
      target.cbChongzhiWx = null;
      target.cbChongzhiZfb = null;
      target.btnRecharge = null;
      target.tvPaydes = null;
      target.llPayway = null;
    }
  }
}
