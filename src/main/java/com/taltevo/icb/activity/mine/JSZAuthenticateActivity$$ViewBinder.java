/*
 * Connects a JSZAuthenticateActivity to the views of its inflated layout and later releases them.
 * bind looks up each required view by resource id in the given source, casts it to the field's
 * type and stores it on the target. It then returns an InnerUnbinder holding that target, and
 * calling unbind on that clears the same nine fields. bind must run after the layout is set,
 * because every lookup is required.
 */
package com.taltevo.icb.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class JSZAuthenticateActivity$$ViewBinder<T extends JSZAuthenticateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it captures the target, but it is returned only after every
    // field is assigned. A missing view throws during lookup, so no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = (ImageButton) finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = (TextView) finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = (TextView) finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = (ImageView) finder.castView(view, R.id.bar_share, "field 'barShare'");
    // The title-bar line is stored as a plain View, so unlike the other fields it needs no cast.
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.img_jszzm, "field 'imgJszzm'");
    target.imgJszzm = (ImageView) finder.castView(view, R.id.img_jszzm, "field 'imgJszzm'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ed_number, "field 'edNumber'");
    target.edNumber = (TextView) finder.castView(view, R.id.ed_number, "field 'edNumber'");
    view = finder.findRequiredView(source, R.id.ed_sfznumber, "field 'edSfznumber'");
    target.edSfznumber = (TextView) finder.castView(view, R.id.ed_sfznumber, "field 'edSfznumber'");
    return unbinder;
  }

  /**
   * This is a separate protected step so that a subclass binder can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JSZAuthenticateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the cleared flag: the first unbind nulls it, so a second call
      // throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.imgJszzm = null;
      target.btnSubmit = null;
      target.edNumber = null;
      target.edSfznumber = null;
    }
  }
}
