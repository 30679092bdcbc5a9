/*
 * ButterKnife uses this binder to attach ForgetPasswordSelectActivity's two option rows. bind
 * assigns each row to its field and routes a debounced click to toSelectyd or toSelectzsd, and
 * unbind clears both fields.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class ForgetPasswordSelectActivity$$ViewBinder<T extends ForgetPasswordSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // is used in that error.
    view = finder.findRequiredView(source, R.id.ll_forget_selectyd, "field 'll_forget_selectyd' and method 'toSelectyd'");
    target.ll_forget_selectyd = finder.castView(view, R.id.ll_forget_selectyd, "field 'll_forget_selectyd'");
    // The debouncing filters rapid repeat taps, so one tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toSelectyd();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_forget_selectzsd, "field 'll_forget_selectzsd' and method 'toSelectzsd'");
    target.ll_forget_selectzsd = finder.castView(view, R.id.ll_forget_selectzsd, "field 'll_forget_selectzsd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toSelectzsd();
        }
      });
  }

  /**
   * Clears the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ll_forget_selectyd = null;
    target.ll_forget_selectzsd = null;
  }
}
