/*
 * Binds the views of a DrivingActivity's layout into its fields and clears them again. bind finds
 * each required view by resource id in source through the Finder. It casts the view to the field's
 * type and assigns it, then returns an InnerUnbinder from createUnbinder that holds the target.
 * Calling unbind on that object nulls the same fields and then drops the target, so a second call
 * throws IllegalStateException. bind has to run after the layout that holds these ids is in place,
 * because findRequiredView is asked for each one in turn.
 */
package com.taltevo.icb.activity.car;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.taltevo.icb.R;

/**
 * Generic over T so that subclasses of DrivingActivity share these bindings. Every field is
 * assigned directly through target, so none of the activity's bound fields can be private.
 */
public class DrivingActivity$$ViewBinder<T extends DrivingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error that ButterKnife raises when the id is
    // missing from source, so a failure names the field.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The divider is held as a plain View, so it is assigned without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.map_bd, "field 'mapBd'");
    target.mapBd = finder.castView(view, R.id.map_bd, "field 'mapBd'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.tv_spend, "field 'tvSpend'");
    target.tvSpend = finder.castView(view, R.id.tv_spend, "field 'tvSpend'");
    view = finder.findRequiredView(source, R.id.img_navigate, "field 'imgNavigate'");
    target.imgNavigate = finder.castView(view, R.id.img_navigate, "field 'imgNavigate'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.ll_opendoor, "field 'llOpendoor'");
    target.llOpendoor = finder.castView(view, R.id.ll_opendoor, "field 'llOpendoor'");
    view = finder.findRequiredView(source, R.id.ll_closedoor, "field 'llClosedoor'");
    target.llClosedoor = finder.castView(view, R.id.ll_closedoor, "field 'llClosedoor'");
    view = finder.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'");
    target.tvGetCarPoint = finder.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'");
    view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang'");
    target.imgDaohang = finder.castView(view, R.id.img_daohang, "field 'imgDaohang'");
    view = finder.findRequiredView(source, R.id.img_chedie, "field 'imgChedie'");
    target.imgChedie = finder.castView(view, R.id.img_chedie, "field 'imgChedie'");
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn'");
    target.btnReturn = finder.castView(view, R.id.btn_return, "field 'btnReturn'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DrivingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so this guard makes unbind one-shot and a repeated
      // call fails instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nineteen fields that bind sets. A field added to bind must be added here
     * too, or the activity keeps a reference to that view after unbind.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.mapBd = null;
      target.tvName = null;
      target.imgCar = null;
      target.tvDistance = null;
      target.tvUseTime = null;
      target.tvSpend = null;
      target.imgNavigate = null;
      target.imgEdit = null;
      target.llOpendoor = null;
      target.llClosedoor = null;
      target.tvGetCarPoint = null;
      target.imgDaohang = null;
      target.imgChedie = null;
      target.btnReturn = null;
    }
  }
}
