/*
 * Binds the confirmation button on the card-change success screen to the activity's field and
 * sends each tap, debounced, to alterSuccess. unbind clears that single field, while the click
 * listener stays attached to the button.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class CardManagerSuccess$$ViewBinder<T extends CardManagerSuccess> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cardsucess_y, "field 'btn_cardsucess_y' and method 'alterSuccess'");
    target.btn_cardsucess_y = finder.castView(view, R.id.btn_cardsucess_y, "field 'btn_cardsucess_y'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.alterSuccess();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_cardsucess_y = null;
  }
}
