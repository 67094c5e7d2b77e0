/*
 * Binds the map activity's layout views into its fields and releases them again. bind looks up
 * each required view in source by resource id through the Finder, casts it to the field's declared
 * type and assigns it to the target. It then returns an InnerUnbinder that was made before the
 * first lookup. That unbinder holds the target until unbind is called; unbind then sets every
 * bound field back to null and drops its reference, and a second call throws.
 */
package com.taltevo.icb.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.taltevo.icb.R;

/**
 * The type parameter lets a binder for a subclass of MapMianActivity reuse these bindings. The
 * fields it writes are package-private in MapMianActivity, which is why this class sits in the
 * same package.
 */
public class MapMianActivity$$ViewBinder<T extends MapMianActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source. One absent
   * view stops binding at that point and leaves the fields before it already set. The quoted field
   * name is used only in that error message.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView checks the found view against the field's type, so a layout with a different widget
    // under this id fails here rather than at a later use.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // viewTitlebarLine is a plain View, so the found view is assigned without castView.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.iv_mian_scan, "field 'ivMianScan'");
    target.ivMianScan = finder.castView(view, R.id.iv_mian_scan, "field 'ivMianScan'");
    view = finder.findRequiredView(source, R.id.iv_map_mylocation, "field 'ivMapMylocation'");
    target.ivMapMylocation = finder.castView(view, R.id.iv_map_mylocation, "field 'ivMapMylocation'");
    view = finder.findRequiredView(source, R.id.iv_map_refresh, "field 'ivMapRefresh'");
    target.ivMapRefresh = finder.castView(view, R.id.iv_map_refresh, "field 'ivMapRefresh'");
    view = finder.findRequiredView(source, R.id.iv_map_center_market, "field 'ivMapCenterMarket'");
    target.ivMapCenterMarket = finder.castView(view, R.id.iv_map_center_market, "field 'ivMapCenterMarket'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.iv_map_center, "field 'ivMapCenter'");
    target.ivMapCenter = finder.castView(view, R.id.iv_map_center, "field 'ivMapCenter'");
    view = finder.findRequiredView(source, R.id.ll_main_fjwdc, "field 'llMainFjwdc'");
    target.llMainFjwdc = finder.castView(view, R.id.ll_main_fjwdc, "field 'llMainFjwdc'");
    view = finder.findRequiredView(source, R.id.id_lv_left_menu, "field 'idLvLeftMenu'");
    target.idLvLeftMenu = finder.castView(view, R.id.id_lv_left_menu, "field 'idLvLeftMenu'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.ll_daohang, "field 'llDaohang'");
    target.llDaohang = finder.castView(view, R.id.ll_daohang, "field 'llDaohang'");
    view = finder.findRequiredView(source, R.id.ll_sousuo, "field 'llSousuo'");
    target.llSousuo = finder.castView(view, R.id.ll_sousuo, "field 'llSousuo'");
    view = finder.findRequiredView(source, R.id.tv_distance_time, "field 'tvDistanceTime'");
    target.tvDistanceTime = finder.castView(view, R.id.tv_distance_time, "field 'tvDistanceTime'");
    view = finder.findRequiredView(source, R.id.tv_adress_car, "field 'tvAdressCar'");
    target.tvAdressCar = finder.castView(view, R.id.tv_adress_car, "field 'tvAdressCar'");
    view = finder.findRequiredView(source, R.id.image_kefu, "field 'imageKefu'");
    target.imageKefu = finder.castView(view, R.id.image_kefu, "field 'imageKefu'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.rl_xuhang, "field 'rlXuhang'");
    target.rlXuhang = finder.castView(view, R.id.rl_xuhang, "field 'rlXuhang'");
    view = finder.findRequiredView(source, R.id.ll_how_use, "field 'llHowUse'");
    target.llHowUse = finder.castView(view, R.id.ll_how_use, "field 'llHowUse'");
    view = finder.findRequiredView(source, R.id.tv_chepaihao, "field 'tvChepaihao'");
    target.tvChepaihao = finder.castView(view, R.id.tv_chepaihao, "field 'tvChepaihao'");
    view = finder.findRequiredView(source, R.id.tv_xuhang_num, "field 'tvXuhangNum'");
    target.tvXuhangNum = finder.castView(view, R.id.tv_xuhang_num, "field 'tvXuhangNum'");
    // The unbinder was created before the lookups; it keeps only the target, not the views.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MapMianActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the cleared-state guard and the release of target always run; subclasses override
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means a retained unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls each field that bind assigns, in the same order, so the views can be collected. A
     * field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.ivMianScan = null;
      target.ivMapMylocation = null;
      target.ivMapRefresh = null;
      target.ivMapCenterMarket = null;
      target.tvTest = null;
      target.ivMapCenter = null;
      target.llMainFjwdc = null;
      target.idLvLeftMenu = null;
      target.drawerLayout = null;
      target.bmapView = null;
      target.llDaohang = null;
      target.llSousuo = null;
      target.tvDistanceTime = null;
      target.tvAdressCar = null;
      target.imageKefu = null;
      target.tvUseTime = null;
      target.rlXuhang = null;
      target.llHowUse = null;
      target.tvChepaihao = null;
      target.tvXuhangNum = null;
    }
  }
}
