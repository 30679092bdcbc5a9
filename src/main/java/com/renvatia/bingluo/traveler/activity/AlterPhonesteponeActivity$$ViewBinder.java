/*
 * Connects AlterPhonesteponeActivity's five view fields to its layout and wires two of them to
 * actions. The OK button calls toalter, and the countdown label calls sendsms, both through
 * debouncing click listeners. Each view is required, so a missing id fails at bind time with the
 * quoted description. unbind sets all five fields back to null.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class AlterPhonesteponeActivity$$ViewBinder<T extends AlterPhonesteponeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phonealter_number, "field 'tv_phonealter_number'");
    target.tv_phonealter_number = finder.castView(view, R.id.tv_phonealter_number, "field 'tv_phonealter_number'");
    view = finder.findRequiredView(source, R.id.et_phonealter_checknum, "field 'et_phonealter_checknum'");
    target.et_phonealter_checknum = finder.castView(view, R.id.et_phonealter_checknum, "field 'et_phonealter_checknum'");
    view = finder.findRequiredView(source, R.id.btn_phonealter_ok, "field 'btn_phonealter_ok' and method 'toalter'");
    target.btn_phonealter_ok = finder.castView(view, R.id.btn_phonealter_ok, "field 'btn_phonealter_ok'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double press does not start
    // two verification requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toalter();
      }
    });
    // The countdown label doubles as the send-code control: a tap on it reaches sendsms.
    view = finder.findRequiredView(source, R.id.tv_phonealter_time, "field 'tv_phonealter_time' and method 'sendsms'");
    target.tv_phonealter_time = finder.castView(view, R.id.tv_phonealter_time, "field 'tv_phonealter_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendsms();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phonealter_title, "field 'tv_phonealter_title'");
    target.tv_phonealter_title = finder.castView(view, R.id.tv_phonealter_title, "field 'tv_phonealter_title'");
  }

  @Override
  public void unbind(T target) {
    target.tv_phonealter_number = null;
    target.et_phonealter_checknum = null;
    target.btn_phonealter_ok = null;
    target.tv_phonealter_time = null;
    target.tv_phonealter_title = null;
  }
}
