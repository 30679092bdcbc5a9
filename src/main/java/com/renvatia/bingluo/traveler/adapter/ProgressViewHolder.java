/*
 * Holds the progress bar of one list row, found once by id when the holder is built; the
 * package-private constructor limits creation to adapter-package code.
 */
package com.renvatia.bingluo.traveler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.renvatia.bingluo.traveler.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    ProgressViewHolder(View itemview) {
        super(itemview);
        progressBar = itemview.findViewById(R.id.progressBar);
    }
}
