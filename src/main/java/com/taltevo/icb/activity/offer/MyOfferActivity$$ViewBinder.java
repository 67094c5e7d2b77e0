/*
 * Connects each view field of MyOfferActivity to its view in the layout and returns an Unbinder
 * that later clears those fields. bind looks up twelve ids through the Finder, one after another,
 * and casts each view to its field's declared type; the three plain View fields are stored without
 * a cast. The returned InnerUnbinder keeps the activity until unbind() runs once, which nulls
 * every field that bind set.
 */
package com.taltevo.icb.activity.offer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class MyOfferActivity$$ViewBinder<T extends MyOfferActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding at that field and the fields
   * after it stay unset. The quoted field name is passed along so the Finder's error message can
   * name the field. castView converts the found view to the field's declared type, such as
   * ImageButton or ViewPager.
   */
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
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.rl_offer1, "field 'rlOffer1'");
    target.rlOffer1 = finder.castView(view, R.id.rl_offer1, "field 'rlOffer1'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.rl_offer2, "field 'rlOffer2'");
    target.rlOffer2 = finder.castView(view, R.id.rl_offer2, "field 'rlOffer2'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.rl_offer3, "field 'rlOffer3'");
    target.rlOffer3 = finder.castView(view, R.id.rl_offer3, "field 'rlOffer3'");
    view = finder.findRequiredView(source, R.id.offer_viewpage, "field 'offerViewpage'");
    target.offerViewpage = finder.castView(view, R.id.offer_viewpage, "field 'offerViewpage'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOfferActivity> implements Unbinder {
    /**
     * Doubles as a one-shot flag: a non-null value means the fields are still bound, and null
     * means unbind() has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws instead of nulling the fields again. The
     * reference is dropped after clearing so the unbinder does not keep the activity alive.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind assigns, so the activity keeps no views once unbound.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.line1 = null;
      target.rlOffer1 = null;
      target.line2 = null;
      target.rlOffer2 = null;
      target.line3 = null;
      target.rlOffer3 = null;
      target.offerViewpage = null;
    }
  }
}
