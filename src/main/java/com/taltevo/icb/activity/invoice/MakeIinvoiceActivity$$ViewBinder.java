/*
 * Binds the views of MakeIinvoiceActivity's invoice form through Butter Knife. bind looks up
 * fourteen required views and stores each on the activity: the title bar with its edit text, share
 * icon and divider, the address label, the submit button, the amount label and six input fields.
 * The returned unbinder nulls the same fourteen fields, so adding a bound field means adding it to
 * both lists.
 */
package com.taltevo.icb.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class MakeIinvoiceActivity$$ViewBinder<T extends MakeIinvoiceActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error naming the quoted field;
   * fields earlier in this order will already be set.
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
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_makefp_money, "field 'tv_fpmoney'");
    target.tv_fpmoney = finder.castView(view, R.id.tv_makefp_money, "field 'tv_fpmoney'");
    view = finder.findRequiredView(source, R.id.et_makefp_fpmoney, "field 'et_makefpmoney'");
    target.et_makefpmoney = finder.castView(view, R.id.et_makefp_fpmoney, "field 'et_makefpmoney'");
    view = finder.findRequiredView(source, R.id.et_makefp_taitou, "field 'et_taitou'");
    target.et_taitou = finder.castView(view, R.id.et_makefp_taitou, "field 'et_taitou'");
    view = finder.findRequiredView(source, R.id.et_makefp_sjr, "field 'et_sjr'");
    target.et_sjr = finder.castView(view, R.id.et_makefp_sjr, "field 'et_sjr'");
    view = finder.findRequiredView(source, R.id.et_makefp_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_makefp_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_makefp_area, "field 'et_area'");
    target.et_area = finder.castView(view, R.id.et_makefp_area, "field 'et_area'");
    view = finder.findRequiredView(source, R.id.et_makefp_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_makefp_address, "field 'et_address'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields through the
   * protected unbind method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MakeIinvoiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call clears target, so calling unbind again throws IllegalStateException instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every bound field to null so the activity no longer holds views after unbinding; the
     * order here does not matter.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvAdress = null;
      target.btnSubmit = null;
      target.tv_fpmoney = null;
      target.et_makefpmoney = null;
      target.et_taitou = null;
      target.et_sjr = null;
      target.et_tel = null;
      target.et_area = null;
      target.et_address = null;
    }
  }
}
