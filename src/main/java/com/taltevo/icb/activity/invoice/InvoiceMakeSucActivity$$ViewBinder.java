/*
 * Binds InvoiceMakeSucActivity's views through Butter Knife: bind finds the title-bar back button,
 * the title text and the success button by id, casts them to the field types and stores them on
 * the activity. The returned unbinder nulls those three fields once and throws
 * IllegalStateException on any later unbind call.
 */
package com.taltevo.icb.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class InvoiceMakeSucActivity$$ViewBinder<T extends InvoiceMakeSucActivity> implements ViewBinder<T> {
  /**
   * findRequiredView makes each of the three ids mandatory, so a layout lacking one fails during
   * bind with the quoted field name in the message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.btn_czsuccess, "field 'btn_success'");
    target.btn_success = finder.castView(view, R.id.btn_czsuccess, "field 'btn_success'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InvoiceMakeSucActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.btn_success = null;
    }
  }
}
