/*
 * Binds the authentication screen's views to its fields by resource id, and clears them again.
 * bind looks up each required view in the source through the Finder and casts it to the field's
 * type. The title-bar divider line is stored as a plain View with no cast. The description string
 * names the field for the Finder's error message. bind returns an InnerUnbinder that holds the
 * target; its unbind nulls the same nineteen fields and then drops the target.
 */
package com.taltevo.icb.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

/**
 * Writes the activity's fields directly, so this works only while those fields stay non-private
 * and in the same package.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is missing from the source, so
   * once bind returns, every field below is set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can supply its own
    // InnerUnbinder subclass that clears extra fields.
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
    // The field is declared as View, so the looked-up view is assigned without castView.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.rl_sc_sfz, "field 'rlScSfz'");
    target.rlScSfz = finder.castView(view, R.id.rl_sc_sfz, "field 'rlScSfz'");
    view = finder.findRequiredView(source, R.id.img_sfz, "field 'imgSfz'");
    target.imgSfz = finder.castView(view, R.id.img_sfz, "field 'imgSfz'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_sfznumber, "field 'edSfznumber'");
    target.edSfznumber = finder.castView(view, R.id.ed_sfznumber, "field 'edSfznumber'");
    view = finder.findRequiredView(source, R.id.rl_sc_jsz, "field 'rlScJsz'");
    target.rlScJsz = finder.castView(view, R.id.rl_sc_jsz, "field 'rlScJsz'");
    view = finder.findRequiredView(source, R.id.rl_sc_shouchi, "field 'rlScShouchi'");
    target.rlScShouchi = finder.castView(view, R.id.rl_sc_shouchi, "field 'rlScShouchi'");
    view = finder.findRequiredView(source, R.id.img_jsz, "field 'imgJsz'");
    target.imgJsz = finder.castView(view, R.id.img_jsz, "field 'imgJsz'");
    view = finder.findRequiredView(source, R.id.img_shouchi, "field 'imgShouchi'");
    target.imgShouchi = finder.castView(view, R.id.img_shouchi, "field 'imgShouchi'");
    view = finder.findRequiredView(source, R.id.img_sfz_rzz, "field 'imgSfzRzz'");
    target.imgSfzRzz = finder.castView(view, R.id.img_sfz_rzz, "field 'imgSfzRzz'");
    view = finder.findRequiredView(source, R.id.img_jsz_rzz, "field 'imgJszRzz'");
    target.imgJszRzz = finder.castView(view, R.id.img_jsz_rzz, "field 'imgJszRzz'");
    view = finder.findRequiredView(source, R.id.img_sc_rzz, "field 'imgScRzz'");
    target.imgScRzz = finder.castView(view, R.id.img_sc_rzz, "field 'imgScRzz'");
    view = finder.findRequiredView(source, R.id.img_name_icon, "field 'imgNameIcon'");
    target.imgNameIcon = finder.castView(view, R.id.img_name_icon, "field 'imgNameIcon'");
    view = finder.findRequiredView(source, R.id.img_idcard_icon, "field 'imgIdcardIcon'");
    target.imgIdcardIcon = finder.castView(view, R.id.img_idcard_icon, "field 'imgIdcardIcon'");
    return unbinder;
  }

  /**
   * Hook for subclasses; the base version wraps the target with no extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Owns the only reference to the bound target; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AuthenticationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard and the clearing order cannot be changed: fields are cleared first, then
     * the target is dropped, and any second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets. A field added to bind needs a matching null
     * here, or the view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.btnSubmit = null;
      target.rlScSfz = null;
      target.imgSfz = null;
      target.edName = null;
      target.edSfznumber = null;
      target.rlScJsz = null;
      target.rlScShouchi = null;
      target.imgJsz = null;
      target.imgShouchi = null;
      target.imgSfzRzz = null;
      target.imgJszRzz = null;
      target.imgScRzz = null;
      target.imgNameIcon = null;
      target.imgIdcardIcon = null;
    }
  }
}
