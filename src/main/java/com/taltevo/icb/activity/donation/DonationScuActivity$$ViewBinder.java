/*
 * Binds the eight views of the DonationScuActivity layout to its fields by resource id, and
 * returns an Unbinder that sets them back to null. Each view is fetched from source with
 * findRequiredView and then cast to the field type. The InnerUnbinder holds the target so that one
 * unbind call clears every field, and a second call throws.
 */
package com.taltevo.icb.activity.donation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class DonationScuActivity$$ViewBinder<T extends com.taltevo.icb.activity.donation.DonationScuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook that lets a subclass of this binder supply an
    // InnerUnbinder subclass whose unbind(T) clears extra fields.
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
    // The title-bar line field is declared as a plain View, so the found view is stored without
    // castView.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.btn_czsuccess, "field 'btnCzsuccess'");
    target.btnCzsuccess = finder.castView(view, R.id.btn_czsuccess, "field 'btnCzsuccess'");
    view = finder.findRequiredView(source, R.id.tv_zzcg_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_zzcg_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_zzcg_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_zzcg_money, "field 'tv_money'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.donation.DonationScuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after unbind(target) is what makes the null check above reject a repeated
      // call.
      target = null;
    }

    /**
     * Overridable per-field reset, called only from unbind(). It assumes a non-null target.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.btnCzsuccess = null;
      target.tv_name = null;
      target.tv_money = null;
    }
  }
}
