/*
 * ButterKnife calls bind to attach this binder's views and click handlers to a
 * ForgetPasswordBackActivity, and unbind to drop them. bind looks up each required view by
 * resource id, casts it onto the matching activity field, and wires the OK button and the result
 * panel to toCheck and setGone. unbind clears the same eight fields so the activity no longer
 * holds the view tree.
 */
package com.renvatia.bingluo.traveler.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class ForgetPasswordBackActivity$$ViewBinder<T extends ForgetPasswordBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // quoted field name appears in that error message.
    view = finder.findRequiredView(source, R.id.et_forgetinfo_info, "field 'etForgetinfoInfo'");
    target.etForgetinfoInfo = finder.castView(view, R.id.et_forgetinfo_info, "field 'etForgetinfoInfo'");
    view = finder.findRequiredView(source, R.id.tv_forgetinfo_info, "field 'tvForgetinfoInfo'");
    target.tvForgetinfoInfo = finder.castView(view, R.id.tv_forgetinfo_info, "field 'tvForgetinfoInfo'");
    view = finder.findRequiredView(source, R.id.et_forgetinfo_num, "field 'etForgetinfoNum'");
    target.etForgetinfoNum = finder.castView(view, R.id.et_forgetinfo_num, "field 'etForgetinfoNum'");
    view = finder.findRequiredView(source, R.id.tv_forgetinfo_num, "field 'tvForgetinfoNum'");
    target.tvForgetinfoNum = finder.castView(view, R.id.tv_forgetinfo_num, "field 'tvForgetinfoNum'");
    // The description names both the field and the method, because this one view feeds a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.btn_forgetinfo_ok, "field 'btnForgetinfoOk' and method 'toCheck'");
    target.btnForgetinfoOk = finder.castView(view, R.id.btn_forgetinfo_ok, "field 'btnForgetinfoOk'");
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap on OK does not start
    // two lookups.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toCheck();
        }
      });
    view = finder.findRequiredView(source, R.id.rlv_password_info, "field 'rlv_password_info'");
    target.rlv_password_info = finder.castView(view, R.id.rlv_password_info, "field 'rlv_password_info'");
    // Tapping anywhere on the result panel hides it through setGone.
    view = finder.findRequiredView(source, R.id.ll_forgetinfo_bottom, "field 'll_forgetinfo_bottom' and method 'setGone'");
    target.ll_forgetinfo_bottom = finder.castView(view, R.id.ll_forgetinfo_bottom, "field 'll_forgetinfo_bottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setGone();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgetcode_title, "field 'tvForgetcodeTitle'");
    target.tvForgetcodeTitle = finder.castView(view, R.id.tv_forgetcode_title, "field 'tvForgetcodeTitle'");
  }

  /**
   * Nulls the same fields that bind set, so unbind must be kept in step with bind when a binding
   * is added or removed.
   */
  @Override public void unbind(T target) {
    target.etForgetinfoInfo = null;
    target.tvForgetinfoInfo = null;
    target.etForgetinfoNum = null;
    target.tvForgetinfoNum = null;
    target.btnForgetinfoOk = null;
    target.rlv_password_info = null;
    target.ll_forgetinfo_bottom = null;
    target.tvForgetcodeTitle = null;
  }
}
