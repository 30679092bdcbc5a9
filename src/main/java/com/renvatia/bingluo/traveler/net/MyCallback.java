/*
 * Turns Retrofit's two callbacks into onSuc, onFail and a closing onDie, judged by the envelope's
 * code.
 */
package com.renvatia.bingluo.traveler.net;

import com.renvatia.bingluo.traveler.model.BaseCallModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一回调：code 为 0 时 onSuc，否则 onFail 带提示信息（被取消的请求不提示）；两种情况之后都调用 onDie
 */
public abstract class MyCallback<T extends BaseCallModel<?>> implements Callback<T> {
    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String message);

    public abstract void onDie();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit gives a null body for a non-2xx status, so the HTTP reason phrase becomes the
        // message; e.g. a 404 goes to onFail.
        if (body == null) {
            onFail(response.message());
        } else if (body.getCode() == 0) {
            onSuc(response);
        } else {
            onFail(body.getCodeinfo());
        }
        onDie();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call gets no onFail but still reaches onDie.
        if (!call.isCanceled()) {
            onFail(t.getMessage());
        }
        onDie();
    }
}
