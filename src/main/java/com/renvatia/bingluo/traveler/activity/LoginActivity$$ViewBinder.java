/*
 * Wires LoginActivity's fields to its layout: each view is looked up by id as required, cast to
 * the field's type and assigned, so a missing or mistyped view fails binding with the quoted field
 * name. The login button and the forgot-password text also get Butter Knife debouncing click
 * listeners that call login and forgetPassword, which drops rapid repeated taps. unbind nulls
 * every bound field so the activity no longer holds its views.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class LoginActivity$$ViewBinder<T extends com.renvatia.bingluo.traveler.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'et_login_name'");
    target.et_login_name = (EditText) finder.castView(view, R.id.et_login_name, "field 'et_login_name'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password'");
    target.et_login_password = (EditText) finder.castView(view, R.id.et_login_password, "field 'et_login_password'");
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'btn_login_login' and method 'login'");
    target.btn_login_login = (Button) finder.castView(view, R.id.btn_login_login, "field 'btn_login_login'");
    // This listener is what performClick in LoginActivity.initData triggers to start an automatic
    // login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_sign, "field 'tv_login_sign'");
    target.tv_login_sign = (TextView) finder.castView(view, R.id.tv_login_sign, "field 'tv_login_sign'");
    view = finder.findRequiredView(source, R.id.tv_login_fp, "field 'tv_login_fp' and method 'forgetPassword'");
    target.tv_login_fp = (TextView) finder.castView(view, R.id.tv_login_fp, "field 'tv_login_fp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_login_name = null;
    target.et_login_password = null;
    target.btn_login_login = null;
    target.tv_login_sign = null;
    target.tv_login_fp = null;
  }
}
