/*
 * Wires the views of a PersonFragment layout into its fields and click methods, and clears those
 * fields again. bind looks up each view by id through the finder and casts it to the field's type.
 * For the four row layouts it also installs a click listener that calls the matching fragment
 * method; the four text views are only assigned. unbind nulls all eight fields, so the fragment
 * must not touch them after unbind runs.
 */
package com.renvatia.bingluo.traveler.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // the eight ids must exist in the layout passed as source.
    view = (View) finder.findRequiredView(source, R.id.ll_person_tophone, "field 'll_person_tophone' and method 'toPhone'");
    target.ll_person_tophone = (LinearLayout) finder.castView(view, R.id.ll_person_tophone, "field 'll_person_tophone'");
    // The listener goes on the same view object that was just stored in the field.
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls toPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_person_tocard, "field 'll_person_tocard' and method 'toCard'");
    target.ll_person_tocard = (LinearLayout) finder.castView(view, R.id.ll_person_tocard, "field 'll_person_tocard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCard();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_person_topassword, "field 'll_person_topassword' and method 'toPassword'");
    target.ll_person_topassword = (LinearLayout) finder.castView(view, R.id.ll_person_topassword, "field 'll_person_topassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPassword();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_person_exit, "field 'll_person_exit' and method 'exit'");
    target.ll_person_exit = (LinearLayout) finder.castView(view, R.id.ll_person_exit, "field 'll_person_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // The text views get no click handlers; they are stored only for the fragment to fill in.
    view = (View) finder.findRequiredView(source, R.id.tv_person_idcard, "field 'tv_person_idcard'");
    target.tv_person_idcard = (TextView) finder.castView(view, R.id.tv_person_idcard, "field 'tv_person_idcard'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_name, "field 'tv_person_name'");
    target.tv_person_name = (TextView) finder.castView(view, R.id.tv_person_name, "field 'tv_person_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_phone, "field 'tv_person_phone'");
    target.tv_person_phone = (TextView) finder.castView(view, R.id.tv_person_phone, "field 'tv_person_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_number, "field 'tv_person_number'");
    target.tv_person_number = (TextView) finder.castView(view, R.id.tv_person_number, "field 'tv_person_number'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay attached to the
    // views themselves.
    target.ll_person_tophone = null;
    target.ll_person_tocard = null;
    target.ll_person_topassword = null;
    target.ll_person_exit = null;
    target.tv_person_idcard = null;
    target.tv_person_name = null;
    target.tv_person_phone = null;
    target.tv_person_number = null;
  }
}
