/*
 * Binds the seven views of the bank-card screen to the activity's fields. bind looks up each by id
 * with findRequiredView and assigns it with castView, in layout-id order. Only btn_card_alter gets
 * a click listener, a DebouncingOnClickListener that calls toAlter. The two LinearLayouts, the
 * logo ImageView and the three TextViews are bound as plain fields. unbind nulls all seven fields
 * so the activity stops referencing the views.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class CardManagerActivity$$ViewBinder<T extends CardManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_card_bg, "field 'll_card_bg'");
    target.ll_card_bg = finder.castView(view, R.id.ll_card_bg, "field 'll_card_bg'");
    view = finder.findRequiredView(source, R.id.iv_card_imglogo, "field 'iv_card_imglogo'");
    target.iv_card_imglogo = finder.castView(view, R.id.iv_card_imglogo, "field 'iv_card_imglogo'");
    view = finder.findRequiredView(source, R.id.tv_card_bankname, "field 'tv_card_bankname'");
    target.tv_card_bankname = finder.castView(view, R.id.tv_card_bankname, "field 'tv_card_bankname'");
    view = finder.findRequiredView(source, R.id.tv_card_bankplace, "field 'tv_card_bankplace'");
    target.tv_card_bankplace = finder.castView(view, R.id.tv_card_bankplace, "field 'tv_card_bankplace'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tv_card_number'");
    target.tv_card_number = finder.castView(view, R.id.tv_card_number, "field 'tv_card_number'");
    // The same view reference is used for the field assignment and for attaching the click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_card_alter, "field 'btn_card_alter' and method 'toAlter'");
    target.btn_card_alter = finder.castView(view, R.id.btn_card_alter, "field 'btn_card_alter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAlter();
      }
    });
    // ll_card_allbg is bound last; initData later changes its background, so the binding must
    // exist before init runs.
    view = finder.findRequiredView(source, R.id.ll_card_allbg, "field 'll_card_allbg'");
    target.ll_card_allbg = finder.castView(view, R.id.ll_card_allbg, "field 'll_card_allbg'");
  }

  /**
   * Clears the fields only; the listener on btn_card_alter remains on the view.
   */
  @Override public void unbind(T target) {
    target.ll_card_bg = null;
    target.iv_card_imglogo = null;
    target.tv_card_bankname = null;
    target.tv_card_bankplace = null;
    target.tv_card_number = null;
    target.btn_card_alter = null;
    target.ll_card_allbg = null;
  }
}
