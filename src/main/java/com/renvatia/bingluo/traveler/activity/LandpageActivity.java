/*
 * Shows a swipeable three-page guide and moves on to the login screen when the last page is
 * tapped. init runs initView, which builds one ImageView per drawable in imageResIDs and gives the
 * bound ViewPager vp an adapter over them. The inner adapter hands out those same prebuilt views,
 * adding each to the pager on demand and removing it when the pager discards it.
 */
package com.renvatia.bingluo.traveler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.renvatia.bingluo.traveler.BaseActivity;
import com.renvatia.bingluo.traveler.R;

import java.util.ArrayList;

public class LandpageActivity extends BaseActivity {
    private ArrayList<ImageView> images;
    private int[] imageResIDs;
    private LandPageAdapter mAdapter;
    @Bind(R.id.vp_landpage_sc)
    ViewPager vp;


    @Override
    public int getContentViewId() {
        return R.layout.activity_landpage;
    }

    @Override
    protected void initView() {
        super.initView();
        // The array length sets the page count, and the tap check in instantiateItem uses index 2,
        // which is the third drawable here.
        imageResIDs = new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};

        images = new ArrayList<ImageView>();

        for (int i = 0; i < imageResIDs.length; i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setBackgroundResource(imageResIDs[i]);
            images.add(mImageView);
        }
        mAdapter = new LandPageAdapter();
        vp.setAdapter(mAdapter);

    }


    @Override
    public void init(Bundle savedInstanceState) {
        initView();

    }

    private class LandPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            System.out.println("==================shzi" + imageResIDs.length);
            return imageResIDs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the view itself as the page key, which is why isViewFromObject compares by
         * identity; since each ImageView is built only once, destroyItem must remove it before the
         * pager can add it again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(images.get(position));
            // Setting the listener on every instantiation replaces the earlier one, so each view
            // keeps a single handler for its position.
            images.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 2) {
                        try {
                            Intent intent = new Intent(LandpageActivity.this, LoginActivity.class);
                            // SINGLE_TOP reuses a LoginActivity already on top instead of stacking
                            // another, and finish removes the guide so Back does not return to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();

                        } catch (Exception e) {
                            System.out.println("===========e" + e);
                        }

                    }
                }
            });
            return images.get(position);
        }
    }

}
