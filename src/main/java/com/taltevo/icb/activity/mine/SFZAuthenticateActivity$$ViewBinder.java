/*
 * Wires the ID-card activity's view fields to its layout. bind looks up each view by resource id
 * in the given source, casts it to the field's type and stores it on the target, then returns an
 * unbinder that holds the target. Calling unbind on that object clears every field bind set and
 * drops its reference, so a second call fails. bind must run before any of these fields is read,
 * which the activity arranges by binding right after setContentView.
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

public class SFZAuthenticateActivity$$ViewBinder<T extends SFZAuthenticateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups but returned only after every field has been
    // stored on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required; the quoted string names the field when no view with that id is
    // found.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The title-bar divider is kept as a plain View, so no cast is needed.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.img_sfzzm, "field 'imgSfzzm'");
    target.imgSfzzm = finder.castView(view, R.id.img_sfzzm, "field 'imgSfzzm'");
    view = finder.findRequiredView(source, R.id.img_sfzfm, "field 'imgSfzfm'");
    target.imgSfzfm = finder.castView(view, R.id.img_sfzfm, "field 'imgSfzfm'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_sfznumber, "field 'edSfznumber'");
    target.edSfznumber = finder.castView(view, R.id.ed_sfznumber, "field 'edSfznumber'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.img_sfz, "field 'imgSfz'");
    target.imgSfz = finder.castView(view, R.id.img_sfz, "field 'imgSfz'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SFZAuthenticateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind: the target is nulled after the first call, so any later call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the eleven fields set in bind, so the activity keeps no references to its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.imgSfzzm = null;
      target.imgSfzfm = null;
      target.edName = null;
      target.edSfznumber = null;
      target.btnSubmit = null;
      target.imgSfz = null;
    }
  }
}
