/*
 * Attaches the about screen's views to the fields of an AboutUsActivity and detaches them later.
 * bind looks up each view by its resource id in source, casts it to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds that target. Calling unbind on the
 * returned object nulls the same ten fields, and a second call throws because the target reference
 * is cleared after the first.
 */
package com.taltevo.icb.activity.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and its message names the field, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // Stored without a cast because the field is declared as a plain View.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
    view = finder.findRequiredView(source, R.id.tv_aboutus_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_aboutus_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_aboutus_cpdis, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_aboutus_cpdis, "field 'tv_des'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: null means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind sets, so the activity keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.tvVersion = null;
      target.llAboutUs = null;
      target.btnUpload = null;
      target.tv_tel = null;
      target.tv_des = null;
    }
  }
}
