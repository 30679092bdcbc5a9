/*
 * Binds the shared top bar's back icon, back container and title from a parent view and makes the
 * container close the given activity.
 */
package com.renvatia.bingluo.traveler.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.R;

/**
 * 统一头部按钮
 */
public class TopMenuHeader {
    //左，右，标题
    public ImageView topMenuLeft;
    public LinearLayout topMenuRight;
    public TextView topMenuTitle;

    public TopMenuHeader(View parent,final Activity activity){
        topMenuLeft = parent.findViewById(R.id.iv_top_back);
        topMenuRight = parent.findViewById(R.id.ll_top_back);
        topMenuTitle = parent.findViewById(R.id.tv_top_title);
        // The listener sits on the container, not the icon; parent must contain all three ids, or
        // findViewById returns null and this call throws.
        topMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
