/*
 * Binds each view MyItineraryActivity needs onto the activity's package-visible fields, using the
 * ButterKnife Finder, and returns an Unbinder that later nulls those same fields. bind looks up
 * every id with findRequiredView, casts the view to the field's declared type and assigns it. It
 * then returns the InnerUnbinder made by createUnbinder. The field lists in bind and
 * InnerUnbinder.unbind have to match: a field added to only one of them is either never bound or
 * kept after unbinding.
 */
package com.taltevo.icb.activity.travel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;
import com.taltevo.icb.view.PullToRefreshLayout;
import com.taltevo.icb.view.PullableListView;

public class MyItineraryActivity$$ViewBinder<T extends MyItineraryActivity> implements ViewBinder<T> {
  /**
   * The third argument of each lookup and cast is a field description that the library puts in its
   * error text when an id is missing or a view has the wrong type. A missing required view stops
   * binding at that field, so the fields after it stay unset. The unbinder is created first but is
   * returned only after all twenty-two fields are assigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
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
    // viewTitlebarLine is declared as a plain View, so the found view is assigned as it is, with
    // no castView step.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'");
    target.tvInvoicePrice = finder.castView(view, R.id.tv_invoice_price, "field 'tvInvoicePrice'");
    view = finder.findRequiredView(source, R.id.tv_illegal_num, "field 'tvIllegalNum'");
    target.tvIllegalNum = finder.castView(view, R.id.tv_illegal_num, "field 'tvIllegalNum'");
    view = finder.findRequiredView(source, R.id.pull_icon, "field 'pullIcon'");
    target.pullIcon = finder.castView(view, R.id.pull_icon, "field 'pullIcon'");
    view = finder.findRequiredView(source, R.id.refreshing_icon, "field 'refreshingIcon'");
    target.refreshingIcon = finder.castView(view, R.id.refreshing_icon, "field 'refreshingIcon'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.pullup_icon, "field 'pullupIcon'");
    target.pullupIcon = finder.castView(view, R.id.pullup_icon, "field 'pullupIcon'");
    view = finder.findRequiredView(source, R.id.loading_icon, "field 'loadingIcon'");
    target.loadingIcon = finder.castView(view, R.id.loading_icon, "field 'loadingIcon'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'loadstateTv'");
    target.loadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'loadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'loadstateIv'");
    target.loadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'loadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'loadmoreView'");
    target.loadmoreView = finder.castView(view, R.id.loadmore_view, "field 'loadmoreView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.rl_make_invoce, "field 'rlMakeInvoce'");
    target.rlMakeInvoce = finder.castView(view, R.id.rl_make_invoce, "field 'rlMakeInvoce'");
    // The id ll_nothing_show and the field ll_nothing have different names; the description string
    // follows the field, not the id.
    view = finder.findRequiredView(source, R.id.ll_nothing_show, "field 'll_nothing'");
    target.ll_nothing = finder.castView(view, R.id.ll_nothing_show, "field 'll_nothing'");
    view = finder.findRequiredView(source, R.id.rl_myit_weizhang, "field 'rl_weizhang'");
    target.rl_weizhang = finder.castView(view, R.id.rl_myit_weizhang, "field 'rl_weizhang'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass, which bind then
   * returns unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs once; after that the reference is null.
   */
  protected static class InnerUnbinder<T extends MyItineraryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second call throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means the unbinder no longer holds the activity, and
      // it arms the check above for any later call.
      target = null;
    }

    /**
     * Nulls the same twenty-two fields that bind assigned, so the activity keeps no view
     * references after unbinding. Subclasses can override this to clear extra fields.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvInvoicePrice = null;
      target.tvIllegalNum = null;
      target.pullIcon = null;
      target.refreshingIcon = null;
      target.stateTv = null;
      target.stateIv = null;
      target.headView = null;
      target.contentView = null;
      target.pullupIcon = null;
      target.loadingIcon = null;
      target.loadstateTv = null;
      target.loadstateIv = null;
      target.loadmoreView = null;
      target.refreshView = null;
      target.rlMakeInvoce = null;
      target.ll_nothing = null;
      target.rl_weizhang = null;
    }
  }
}
