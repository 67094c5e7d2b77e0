/*
 * Wires the activity's view fields to views in its inflated layout, and returns an object that
 * clears them again later. bind first creates the unbinder through createUnbinder. It then looks
 * up each view by resource id through the Finder, casts it to the field's type and stores it on
 * the target. The fields set in bind are the same ones nulled in InnerUnbinder.unbind(T), so a
 * field added to one list needs the matching entry in the other.
 */
package com.taltevo.icb.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.taltevo.icb.R;

/**
 * The type parameter lets the same binder fill the fields of SureUseCarActivity or any subclass of
 * it.
 */
public class SureUseCarActivity$$ViewBinder<T extends com.taltevo.icb.activity.car.SureUseCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so if a required view is missing the method throws
    // and this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id listed here must exist in the layout; the description string only feeds
    // that message.
    view = (View) finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = (ImageButton) finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = (View) finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = (TextView) finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = (TextView) finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = (View) finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = (ImageView) finder.castView(view, R.id.bar_share, "field 'barShare'");
    // This field is declared as a plain View, so the found view is stored without the castView
    // type check the other fields get.
    view = (View) finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    target.viewTitlebarLine = view;
    view = (View) finder.findRequiredView(source, R.id.cb_car_left, "field 'cbCarLeft'");
    target.cbCarLeft = (CheckBox) finder.castView(view, R.id.cb_car_left, "field 'cbCarLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_classify, "field 'tvClassify'");
    target.tvClassify = (TextView) finder.castView(view, R.id.tv_classify, "field 'tvClassify'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.cb_car_right, "field 'cbCarRight'");
    target.cbCarRight = (CheckBox) finder.castView(view, R.id.cb_car_right, "field 'cbCarRight'");
    view = (View) finder.findRequiredView(source, R.id.bd_map, "field 'bdMap'");
    target.bdMap = (MapView) finder.castView(view, R.id.bd_map, "field 'bdMap'");
    view = (View) finder.findRequiredView(source, R.id.btn_sure_use_car, "field 'btnSureUseCar'");
    target.btnSureUseCar = (Button) finder.castView(view, R.id.btn_sure_use_car, "field 'btnSureUseCar'");
    view = (View) finder.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'");
    target.tvGetCarPoint = (TextView) finder.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_back_car_point, "field 'tvBackCarPoint'");
    target.tvBackCarPoint = (TextView) finder.castView(view, R.id.tv_back_car_point, "field 'tvBackCarPoint'");
    view = (View) finder.findRequiredView(source, R.id.cb_car_back, "field 'cbCarBack'");
    target.cbCarBack = (CheckBox) finder.castView(view, R.id.cb_car_back, "field 'cbCarBack'");
    view = (View) finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = (ImageView) finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = (TextView) finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_city, "field 'tvCarCity'");
    target.tvCarCity = (TextView) finder.castView(view, R.id.tv_car_city, "field 'tvCarCity'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'");
    target.tvCarNum = (TextView) finder.castView(view, R.id.tv_car_num, "field 'tvCarNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = (TextView) finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_spend, "field 'tvSpend'");
    target.tvSpend = (TextView) finder.castView(view, R.id.tv_spend, "field 'tvSpend'");
    view = (View) finder.findRequiredView(source, R.id.tv_buji, "field 'tvBuji'");
    target.tvBuji = (TextView) finder.castView(view, R.id.tv_buji, "field 'tvBuji'");
    view = (View) finder.findRequiredView(source, R.id.cb_lipei, "field 'cbLipei'");
    target.cbLipei = (CheckBox) finder.castView(view, R.id.cb_lipei, "field 'cbLipei'");
    view = (View) finder.findRequiredView(source, R.id.img_kefu, "field 'imgKefu'");
    target.imgKefu = (ImageView) finder.castView(view, R.id.img_kefu, "field 'imgKefu'");
    view = (View) finder.findRequiredView(source, R.id.img_bujilp, "field 'imgBujilp'");
    target.imgBujilp = (ImageView) finder.castView(view, R.id.img_bujilp, "field 'imgBujilp'");
    view = (View) finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang'");
    target.imgDaohang = (ImageView) finder.castView(view, R.id.img_daohang, "field 'imgDaohang'");
    view = (View) finder.findRequiredView(source, R.id.tv_lipei_num, "field 'tvLipeiNum'");
    target.tvLipeiNum = (TextView) finder.castView(view, R.id.tv_lipei_num, "field 'tvLipeiNum'");
    return unbinder;
  }

  /**
   * A separate protected hook, so a binder for a subclass can return its own InnerUnbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.car.SureUseCarActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of quietly running again, because the first call set target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer holds the activity, even if the
      // unbinder itself is kept.
      target = null;
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops referencing its
     * views; only the fields change, not the views themselves.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.cbCarLeft = null;
      target.tvClassify = null;
      target.tvPrice = null;
      target.cbCarRight = null;
      target.bdMap = null;
      target.btnSureUseCar = null;
      target.tvGetCarPoint = null;
      target.tvBackCarPoint = null;
      target.cbCarBack = null;
      target.imgCar = null;
      target.tvCarName = null;
      target.tvCarCity = null;
      target.tvCarNum = null;
      target.tvUseTime = null;
      target.tvSpend = null;
      target.tvBuji = null;
      target.cbLipei = null;
      target.imgKefu = null;
      target.imgBujilp = null;
      target.imgDaohang = null;
      target.tvLipeiNum = null;
    }
  }
}
