/*
 * Finds the required confirm button, stores it in AlterPhonestepsuccessActivity's field, and sends
 * its debounced taps to success. unbind clears that field.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class AlterPhonestepsuccessActivity$$ViewBinder<T extends AlterPhonestepsuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with this description, naming the field
    // and the method.
    view = finder.findRequiredView(source, R.id.btn_phonesuccess_ok, "field 'btn_phonesuccess_ok' and method 'success'");
    target.btn_phonesuccess_ok = finder.castView(view, R.id.btn_phonesuccess_ok, "field 'btn_phonesuccess_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.success();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btn_phonesuccess_ok = null;
  }
}
