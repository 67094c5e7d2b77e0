/*
 * Butter Knife view binder for BackCarActivity. bind looks up each required view in source by its
 * resource id, casts it to the field's declared type and assigns it to the target. It then returns
 * an unbinder that holds the target. Calling unbind on that unbinder sets every bound field back
 * to null and drops the target, so a second call fails.
 */
package com.taltevo.icb.activity.car;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class BackCarActivity$$ViewBinder<T extends BackCarActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field. Butter Knife puts that description in the
   * error it throws when the id is absent from source or the view has a different type. Binding
   * therefore stops at the first such view, and fields after it stay unassigned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.<ImageButton>castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.<TextView>castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.<TextView>castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.<ImageView>castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // viewTitlebarLine is declared as a plain View, so the found view is assigned without a cast.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.cb_backcar1, "field 'cbBackcar1'");
    target.cbBackcar1 = finder.<CheckBox>castView(view, R.id.cb_backcar1, "field 'cbBackcar1'");
    view = finder.findRequiredView(source, R.id.cb_backcar2, "field 'cbBackcar2'");
    target.cbBackcar2 = finder.<CheckBox>castView(view, R.id.cb_backcar2, "field 'cbBackcar2'");
    view = finder.findRequiredView(source, R.id.cb_backcar3, "field 'cbBackcar3'");
    target.cbBackcar3 = finder.<CheckBox>castView(view, R.id.cb_backcar3, "field 'cbBackcar3'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.<Button>castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.cb_backcar4, "field 'cbBackcar4'");
    target.cbBackcar4 = finder.<CheckBox>castView(view, R.id.cb_backcar4, "field 'cbBackcar4'");
    view = finder.findRequiredView(source, R.id.tb_back_loaction, "field 'tbBackLoaction'");
    target.tbBackLoaction = finder.<TextView>castView(view, R.id.tb_back_loaction, "field 'tbBackLoaction'");
    view = finder.findRequiredView(source, R.id.img_kefu, "field 'imgKefu'");
    target.imgKefu = finder.<ImageView>castView(view, R.id.img_kefu, "field 'imgKefu'");
    view = finder.findRequiredView(source, R.id.rl_do1, "field 'rlDo1'");
    target.rlDo1 = finder.<RelativeLayout>castView(view, R.id.rl_do1, "field 'rlDo1'");
    view = finder.findRequiredView(source, R.id.rl_do2, "field 'rlDo2'");
    target.rlDo2 = finder.<RelativeLayout>castView(view, R.id.rl_do2, "field 'rlDo2'");
    view = finder.findRequiredView(source, R.id.rl_do3, "field 'rlDo3'");
    target.rlDo3 = finder.<RelativeLayout>castView(view, R.id.rl_do3, "field 'rlDo3'");
    view = finder.findRequiredView(source, R.id.rl_do4, "field 'rlDo4'");
    target.rlDo4 = finder.<RelativeLayout>castView(view, R.id.rl_do4, "field 'rlDo4'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the activity can return an unbinder subclass that
   * also clears that subclass's extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind runs, so afterwards the unbinder no longer references the
   * activity.
   */
  protected static class InnerUnbinder<T extends BackCarActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run once, so a second call throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because unbind(T) needs the target
      // to reach them.
      unbind(target);
      target = null;
    }

    /**
     * Sets each of the sixteen fields assigned in bind back to null. An overriding subclass has to
     * call this as well, or these fields stay set.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.cbBackcar1 = null;
      target.cbBackcar2 = null;
      target.cbBackcar3 = null;
      target.btnBack = null;
      target.cbBackcar4 = null;
      target.tbBackLoaction = null;
      target.imgKefu = null;
      target.rlDo1 = null;
      target.rlDo2 = null;
      target.rlDo3 = null;
      target.rlDo4 = null;
    }
  }
}
