/*
 * Activity that receives results from the WeChat SDK. It builds the API with the app id from
 * resources and hands the launching intent to handleIntent, with itself as handler. onResp shows a
 * toast for denied, failed, cancelled or unknown results and then finishes.
 */
package com.talnevel.dgj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnevel.sxzfzs.R;

import util.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id),false);
        try {
            Intent intent = getIntent();
            // If handleIntent throws, the trace is printed and onResp is not reached, so finish is
            // not called from here.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent; api is already set by
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show("发送被拒绝");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtil.show("发送失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("取消发送");
                break;
            case BaseResp.ErrCode.ERR_OK:
                break;
            default:
                ToastUtil.show("发送返回");
                break;
        }
        finish();
    }
}
