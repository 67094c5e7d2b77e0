/*
 * Fills the view fields of a PayForTimeActivity from its inflated layout and later clears them.
 * bind looks up each view by resource id in the given source through the Finder, casts it to the
 * field's declared type, and assigns it. It then returns an unbinder created for the same target.
 * That unbinder's unbind nulls every field bind assigned and may run only once. createUnbinder is
 * the hook through which a subclass can supply its own InnerUnbinder.
 */
package com.taltevo.icb.activity.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class PayForTimeActivity$$ViewBinder<T extends com.taltevo.icb.activity.car.PayForTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but only returned at the end, so if a required
    // view is missing the lookup fails and the caller gets no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines finds a view by id and casts it to the field's type; the quoted field
    // name is used only in the error raised when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // viewTitlebarLine is declared as a plain View, so the found view is assigned without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tv_minutes, "field 'tvMinutes'");
    target.tvMinutes = finder.castView(view, R.id.tv_minutes, "field 'tvMinutes'");
    view = finder.findRequiredView(source, R.id.tv_mileageCost, "field 'tvMileageCost'");
    target.tvMileageCost = finder.castView(view, R.id.tv_mileageCost, "field 'tvMileageCost'");
    view = finder.findRequiredView(source, R.id.tv_minutesCost, "field 'tvMinutesCost'");
    target.tvMinutesCost = finder.castView(view, R.id.tv_minutesCost, "field 'tvMinutesCost'");
    view = finder.findRequiredView(source, R.id.tv_totalAmount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tv_totalAmount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.tv_yhq, "field 'tvYhq'");
    target.tvYhq = finder.castView(view, R.id.tv_yhq, "field 'tvYhq'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet'");
    target.tvWallet = finder.castView(view, R.id.tv_wallet, "field 'tvWallet'");
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.cb_chongzhi_wx, "field 'cbChongzhiWx'");
    target.cbChongzhiWx = finder.castView(view, R.id.cb_chongzhi_wx, "field 'cbChongzhiWx'");
    view = finder.findRequiredView(source, R.id.cb_chongzhi_zfb, "field 'cbChongzhiZfb'");
    target.cbChongzhiZfb = finder.castView(view, R.id.cb_chongzhi_zfb, "field 'cbChongzhiZfb'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.image_chose, "field 'imageChose'");
    target.imageChose = finder.castView(view, R.id.image_chose, "field 'imageChose'");
    view = finder.findRequiredView(source, R.id.rl_yhq, "field 'rlYhq'");
    target.rlYhq = finder.castView(view, R.id.rl_yhq, "field 'rlYhq'");
    view = finder.findRequiredView(source, R.id.tv_bujimianpei, "field 'tvBujimianpei'");
    target.tvBujimianpei = finder.castView(view, R.id.tv_bujimianpei, "field 'tvBujimianpei'");
    view = finder.findRequiredView(source, R.id.rl_bujilipei, "field 'rlBujilipei'");
    target.rlBujilipei = finder.castView(view, R.id.rl_bujilipei, "field 'rlBujilipei'");
    view = finder.findRequiredView(source, R.id.ll_zhifu_way, "field 'llZhifuWay'");
    target.llZhifuWay = finder.castView(view, R.id.ll_zhifu_way, "field 'llZhifuWay'");
    return unbinder;
  }

  /**
   * bind calls this once per binding, so each binding gets its own unbinder tied to that one
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs; setting it to null afterwards is what lets a
   * repeated call be detected.
   */
  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.car.PayForTimeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind assigns, so the activity stops holding its views after
     * unbinding; any field added to bind must also be nulled here.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvCarName = null;
      target.imgCar = null;
      target.tvMileage = null;
      target.tvMinutes = null;
      target.tvMileageCost = null;
      target.tvMinutesCost = null;
      target.tvTotalAmount = null;
      target.tvYhq = null;
      target.tvWallet = null;
      target.tvPayAmount = null;
      target.cbChongzhiWx = null;
      target.cbChongzhiZfb = null;
      target.btnPay = null;
      target.imageChose = null;
      target.rlYhq = null;
      target.tvBujimianpei = null;
      target.rlBujilipei = null;
      target.llZhifuWay = null;
    }
  }
}
