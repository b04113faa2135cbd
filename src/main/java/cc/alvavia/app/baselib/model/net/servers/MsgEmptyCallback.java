/*
 * An Rx observer that routes each response to onSuccess or onFailure by the entity's success flag,
 * and maps network errors to localized messages. onFinish runs when the stream ends, whether by
 * completion or by any error.
 */
package cc.alvavia.app.baselib.model.net.servers;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.model.net.ApiRequestErrorCodes;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class MsgEmptyCallback<M extends MsgResponseEntity> extends DisposableObserver<M> {
public abstract void onFailure(String msg);
public abstract void onSuccess(M object);
public abstract void onFinish();

    public MsgEmptyCallback() {
    }

@Override
    public void onNext(M m) {
        // A null response is reported with the same resource message used for the gateway and
        // not-found HTTP codes.
        if(m==null){
            onFailure(Utils.getApp().getString(R.string.net_error_500_502_404));
        }else if(m.isSuccess()){
        onSuccess(m);
        }else{
        onFailure(m.getMsg());
    }
}

@Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // For HTTP errors the exception message is kept, unless the status is the gateway timeout
        // or one of the three listed codes, which get resource strings instead.
        if(e instanceof HttpException){
        int code = ((HttpException) e).code();
            LogUtils.d("httpException.code() : " + code);
            String msg = ((HttpException) e).getMessage();
            if(ApiRequestErrorCodes.GATEWAY_TIMEOUT == code){
                msg = Utils.getApp().getString(R.string.net_error_504);
            }else if(ApiRequestErrorCodes.BAD_GATEWAY ==code || ApiRequestErrorCodes.NOT_FOUND==code || ApiRequestErrorCodes.BAD_GATEWAY_500 ==code){
                msg = Utils.getApp().getString(R.string.net_error_500_502_404);
            }
            onFailure(msg);
        }else if(e instanceof SocketTimeoutException){
            onFailure(Utils.getApp().getString(R.string.net_error_504));
        }else if(e instanceof MalformedJsonException){
            // JSON解析异常不回调失败
        }else{
        onFailure(e.getMessage());
        }
    // Runs after every error branch, including the malformed JSON case that skips onFailure. So
    // onFinish follows each error even when no failure callback fired.
    onFinish();
}

@Override
    public void onComplete() {
        onFinish();
    }
}
