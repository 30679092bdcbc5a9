/*
 * Binds the SMS verification screen's five views to the activity's fields by resource id and
 * connects two taps to handlers. Tapping the countdown text calls sendSms, and tapping the OK
 * button calls toPassword. Most field names are camel-case forms of the ids, but the title field
 * keeps its underscore name. bind fails, using the given description, if any id is missing from
 * the layout. unbind nulls all five fields and leaves the listeners attached.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class CheckPhoneActivity$$ViewBinder<T extends CheckPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phonealter_number, "field 'tvPhonealterNumber'");
    target.tvPhonealterNumber = finder.castView(view, R.id.tv_phonealter_number, "field 'tvPhonealterNumber'");
    view = finder.findRequiredView(source, R.id.et_phonealter_checknum, "field 'etPhonealterChecknum'");
    target.etPhonealterChecknum = finder.castView(view, R.id.et_phonealter_checknum, "field 'etPhonealterChecknum'");
    // The countdown text view is itself the resend control. Its tap handler requests a new SMS,
    // while the TimeCount started in the activity updates this same view's text.
    view = finder.findRequiredView(source, R.id.tv_phonealter_time, "field 'tvPhonealterTime' and method 'sendSms'");
    target.tvPhonealterTime = finder.castView(view, R.id.tv_phonealter_time, "field 'tvPhonealterTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendSms();
      }
    });
    // This tap leads to the server check of the entered code. The debouncing listener suppresses
    // rapid double taps, which reduces duplicate verification requests.
    view = finder.findRequiredView(source, R.id.btn_phonealter_ok, "field 'btnPhonealterOk' and method 'toPassword'");
    target.btnPhonealterOk = finder.castView(view, R.id.btn_phonealter_ok, "field 'btnPhonealterOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phonealter_title, "field 'tv_phonealter_title'");
    target.tv_phonealter_title = finder.castView(view, R.id.tv_phonealter_title, "field 'tv_phonealter_title'");
  }

  @Override public void unbind(T target) {
    target.tvPhonealterNumber = null;
    target.etPhonealterChecknum = null;
    target.tvPhonealterTime = null;
    target.btnPhonealterOk = null;
    target.tv_phonealter_title = null;
  }
}
