/*
 * Connects the bank-card selection screen's views to the activity's fields and routes taps on
 * three of them to the activity's handlers. bind looks up each view by resource id, casts it into
 * the matching field on the target, and gives the clickable ones a debouncing listener. The two
 * bank rows call selectgs and selectny, and the submit button calls toSuccess. unbind sets the
 * same thirteen fields back to null.
 */
package com.renvatia.bingluo.traveler.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvatia.bingluo.traveler.R;

public class CardManagerSelectActivity$$ViewBinder<T extends CardManagerSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, using its description text, when the layout lacks that id.
   * This happens during binding, not at first use. The single view variable is reused for every
   * lookup, so each listener must be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cardselect_gs, "field 'll_cardselect_gs' and method 'selectgs'");
    target.ll_cardselect_gs = finder.castView(view, R.id.ll_cardselect_gs, "field 'll_cardselect_gs'");
    // The debouncing listener drops repeated taps that arrive in quick succession. For the bank
    // rows, a double tap therefore produces a single selectgs call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectgs();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cardselect_ny, "field 'll_cardselect_ny' and method 'selectny'");
    target.ll_cardselect_ny = finder.castView(view, R.id.ll_cardselect_ny, "field 'll_cardselect_ny'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectny();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cardselect_gs, "field 'iv_cardselect_gs'");
    target.iv_cardselect_gs = finder.castView(view, R.id.iv_cardselect_gs, "field 'iv_cardselect_gs'");
    view = finder.findRequiredView(source, R.id.iv_cardselect_ny, "field 'iv_cardselect_ny'");
    target.iv_cardselect_ny = finder.castView(view, R.id.iv_cardselect_ny, "field 'iv_cardselect_ny'");
    view = finder.findRequiredView(source, R.id.tv_cardselect_gs, "field 'tv_cardselect_gs'");
    target.tv_cardselect_gs = finder.castView(view, R.id.tv_cardselect_gs, "field 'tv_cardselect_gs'");
    view = finder.findRequiredView(source, R.id.tv_cardselect_ny, "field 'tv_cardselect_ny'");
    target.tv_cardselect_ny = finder.castView(view, R.id.tv_cardselect_ny, "field 'tv_cardselect_ny'");
    view = finder.findRequiredView(source, R.id.et_cardselect_bankname, "field 'et_cardselect_bankname'");
    target.et_cardselect_bankname = finder.castView(view, R.id.et_cardselect_bankname, "field 'et_cardselect_bankname'");
    view = finder.findRequiredView(source, R.id.et_cardselect_number, "field 'et_cardselect_number'");
    target.et_cardselect_number = finder.castView(view, R.id.et_cardselect_number, "field 'et_cardselect_number'");
    view = finder.findRequiredView(source, R.id.tv_cardselect_bankname, "field 'tv_cardselect_bankname'");
    target.tv_cardselect_bankname = finder.castView(view, R.id.tv_cardselect_bankname, "field 'tv_cardselect_bankname'");
    view = finder.findRequiredView(source, R.id.tv_cardselect_number, "field 'tv_cardselect_number'");
    target.tv_cardselect_number = finder.castView(view, R.id.tv_cardselect_number, "field 'tv_cardselect_number'");
    // This one id fills the button field and also carries the listener that starts the network
    // submission in toSuccess. The debounce reduces the chance of sending the same request twice.
    view = finder.findRequiredView(source, R.id.btn_cardselect_alter, "field 'btn_cardselect_alter' and method 'toSuccess'");
    target.btn_cardselect_alter = finder.castView(view, R.id.btn_cardselect_alter, "field 'btn_cardselect_alter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toSuccess();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cardselect_gsicon, "field 'iv_cardselect_gsicon'");
    target.iv_cardselect_gsicon = finder.castView(view, R.id.iv_cardselect_gsicon, "field 'iv_cardselect_gsicon'");
    view = finder.findRequiredView(source, R.id.iv_cardselect_nyicon, "field 'iv_cardselect_nyicon'");
    target.iv_cardselect_nyicon = finder.castView(view, R.id.iv_cardselect_nyicon, "field 'iv_cardselect_nyicon'");
  }

  /**
   * unbind only clears the fields. The click listeners stay attached to the views, and the target
   * is not called from here.
   */
  @Override public void unbind(T target) {
    target.ll_cardselect_gs = null;
    target.ll_cardselect_ny = null;
    target.iv_cardselect_gs = null;
    target.iv_cardselect_ny = null;
    target.tv_cardselect_gs = null;
    target.tv_cardselect_ny = null;
    target.et_cardselect_bankname = null;
    target.et_cardselect_number = null;
    target.tv_cardselect_bankname = null;
    target.tv_cardselect_number = null;
    target.btn_cardselect_alter = null;
    target.iv_cardselect_gsicon = null;
    target.iv_cardselect_nyicon = null;
  }
}
