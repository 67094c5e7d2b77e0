/*
 * Attaches the nine views of UseCarXieYiActivity to its fields and releases them again. bind finds
 * each required id in the source, casts the view to the field type and assigns it. It then hands
 * back an InnerUnbinder tied to the same target, whose unbind nulls those fields once and throws
 * if called again.
 */
package com.taltevo.icb.activity.car;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class UseCarXieYiActivity$$ViewBinder<T extends UseCarXieYiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups; a missing id throws from findRequiredView and leaves any fields
    // already assigned in place.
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
    // The field is declared as plain View, so it needs no cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.mywebview, "field 'mywebview'");
    // castView fails, using the quoted description, if the view under mywebview is not a WebView.
    target.mywebview = finder.castView(view, R.id.mywebview, "field 'mywebview'");
    view = finder.findRequiredView(source, R.id.cb_isdisnext, "field 'cbIsdisnext'");
    target.cbIsdisnext = finder.castView(view, R.id.cb_isdisnext, "field 'cbIsdisnext'");
    view = finder.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree'");
    target.btnDisagree = finder.castView(view, R.id.btn_disagree, "field 'btnDisagree'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UseCarXieYiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeat call is reported instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Has to list every field bind assigns; all nine are cleared here.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.mywebview = null;
      target.cbIsdisnext = null;
      target.btnDisagree = null;
      target.btnAgree = null;
    }
  }
}
