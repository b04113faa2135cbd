/*
 * Routes RxJava results for upload responses into onSuccess, onFailure and onFinish. Success means
 * a status string equal to ApiRequestErrorCodes.OK, not a boolean flag. HTTP 504 and socket
 * timeouts map to the timeout string, and 500, 502 and 404 map to the server-error string. Unlike
 * the other callbacks, a 401 triggers no login redirect.
 */
package cc.alvavia.app.baselib.model.net;

import cc.alvavia.app.baselib.R;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class UploadEmptyCallback<M extends UploadResponseEntity> extends DisposableObserver<M> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            LogUtils.d("httpException.code() : " + code);

            String error = httpException.getMessage();

            if (code == ApiRequestErrorCodes.GATEWAY_TIMEOUT) {
                error = Utils.getApp().getString(R.string.net_error_504);
            } else if (code == ApiRequestErrorCodes.BAD_GATEWAY
                    || code == ApiRequestErrorCodes.NOT_FOUND
                    || code == ApiRequestErrorCodes.BAD_GATEWAY_500) {
                error = Utils.getApp().getString(R.string.net_error_500_502_404);
            }
            // Codes outside the mapped set, 401 included, pass on the exception's own message.
            onFailure(error);
        } else if (e instanceof SocketTimeoutException) {
            onFailure(Utils.getApp().getString(R.string.net_error_504));
        } else if (e instanceof MalformedJsonException) {
            // malformed JSON is not reported as a failure
        } else {
            onFailure(e.getMessage());
        }

        // onFinish runs for every error, including a MalformedJsonException that skips onFailure,
        // so an unparseable body ends with onFinish alone.
        onFinish();
    }

    @Override
    public void onNext(M response) {
        // A null response counts as a server error. Otherwise status "1" means success, and any
        // other status passes msg to onFailure.
        if (response == null) {
            onFailure(Utils.getApp().getString(R.string.net_error_500_502_404));
        } else if (ApiRequestErrorCodes.OK.equals(response.getStatus())) {
            onSuccess(response);
        } else {
            onFailure(response.getMsg());
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(M response);

    public abstract void onFailure(String errorMsg);

    public abstract void onFinish();
}
