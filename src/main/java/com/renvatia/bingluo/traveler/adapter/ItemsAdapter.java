/*
 * Feeds a RecyclerView with card rows from a list of Bag objects, plus two special kinds of row: a
 * single placeholder when the list is empty and a progress row for each null entry. The
 * constructor also adds a scroll listener to the given RecyclerView that asks the
 * OnLoadMoreListener for more data once the end of the list comes into view. Callers drive paging
 * by calling setLoading before fetching and setLoaded afterwards, while appending Bags or a null
 * marker to the list passed in.
 */
package com.renvatia.bingluo.traveler.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvatia.bingluo.traveler.Listener.OnLoadMoreListener;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.model.Bag;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater mLayoutInflater;
    private List<Bag> mData;
    private Context mContext;
    /**
     * View types; 0, the default from the base class, means a card row.
     */
    private static final int EMPTY_VIEW = 1;
    private static final int VIEW_PROG = 2;
    /**
     * How many positions before the end trigger loading; with 1, the call fires once the last item
     * is visible.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * Changed only through setLoading and setLoaded; while true, scrolling does not call the
     * listener.
     */
    private boolean loading;
    private OnLoadMoreListener onloadMoreListener;

    public ItemsAdapter(Context context, List<Bag> data, RecyclerView recyclerView) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        // Load-more is wired only when the layout manager is a LinearLayoutManager; otherwise no
        // scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Runs on every scroll event. With 10 items and position 9 last visible, 10 <=
                    // 9 + 1 triggers the call, and it repeats on each further event until
                    // setLoading is called. An empty list still counts one placeholder row, so 1
                    // <= 0 + 1 also triggers.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onloadMoreListener != null) {
                                onloadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout by the type from getItemViewType; any type other than EMPTY_VIEW or
        // VIEW_PROG becomes a card row.
        return viewType == EMPTY_VIEW ? new EmptyViewHolder(mLayoutInflater.inflate(R.layout.empty_view, parent, false))
                :viewType == VIEW_PROG ? new ProgressViewHolder(mLayoutInflater.inflate(R.layout.item_progressbar, parent, false))
                :new ItemHolder(mLayoutInflater.inflate(R.layout.item_bag, parent, false));
    }


    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder can be shown.
        return mData.size()>0 ?  mData.size() : 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onloadMoreListener = onLoadMoreListener;
    }

    public void setLoading(){
        loading=true;
    }
    public void setLoaded(){
        loading=false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            Bag bag = mData.get(position);
            ((ItemHolder) holder).item_bag_cardname.setText(bag.getCardTypeName());
            ((ItemHolder) holder).item_bag_money.setText("余额：" + bag.getEmoney());
            ((ItemHolder) holder).item_bag_cardno.setText("卡号：" + bag.getCardNo());
            // Card types 1, 3, 4, 5 and 6 set an icon and a background; any other value leaves
            // both as this holder already had them.
            switch (bag.getCardType()) {
                case 1:
                    ((ItemHolder) holder).item_bag_cardicon.setBackgroundResource(R.drawable.png_card_jifen);
                    ((ItemHolder) holder).item_bag_bg.setBackgroundResource(R.drawable.png_card_jifenbg);
                    break;
                case 3:
                    ((ItemHolder) holder).item_bag_cardicon.setBackgroundResource(R.drawable.png_card_huiyuan);
                    ((ItemHolder) holder).item_bag_bg.setBackgroundResource(R.drawable.png_card_huiyuanbg);
                    break;
                case 4:
                    ((ItemHolder) holder).item_bag_cardicon.setBackgroundResource(R.drawable.png_card_vip);
                    ((ItemHolder) holder).item_bag_bg.setBackgroundResource(R.drawable.png_card_viphuiyuanbg);
                    break;
                case 5:
                    ((ItemHolder) holder).item_bag_cardicon.setBackgroundResource(R.drawable.png_card_service);
                    ((ItemHolder) holder).item_bag_bg.setBackgroundResource(R.drawable.png_card_servicebg);
                    break;
                case 6:
                    ((ItemHolder) holder).item_bag_cardicon.setBackgroundResource(R.drawable.png_card_vipservice);
                    ((ItemHolder) holder).item_bag_bg.setBackgroundResource(R.drawable.png_card_vipbg);
                    break;
            }

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the placeholder row; otherwise a null entry marks the
        // progress row.
        if (mData.size()==0){
            return EMPTY_VIEW;
        }else {
            if (mData.get(position) != null) {
                return super.getItemViewType(position);
            } else {
                return VIEW_PROG;
            }
        }
    }

}
