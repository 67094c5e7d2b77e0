/*
 * Connects the ten views of the authentication result screen to the fields of an
 * AuthenticationScuActivity, and later releases them. bind looks up each id in the source, casts
 * the view to the field's type and returns an InnerUnbinder that holds the target. That unbinder's
 * unbind nulls the same ten fields, and it can do so only once.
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

public class AuthenticationScuActivity$$ViewBinder<T extends AuthenticationScuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected so that a
    // subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted field description goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // The title bar line field is declared as a plain View, so the found view is stored without a
    // castView.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.img_isscu, "field 'imgIsscu'");
    target.imgIsscu = finder.castView(view, R.id.img_isscu, "field 'imgIsscu'");
    view = finder.findRequiredView(source, R.id.tv_isscu, "field 'tvIsscu'");
    target.tvIsscu = finder.castView(view, R.id.tv_isscu, "field 'tvIsscu'");
    view = finder.findRequiredView(source, R.id.tv_rz_des, "field 'tvRzDes'");
    target.tvRzDes = finder.castView(view, R.id.tv_rz_des, "field 'tvRzDes'");
    view = finder.findRequiredView(source, R.id.btn_czsuccess, "field 'btnCzsuccess'");
    target.btnCzsuccess = finder.castView(view, R.id.btn_czsuccess, "field 'btnCzsuccess'");
    view = finder.findRequiredView(source, R.id.btn_rengong, "field 'btnRengong'");
    target.btnRengong = finder.castView(view, R.id.btn_rengong, "field 'btnRengong'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AuthenticationScuActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of repeating, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field bound above but left out here
     * keeps its view reachable after unbind.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.imgIsscu = null;
      target.tvIsscu = null;
      target.tvRzDes = null;
      target.btnCzsuccess = null;
      target.btnRengong = null;
    }
  }
}
