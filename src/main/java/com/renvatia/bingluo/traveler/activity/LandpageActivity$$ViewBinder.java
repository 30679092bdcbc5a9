/*
 * Connects LandpageActivity's vp field to the ViewPager with id vp_landpage_sc on bind, failing if
 * that view is absent or of another type, and clears the field again on unbind.
 */
package com.renvatia.bingluo.traveler.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renvatia.bingluo.traveler.R;

public class LandpageActivity$$ViewBinder<T extends com.renvatia.bingluo.traveler.activity.LandpageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_landpage_sc, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp_landpage_sc, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
  }
}
