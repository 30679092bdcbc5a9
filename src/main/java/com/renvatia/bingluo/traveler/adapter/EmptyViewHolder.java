/*
 * Holds the text view of the placeholder row that ItemsAdapter shows when its data list is empty.
 */
package com.renvatia.bingluo.traveler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder{
    public TextView mTextView;

    EmptyViewHolder(View itemview) {
        super(itemview);
        mTextView=itemview.findViewById(R.id.textView4);
    }
}
