/*
 * Shows the current user's cards page by page. onCreateView wires an ItemsAdapter to the list and
 * asks for page 1; when the adapter calls onLoadMore, a null row is appended and the next page is
 * requested. Each reply comes through MyCallback: the null row is dropped, any new cards are
 * appended, and only a non-empty page moves pageNum on and calls setLoaded. mData is handed to the
 * adapter, and each change to it is followed by a notify call.
 */
package com.renvatia.bingluo.traveler.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvatia.bingluo.traveler.Listener.OnLoadMoreListener;
import com.renvatia.bingluo.traveler.MyApplication;
import com.renvatia.bingluo.traveler.R;
import com.renvatia.bingluo.traveler.adapter.ItemsAdapter;
import com.renvatia.bingluo.traveler.db.dbUser;
import com.renvatia.bingluo.traveler.model.Bag;
import com.renvatia.bingluo.traveler.model.BaseCallModel;
import com.renvatia.bingluo.traveler.net.ApiService;
import com.renvatia.bingluo.traveler.net.Appclient;
import com.renvatia.bingluo.traveler.net.MyCallback;
import com.renvatia.bingluo.traveler.net.URLs;
import com.renvatia.bingluo.traveler.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
* 卡包页面
* */
public class HomeFragment extends Fragment {
    /**
     * Backing list of the adapter; a null entry at the end marks the progress row while a page is
     * on its way.
     */
    private List<Bag> mData = new ArrayList<Bag>();
    private ItemsAdapter mAdapter;
    /**
     * Last page that returned cards; onLoadMore asks for the one after it. E.g. once page 1 brings
     * cards it is 1 and the next load requests 2; if page 2 comes back empty it stays 1.
     */
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_home_bag);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ItemsAdapter(getActivity(), mData, recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加入进度条
                mData.add(null);
                mAdapter.notifyItemInserted(mData.size() - 1);
                loadCards(pageNum + 1);
            }
        });
        loadCards(1);
        return view;
    }

    /**
     * 获取第 page 页的卡片；空页表示没有更多，之后不再加载
     */
    private void loadCards(final int page) {
        mAdapter.setLoading();
        dbUser user = MyApplication.getCurrentUser(getActivity());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLs.HTTP_TRAVELER)
                .client(Appclient.getClient(getActivity()))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("UserCode", user.getUserCode());
        map.put("PageNum", page);
        // makeParamMap returns the map that is actually sent, so its result replaces the one built
        // here.
        map = Appclient.makeParamMap(map);
        Call<BaseCallModel<List<Bag>>> call = apiService.cardbag(map);
        call.enqueue(new MyCallback<BaseCallModel<List<Bag>>>() {
            @Override
            public void onSuc(Response<BaseCallModel<List<Bag>>> response) {
                List<Bag> bags = response.body().getData();
                // The progress row goes before the cards are added, so it never ends up between
                // old and new cards.
                removeProgress();
                mData.addAll(bags);
                mAdapter.notifyDataSetChanged();
                if (!bags.isEmpty()) {
                    pageNum = page;
                    mAdapter.setLoaded();
                }
            }

            @Override
            public void onFail(String message) {
                // A failed page also drops the progress row; pageNum stays as it was and setLoaded
                // is not called here.
                removeProgress();
                mAdapter.notifyDataSetChanged();
                Utils.ToastSign(getActivity(), message);
            }

            @Override
            public void onDie() {
            }
        });
    }

    private void removeProgress() {
        // Removes the last entry only when it is the null progress row, so the reply to the first
        // load, which added no such row, removes nothing.
        if (!mData.isEmpty() && mData.get(mData.size() - 1) == null) {
            mData.remove(mData.size() - 1);
        }
    }
}
