/*
 * Looks up the five views of PasswordManagerAlter's layout by id, casts each into the matching
 * field of the target, and wires the confirm button so that a click calls toSuccess. bind has to
 * run before the activity reads any of those fields, and unbind sets them back to null. Every
 * lookup is a required one, so a layout without one of these ids makes bind throw, and the quoted
 * field description appears in the error.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class PasswordManagerAlter$$ViewBinder<T extends PasswordManagerAlter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password_newp, "field 'etPasswordNewp'");
    target.etPasswordNewp = finder.castView(view, R.id.et_password_newp, "field 'etPasswordNewp'");
    view = finder.findRequiredView(source, R.id.tv_password_newpc, "field 'tvPasswordNewpc'");
    target.tvPasswordNewpc = finder.castView(view, R.id.tv_password_newpc, "field 'tvPasswordNewpc'");
    view = finder.findRequiredView(source, R.id.et_password_newpt, "field 'etPasswordNewpt'");
    target.etPasswordNewpt = finder.castView(view, R.id.et_password_newpt, "field 'etPasswordNewpt'");
    view = finder.findRequiredView(source, R.id.tv_password_newpct, "field 'tvPasswordNewpct'");
    target.tvPasswordNewpct = finder.castView(view, R.id.tv_password_newpct, "field 'tvPasswordNewpct'");
    // One view serves two bindings, the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_password_ok, "field 'btnPasswordOk' and method 'toSuccess'");
    target.btnPasswordOk = finder.castView(view, R.id.btn_password_ok, "field 'btnPasswordOk'");
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach toSuccess.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSuccess();
      }
    });
  }

  /**
   * Clears every field that bind set; the click listener stays attached to the button view itself.
   */
  @Override public void unbind(T target) {
    target.etPasswordNewp = null;
    target.tvPasswordNewpc = null;
    target.etPasswordNewpt = null;
    target.tvPasswordNewpct = null;
    target.btnPasswordOk = null;
  }
}
