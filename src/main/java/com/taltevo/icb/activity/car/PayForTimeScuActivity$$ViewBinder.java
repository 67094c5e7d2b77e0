/*
 * Wires the views of PayForTimeScuActivity to its fields and releases them again. bind looks up
 * each id in the source, casts the view to the field's declared type and stores it on the target.
 * It then returns an InnerUnbinder that holds the same target, and calling unbind on that object
 * nulls every field bind set. The intended order is one bind followed by at most one unbind.
 */
package com.taltevo.icb.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

/**
 * T may be PayForTimeScuActivity or a subclass, so one binder serves both; the binder itself has
 * no fields and keeps nothing between calls.
 */
public class PayForTimeScuActivity$$ViewBinder<T extends PayForTimeScuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but reaches the caller only if every required view
    // below is found; a missing id makes findRequiredView throw, and fields assigned up to that
    // point stay set on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the error message, when the id is absent or castView
    // finds a view of another type than the field, such as a TextView where barBtnBack needs an
    // ImageButton.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // No cast is needed here because the field is declared as plain View, so any view under that
    // id fits.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tv_minutes, "field 'tvMinutes'");
    target.tvMinutes = finder.castView(view, R.id.tv_minutes, "field 'tvMinutes'");
    view = finder.findRequiredView(source, R.id.img_chedie, "field 'imgChedie'");
    target.imgChedie = finder.castView(view, R.id.img_chedie, "field 'imgChedie'");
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
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.ll_feiyongmx, "field 'llFeiyongmx'");
    target.llFeiyongmx = finder.castView(view, R.id.ll_feiyongmx, "field 'llFeiyongmx'");
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tv_bujimianpei, "field 'tvBujimianpei'");
    target.tvBujimianpei = finder.castView(view, R.id.tv_bujimianpei, "field 'tvBujimianpei'");
    view = finder.findRequiredView(source, R.id.rl_bujilipei, "field 'rlBujilipei'");
    target.rlBujilipei = finder.castView(view, R.id.rl_bujilipei, "field 'rlBujilipei'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that also clears any
   * fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayForTimeScuActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the fields are released at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twenty fields that bind assigned, in the same order, so the activity holds no
     * view references afterwards; any field added to bind has to be added here as well.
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
      target.imgChedie = null;
      target.tvMileageCost = null;
      target.tvMinutesCost = null;
      target.tvTotalAmount = null;
      target.tvYhq = null;
      target.tvWallet = null;
      target.btnPay = null;
      target.llFeiyongmx = null;
      target.tvPayAmount = null;
      target.tvBujimianpei = null;
      target.rlBujilipei = null;
    }
  }
}
