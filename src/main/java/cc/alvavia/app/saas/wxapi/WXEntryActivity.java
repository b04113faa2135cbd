/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent both pass the launching
 * intent to the app's shared API object, which calls back onReq or onResp on this activity.
 * Requests are dropped by finishing. A successful authorization response is posted on the default
 * EventBus, and every callback path ends with finish, so the activity closes after each one.
 */
package cc.alvavia.app.saas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.event.WxAuthEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权成功时把授权码以 WxAuthEvent 发给登录页/安全设置页，随即关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是微信发来的请求则直接关闭
        if (!BaseApp.getInstance().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest WeChat intent, not the
        // one from the first launch.
        setIntent(intent);
        BaseApp.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 只处理授权登录；用户取消或拒绝时不发事件
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast holds because the instanceof check above passed; only the authorization
            // code is forwarded.
            EventBus.getDefault().post(new WxAuthEvent(((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
