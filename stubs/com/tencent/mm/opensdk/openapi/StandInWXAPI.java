package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK and the WeChat app (not the real ones). It plays a WeChat app
 * that is installed and signed in with one account per device: a sign-in request is agreed to at
 * once and answered, as WeChat does, by opening the app's WXEntryActivity with a SendAuth.Resp in
 * the Intent. The auth code names the device's account, so every sign-in of that account gives
 * the same code and the stand-in backend finds the same user for it.
 */
final class StandInWXAPI implements IWXAPI {

    /** WeChat answers to the package the app id was registered for, which holds wxapi.WXEntryActivity. */
    static final String ENTRY_ACTIVITY = "com.dorvara.play.earn.money.wxapi.WXEntryActivity";

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req)) {
            Log.w("WXAPI", "stand-in answers sign-in requests only: " + req);
            return false;
        }
        SendAuth.Req authReq = (SendAuth.Req) req;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ERR_OK;
        resp.transaction = authReq.transaction;
        resp.state = authReq.state;
        resp.code = accountCode();

        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(context, ENTRY_ACTIVITY);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt("_wxapi_command_type", 0) != SendAuth.COMMAND_TYPE) {
            return false;
        }
        handler.onResp(new SendAuth.Resp(extras));
        return true;
    }

    /** The code of the WeChat account signed in on this device, made once and kept across runs. */
    private String accountCode() {
        SharedPreferences prefs = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
        String code = prefs.getString("account_code", null);
        if (code == null) {
            code = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("account_code", code).apply();
        }
        return code;
    }
}
