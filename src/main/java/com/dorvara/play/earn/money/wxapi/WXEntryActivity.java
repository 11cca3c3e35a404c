package com.dorvara.play.earn.money.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.EventBusHelper;
import unnamed.Analytics;
import unnamed.TextHolder;

/**
 * Receives WeChat SDK callbacks and finishes after every request or response, so this screen never
 * stays open.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics analytics = Analytics.getInstance();
        IWXAPI api = analytics.listener != null ? analytics.listener.getWxApi() : null;
        // Without a WeChat api nothing can read the callback, so the screen just closes.
        if (api == null) {
            finish();
            return;
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXEntryActivity", "wechat onReq -> " + baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only login (SendAuth) responses are forwarded. The auth code goes out as a TextHolder
        // on the shared event bus.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            Log.d("WXEntryActivity", "wechat login auto response onResp code -> " + resp.code);
            TextHolder wxLoginEvent = new TextHolder(resp.code);
            EventBusHelper.getInstance().post(wxLoginEvent);
        }
        finish();
    }
}
