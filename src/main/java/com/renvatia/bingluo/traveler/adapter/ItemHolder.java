/*
 * Caches the views of one card row so ItemsAdapter can fill the name, balance, number, icon and
 * background without looking them up on each bind.
 */
package com.renvatia.bingluo.traveler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.R;

public class ItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout item_bag_bg;
    public TextView item_bag_money, item_bag_cardno, item_bag_cardname;
    public ImageView item_bag_cardicon;

    /**
     * Each lookup runs once per inflated row; each id must exist in the layout passed in, or
     * findViewById returns null and binding that field fails.
     */
    public ItemHolder(View itemView) {
        super(itemView);
        item_bag_cardname = itemView.findViewById(R.id.item_bag_cardname);
        item_bag_money = itemView.findViewById(R.id.item_bag_money);
        item_bag_cardno = itemView.findViewById(R.id.item_bag_cardno);
        item_bag_cardicon = itemView.findViewById(R.id.item_bag_cardicon);
        item_bag_bg = itemView.findViewById(R.id.item_bag_bg);
    }
}
