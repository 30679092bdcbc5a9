package com.renvatia.bingluo.traveler.Listener;

import android.view.View;

/**
 * Lets list adapters report a click with both the clicked view and its position in the list.
 */
public interface MyItemOnClickListener {
    /**
     * Called when an item has been clicked.
     * <p>
     * @param view The view that was clicked
     * @param position The position of the clicked item.
     */
    void onItemOnClick(View view, int position);
}
