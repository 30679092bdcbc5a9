/*
 * Lists user codes as selectable rows and marks the one last clicked with a visible image. The
 * clicked position is kept in layoutPosition, and a full refresh makes every bound row show the
 * image only at that position. Each click is then passed to the listener set through
 * setOnItemClickListener.
 */
package com.renvatia.bingluo.traveler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.model.UserCodeList;

import java.util.List;

public class UsercodeAdapter extends RecyclerView.Adapter<UsercodeAdapter.MyViewHolder> {

    private List<UserCodeList> mdata;
    private Context context;
    /**
     * -1 means nothing is selected, so no row shows the image at first.
     */
    private int layoutPosition = -1;

    public UsercodeAdapter(List<UserCodeList> data, Context context) {
        this.context = context;
        this.mdata = data;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_password, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("tag","=========mdata"+mdata);
                holder.tv_item_usertv.setText(mdata.get(position).getUserCode());

                // Set on every bind because rows are recycled; otherwise a visible image could
                // stay on a reused row.
                holder.iv_item_useriv.setVisibility(position == layoutPosition ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        holder.iv_item_useriv.setVisibility(View.VISIBLE);
                        // The position is the one captured when this row was bound; it is stored,
                        // then notifyDataSetChanged rebinds all rows to move the image.
                        layoutPosition = position;
                        notifyDataSetChanged();
                        // The listener is called without a null check, so setOnItemClickListener
                        // must run before the first click.
                        mOnItemClickListener.onItemClick(holder.itemView,position);
                    }
                });
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_usertv;
        ImageView iv_item_useriv;

        public MyViewHolder(View view) {
            super(view);
            tv_item_usertv=view.findViewById(R.id.tv_item_usertv);
            iv_item_useriv=view.findViewById(R.id.iv_item_useriv);

        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Only replaces the reference; callers must call a notify method themselves to redraw.
     */
    public void setData(List<UserCodeList> data) {
        this.mdata = data;
    }
}
