/*
 * Attaches the views of a WaitingActivity to its fields, and clears those fields again. bind looks
 * up each id in the source and casts it to the field's type, where one is needed, before storing
 * it on the target. It returns an InnerUnbinder holding that target. The unbinder's unbind nulls
 * the same eighteen fields once and rejects a second call.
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
import com.taltevo.icb.view.Countdown;

/**
 * The generic bound lets bind write the activity's package-private fields directly, so those
 * fields must not become private.
 */
public class WaitingActivity$$ViewBinder<T extends com.taltevo.icb.activity.car.WaitingActivity> implements ViewBinder<T> {
  /**
   * Binding order matches field order; a failure on any id stops the remaining fields from being
   * set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so it already holds the target when bind returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, so every listed id must exist
    // in the activity's content view; the quoted field name appears only in that error message.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The field's declared type is plain View, so the found view is stored without castView.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_getcar, "field 'tvGetcar'");
    target.tvGetcar = finder.castView(view, R.id.tv_getcar, "field 'tvGetcar'");
    view = finder.findRequiredView(source, R.id.tv_backcar, "field 'tvBackcar'");
    target.tvBackcar = finder.castView(view, R.id.tv_backcar, "field 'tvBackcar'");
    view = finder.findRequiredView(source, R.id.ll_opendoor, "field 'llOpendoor'");
    target.llOpendoor = finder.castView(view, R.id.ll_opendoor, "field 'llOpendoor'");
    view = finder.findRequiredView(source, R.id.ll_light, "field 'llLight'");
    target.llLight = finder.castView(view, R.id.ll_light, "field 'llLight'");
    view = finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu'");
    target.llKefu = finder.castView(view, R.id.ll_kefu, "field 'llKefu'");
    view = finder.findRequiredView(source, R.id.ll_chance, "field 'llChance'");
    target.llChance = finder.castView(view, R.id.ll_chance, "field 'llChance'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_cardes, "field 'tvCardes'");
    target.tvCardes = finder.castView(view, R.id.tv_cardes, "field 'tvCardes'");
    // The map view is stored like any other view; its own lifecycle calls are left to the
    // activity.
    view = finder.findRequiredView(source, R.id.bd_map, "field 'bdMap'");
    target.bdMap = finder.castView(view, R.id.bd_map, "field 'bdMap'");
    view = finder.findRequiredView(source, R.id.img_daohang, "field 'imgDaohang'");
    target.imgDaohang = finder.castView(view, R.id.img_daohang, "field 'imgDaohang'");
    view = finder.findRequiredView(source, R.id.tv_cutdown, "field 'tvCutdown'");
    target.tvCutdown = finder.castView(view, R.id.tv_cutdown, "field 'tvCutdown'");
    view = finder.findRequiredView(source, R.id.tv_carnumber, "field 'tvCarnumber'");
    target.tvCarnumber = finder.castView(view, R.id.tv_carnumber, "field 'tvCarnumber'");
    return unbinder;
  }

  /**
   * An overridable hook: bind always obtains its unbinder through this method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.car.WaitingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, so the guard above trips on any later call.
      target = null;
    }

    /**
     * Nulls exactly the eighteen fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.imgCar = null;
      target.tvGetcar = null;
      target.tvBackcar = null;
      target.llOpendoor = null;
      target.llLight = null;
      target.llKefu = null;
      target.llChance = null;
      target.tvCarName = null;
      target.tvCardes = null;
      target.bdMap = null;
      target.imgDaohang = null;
      target.tvCutdown = null;
      target.tvCarnumber = null;
    }
  }
}
