/*
 * Binds the seven views of the DonationActivity layout to its package-private fields by resource
 * id, and returns an Unbinder that sets them back to null. bind looks up each view in source
 * through the Finder, casts it to the field's declared type and assigns it. The InnerUnbinder
 * keeps the target until unbind is called once. bind must run after the layout has been set,
 * because every lookup is required.
 */
package com.taltevo.icb.activity.donation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class DonationActivity$$ViewBinder<T extends com.taltevo.icb.activity.donation.DonationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is the hook a subclass can
    // override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // quoted field description goes into that error message.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_dis_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_dis_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ed_dination_num, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.ed_dination_num, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.tv_ye_now, "field 'tv_ye'");
    target.tv_ye = finder.castView(view, R.id.tv_ye_now, "field 'tv_ye'");
    view = finder.findRequiredView(source, R.id.btn_donation, "field 'btnDonation'");
    target.btnDonation = finder.castView(view, R.id.btn_donation, "field 'btnDonation'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.taltevo.icb.activity.donation.DonationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvPhoneNum = null;
      target.tv_name = null;
      target.et_money = null;
      target.tv_ye = null;
      target.btnDonation = null;
    }
  }
}
