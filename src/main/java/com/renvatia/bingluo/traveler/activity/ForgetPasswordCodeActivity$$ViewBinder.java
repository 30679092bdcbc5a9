/*
 * ButterKnife uses this binder to attach ForgetPasswordCodeActivity's user-code field, its error
 * label and its OK button. bind assigns the three fields and routes a debounced OK click to
 * toCheck, and unbind clears the three fields again.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class ForgetPasswordCodeActivity$$ViewBinder<T extends ForgetPasswordCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_forgetcode_num, "field 'et_forgetcode_num'");
    target.et_forgetcode_num = finder.castView(view, R.id.et_forgetcode_num, "field 'et_forgetcode_num'");
    view = finder.findRequiredView(source, R.id.tv_forgetcode_num, "field 'tv_forgetcode_num'");
    target.tv_forgetcode_num = finder.castView(view, R.id.tv_forgetcode_num, "field 'tv_forgetcode_num'");
    view = finder.findRequiredView(source, R.id.btn_forgetcode_ok, "field 'btn_forgetcode_ok' and method 'toCheck'");
    target.btn_forgetcode_ok = finder.castView(view, R.id.btn_forgetcode_ok, "field 'btn_forgetcode_ok'");
    // The debouncing filters rapid repeat taps, so one tap starts one lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toCheck();
        }
      });
  }

  /**
   * Clears exactly the fields set in bind, so the two methods must be kept in step.
   */
  @Override public void unbind(T target) {
    target.et_forgetcode_num = null;
    target.tv_forgetcode_num = null;
    target.btn_forgetcode_ok = null;
  }
}
