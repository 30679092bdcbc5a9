/*
 * Connects AlterPhoneActivity's fields to its layout. bind finds each required view by id in the
 * source, casts it into the matching target field, and sends taps on the change button to
 * alterPhone through a debouncing listener. unbind clears both fields so the activity stops
 * holding the views.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class AlterPhoneActivity$$ViewBinder<T extends AlterPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, naming both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.btn_phone_alter, "field 'btn_phone_alter' and method 'alterPhone'");
    target.btn_phone_alter = finder.castView(view, R.id.btn_phone_alter, "field 'btn_phone_alter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
  }

  @Override
  public void unbind(T target) {
    target.btn_phone_alter = null;
    target.tv_phone_number = null;
  }
}
