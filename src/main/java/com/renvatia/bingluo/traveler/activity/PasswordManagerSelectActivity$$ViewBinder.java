/*
 * Binds the two rows of the password-manager menu into PasswordManagerSelectActivity and gives
 * each row its own click handler. The login row calls toCheckPhone and the pay row calls tozhifu.
 * Both are required views, and unbind nulls both fields.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class PasswordManagerSelectActivity$$ViewBinder<T extends PasswordManagerSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single view is the field llPasswordSelectdl and the target of toCheckPhone, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_password_selectdl, "field 'llPasswordSelectdl' and method 'toCheckPhone'");
    target.llPasswordSelectdl = finder.castView(view, R.id.ll_password_selectdl, "field 'llPasswordSelectdl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCheckPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_password_selectzf, "field 'llPasswordSelectzf' and method 'tozhifu'");
    target.llPasswordSelectzf = finder.castView(view, R.id.ll_password_selectzf, "field 'llPasswordSelectzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tozhifu();
      }
    });
  }

  /**
   * Clears both row fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.llPasswordSelectdl = null;
    target.llPasswordSelectzf = null;
  }
}
