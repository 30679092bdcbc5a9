/*
 * Receives GeTui push SDK callbacks; only onReceiveClientId acts, logging the client id it is
 * given, while the pid, payload, online-state and command-result callbacks do nothing.
 */
package com.renvatia.bingluo.traveler.service;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 继承 GTIntentService 接收来自GeTui Server的消息, 如:初始化,透传消息等事件.
 */
public class travelerIntentService extends GTIntentService {
    /**
     * A public no-argument constructor lets Android create the service.
     */
    public travelerIntentService() {
    }

    /**
     * 初始化会调用
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 接收透传消息
     * payload : 透传消息内容.byte[]类型  gtTransmitMessage.getPayload().toString()转换
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Logged at error level under the GTIntentService tag; the id is not stored here.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * cid 离线上线通知
     * online : true 表示该cid上线, online == false表示该cid下线.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
