/*
 * Binds the invite screen's view fields to their layout views and clears them again. bind looks up
 * each id in source through the Finder, casts it to the field's type and stores it on the target,
 * then returns an unbinder that holds the target. Calling unbind on that object later sets every
 * one of the same fields back to null and forgets the target. bind and unbind form one pair per
 * binding, and a second unbind is rejected.
 */
package com.taltevo.icb.activity.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltevo.icb.R;

public class InvireFriendsActivity$$ViewBinder<T extends InvireFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup through the overridable createUnbinder, so a subclass
    // can swap in its own InnerUnbinder; it is only returned once every view below has been found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source.
    // A layout missing any one of these ids stops bind partway, leaving earlier fields set and
    // later ones unset.
    view = finder.findRequiredView(source, R.id.bar_btn_back, "field 'barBtnBack'");
    target.barBtnBack = finder.castView(view, R.id.bar_btn_back, "field 'barBtnBack'");
    view = finder.findRequiredView(source, R.id.bar_text_title, "field 'barTextTitle'");
    target.barTextTitle = finder.castView(view, R.id.bar_text_title, "field 'barTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_edit, "field 'tvBarEdit'");
    target.tvBarEdit = finder.castView(view, R.id.tv_bar_edit, "field 'tvBarEdit'");
    view = finder.findRequiredView(source, R.id.bar_share, "field 'barShare'");
    target.barShare = finder.castView(view, R.id.bar_share, "field 'barShare'");
    view = finder.findRequiredView(source, R.id.view_titlebar_line, "field 'viewTitlebarLine'");
    // Stored without castView because the field is declared as a plain View, so any view type
    // under this id fits.
    target.viewTitlebarLine = view;
    view = finder.findRequiredView(source, R.id.img_invite_code, "field 'imgInviteCode'");
    target.imgInviteCode = finder.castView(view, R.id.img_invite_code, "field 'imgInviteCode'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.t3, "field 't3'");
    target.t3 = finder.castView(view, R.id.t3, "field 't3'");
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.t4, "field 't4'");
    target.t4 = finder.castView(view, R.id.t4, "field 't4'");
    view = finder.findRequiredView(source, R.id.ll4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll4, "field 'll4'");
    view = finder.findRequiredView(source, R.id.t5, "field 't5'");
    target.t5 = finder.castView(view, R.id.t5, "field 't5'");
    view = finder.findRequiredView(source, R.id.ll5, "field 'll5'");
    target.ll5 = finder.castView(view, R.id.ll5, "field 'll5'");
    view = finder.findRequiredView(source, R.id.t6, "field 't6'");
    target.t6 = finder.castView(view, R.id.t6, "field 't6'");
    view = finder.findRequiredView(source, R.id.ll6, "field 'll6'");
    target.ll6 = finder.castView(view, R.id.ll6, "field 'll6'");
    view = finder.findRequiredView(source, R.id.t7, "field 't7'");
    target.t7 = finder.castView(view, R.id.t7, "field 't7'");
    view = finder.findRequiredView(source, R.id.ll7, "field 'll7'");
    target.ll7 = finder.castView(view, R.id.ll7, "field 'll7'");
    view = finder.findRequiredView(source, R.id.t8, "field 't8'");
    target.t8 = finder.castView(view, R.id.t8, "field 't8'");
    view = finder.findRequiredView(source, R.id.ll8, "field 'll8'");
    target.ll8 = finder.castView(view, R.id.ll8, "field 'll8'");
    view = finder.findRequiredView(source, R.id.t9, "field 't9'");
    target.t9 = finder.castView(view, R.id.t9, "field 't9'");
    view = finder.findRequiredView(source, R.id.ll9, "field 'll9'");
    target.ll9 = finder.castView(view, R.id.ll9, "field 'll9'");
    view = finder.findRequiredView(source, R.id.t10, "field 't10'");
    target.t10 = finder.castView(view, R.id.t10, "field 't10'");
    view = finder.findRequiredView(source, R.id.ll10, "field 'll10'");
    target.ll10 = finder.castView(view, R.id.ll10, "field 'll10'");
    view = finder.findRequiredView(source, R.id.btn_invite_friends, "field 'btnInviteFriends'");
    target.btnInviteFriends = finder.castView(view, R.id.btn_invite_friends, "field 'btnInviteFriends'");
    view = finder.findRequiredView(source, R.id.tv_invite_des, "field 'tvInviteDes'");
    target.tvInviteDes = finder.castView(view, R.id.tv_invite_des, "field 'tvInviteDes'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite'");
    target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass whose
   * unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InvireFriendsActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, which is how a repeated call is
     * detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so if unbind(T) throws, target stays set.
      target = null;
    }

    /**
     * Must null the same fields bind assigned; a field added to bind but not here keeps its view
     * reference after unbinding.
     */
    protected void unbind(T target) {
      target.barBtnBack = null;
      target.barTextTitle = null;
      target.tvBarEdit = null;
      target.barShare = null;
      target.viewTitlebarLine = null;
      target.imgInviteCode = null;
      target.t1 = null;
      target.t2 = null;
      target.ll2 = null;
      target.t3 = null;
      target.ll3 = null;
      target.t4 = null;
      target.ll4 = null;
      target.t5 = null;
      target.ll5 = null;
      target.t6 = null;
      target.ll6 = null;
      target.t7 = null;
      target.ll7 = null;
      target.t8 = null;
      target.ll8 = null;
      target.t9 = null;
      target.ll9 = null;
      target.t10 = null;
      target.ll10 = null;
      target.btnInviteFriends = null;
      target.tvInviteDes = null;
      target.btnInvite = null;
    }
  }
}
