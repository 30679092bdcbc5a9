/*
 * Binds the four views of the phone-change screen to the activity's fields and connects its two
 * buttons to the activity's click methods. bind looks up each view by id with findRequiredView,
 * then castView assigns it to the matching field. The code button calls resetTime and the confirm
 * button calls toSuccess, each through a DebouncingOnClickListener. unbind clears the same four
 * fields.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class AlterPhonesteptwoActivity$$ViewBinder<T extends AlterPhonesteptwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phonealtert_num, "field 'et_phonealtert_num'");
    target.et_phonealtert_num = finder.castView(view, R.id.et_phonealtert_num, "field 'et_phonealtert_num'");
    view = finder.findRequiredView(source, R.id.et_phonealtert_ckecknum, "field 'et_phonealtert_checknum'");
    target.et_phonealtert_checknum = finder.castView(view, R.id.et_phonealtert_ckecknum, "field 'et_phonealtert_checknum'");
    // One view lookup serves both the field and the click listener, so the description string
    // names both for error messages.
    view = finder.findRequiredView(source, R.id.btn_phonealtert_time, "field 'btn_phonealtert_time' and method 'resetTime'");
    target.btn_phonealtert_time = finder.castView(view, R.id.btn_phonealtert_time, "field 'btn_phonealtert_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_phonealtert_ok, "field 'btn_phonealtert_ok' and method 'toSuccess'");
    target.btn_phonealtert_ok = finder.castView(view, R.id.btn_phonealtert_ok, "field 'btn_phonealtert_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSuccess();
      }
    });
  }

  /**
   * Nulls only the four fields; the click listeners are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.et_phonealtert_num = null;
    target.et_phonealtert_checknum = null;
    target.btn_phonealtert_time = null;
    target.btn_phonealtert_ok = null;
  }
}
