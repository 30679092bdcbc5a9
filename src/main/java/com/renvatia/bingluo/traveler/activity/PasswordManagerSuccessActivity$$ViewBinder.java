/*
 * Binds the finish button of PasswordManagerSuccessActivity and sends its clicks, after
 * debouncing, to success. unbind clears the field again. The view is required, so a layout without
 * this id makes bind throw.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class PasswordManagerSuccessActivity$$ViewBinder<T extends PasswordManagerSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The button serves as both a field and a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_password_success, "field 'btnPasswordSuccess' and method 'success'");
    target.btnPasswordSuccess = finder.castView(view, R.id.btn_password_success, "field 'btnPasswordSuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.success();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnPasswordSuccess = null;
  }
}
