/*
 * Binds the views of a CheckInvoiceActivity layout to its fields and clears them again. bind finds
 * each id in the source, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder that holds the target. One call to unbind sets every bound field back to null and
 * drops the target, and a further call throws. The fields are valid only between bind and unbind.
 */
package com.taltevo.icb.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

/**
 * T may be CheckInvoiceActivity or any subclass of it, and the same fields are filled either way.
 */
public class CheckInvoiceActivity$$ViewBinder<T extends com.taltevo.icb.activity.invoice.CheckInvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before the lookups. It only keeps the target, for clearing the fields
    // later.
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
    // The title bar line is a plain View, so no cast is needed.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Several ids differ from the field names, such as tv_surefp_totalmoney bound to
    // tv_totalmoney. The description always names the field, so an error points at the field.
    view = finder.findRequiredView(source, R.id.tv_surefp_totalmoney, "field 'tv_totalmoney'");
    target.tv_totalmoney = finder.castView(view, R.id.tv_surefp_totalmoney, "field 'tv_totalmoney'");
    view = finder.findRequiredView(source, R.id.tv_surefp_kpmoney, "field 'tv_kpmoney'");
    target.tv_kpmoney = finder.castView(view, R.id.tv_surefp_kpmoney, "field 'tv_kpmoney'");
    view = finder.findRequiredView(source, R.id.tv_surefp_taitou, "field 'tv_taitou'");
    target.tv_taitou = finder.castView(view, R.id.tv_surefp_taitou, "field 'tv_taitou'");
    view = finder.findRequiredView(source, R.id.tv_surefp_sjr, "field 'tv_sjr'");
    target.tv_sjr = finder.castView(view, R.id.tv_surefp_sjr, "field 'tv_sjr'");
    view = finder.findRequiredView(source, R.id.tv_surefp_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_surefp_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_surefp_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_surefp_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_surefp_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_surefp_address, "field 'tv_address'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.invoice.CheckInvoiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the 15 fields bind assigned. Both lists must stay matched.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvAdress = null;
      target.btnEdit = null;
      target.btnSubmit = null;
      target.tv_totalmoney = null;
      target.tv_kpmoney = null;
      target.tv_taitou = null;
      target.tv_sjr = null;
      target.tv_tel = null;
      target.tv_area = null;
      target.tv_address = null;
    }
  }
}
