/*
 * Binds the thirteen view fields of a MineActivity to views found in a layout source, and returns
 * an Unbinder that later clears them. bind looks up each id through the Finder, casts the view to
 * the field's declared type and assigns it. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object nulls every field once, and a second call throws. Fields
 * are assigned in the order listed, so a missing required view stops binding at that field and
 * leaves the later fields unset.
 */
package com.taltevo.icb.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;
import com.taltevo.icb.view.TXCircleImageView;

// Generated code from Butter Knife. Do not modify!
public class MineActivity$$ViewBinder<T extends MineActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it already holds the target. The string argument
   * names the field in the error Butter Knife raises when a required view is absent.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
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
    // This field is a plain View, so the found view is assigned without going through castView.
    target.viewTitlebarLine = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    view = finder.findRequiredView(source, R.id.txciv_mine_headimg, "field 'txcivMineHeadimg'");
    target.txcivMineHeadimg = finder.castView(view, R.id.txciv_mine_headimg, "field 'txcivMineHeadimg'");
    view = finder.findRequiredView(source, R.id.ll_mine_head, "field 'llMineHead'");
    target.llMineHead = finder.castView(view, R.id.ll_mine_head, "field 'llMineHead'");
    view = finder.findRequiredView(source, R.id.tv_mine_nickname, "field 'tvMineNickname'");
    target.tvMineNickname = finder.castView(view, R.id.tv_mine_nickname, "field 'tvMineNickname'");
    view = finder.findRequiredView(source, R.id.ll_mine_nickname, "field 'llMineNickname'");
    target.llMineNickname = finder.castView(view, R.id.ll_mine_nickname, "field 'llMineNickname'");
    view = finder.findRequiredView(source, R.id.tv_mine_tel, "field 'tvMineTel'");
    target.tvMineTel = finder.castView(view, R.id.tv_mine_tel, "field 'tvMineTel'");
    view = finder.findRequiredView(source, R.id.tv_mine_state, "field 'tvMineState'");
    target.tvMineState = finder.castView(view, R.id.tv_mine_state, "field 'tvMineState'");
    view = finder.findRequiredView(source, R.id.ll_mine_state, "field 'llMineState'");
    target.llMineState = finder.castView(view, R.id.ll_mine_state, "field 'llMineState'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a binder for a subclass of MineActivity can return its own
   * InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity until unbind runs. A null target is the marker that the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the fields through the overridable unbind(T) first and then drops the reference. A
     * repeated call therefore hits the null check and throws instead of touching the activity
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.txcivMineHeadimg = null;
      target.llMineHead = null;
      target.tvMineNickname = null;
      target.llMineNickname = null;
      target.tvMineTel = null;
      target.tvMineState = null;
      target.llMineState = null;
      target.btnLogout = null;
    }
  }
}
