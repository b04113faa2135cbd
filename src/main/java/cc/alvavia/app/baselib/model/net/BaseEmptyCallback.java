/*
 * Routes RxJava results for responses with a success flag and message into onSuccess, onFailure
 * and onFinish. 504 and socket timeouts map to the timeout string, and 500, 502 and 404 map to a
 * server-error string. A 401 closes every activity, opens LoginActivity and shows a toast. Any
 * other error passes on its own message, and emitted responses are checked in order: null,
 * session-expired message, then success flag.
 */
package cc.alvavia.app.baselib.model.net;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.ui.activity.LoginActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseEmptyCallback<M extends BaseResponseEntity> extends DisposableObserver<M> {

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
            } else if (code == ApiRequestErrorCodes.UNAUTHORIZED) {
                // A 401 still falls through to onFailure with the exception's own message, since
                // error is not reassigned here.
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(LoginActivity.class);
                ToastUtils.showShort(R.string.net_error_unauthorized);
            }
            onFailure(error);
        } else if (e instanceof SocketTimeoutException) {
            onFailure(Utils.getApp().getString(R.string.net_error_504));
        } else {
            onFailure(e.getMessage());
        }

        onFinish();
    }

    @Override
    public void onNext(M response) {
        // A null response is reported as a server error and never reaches onSuccess.
        if (response == null) {
            onFailure(Utils.getApp().getString(R.string.net_error_500_502_404));
        } else if (Utils.getApp().getString(R.string.login_session_out).equals(response.getMsg())) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.login_time_out));
            ActivityUtils.finishAllActivities();
            ActivityUtils.startActivity(LoginActivity.class);
        } else if (!response.isSuccess()) {
            onFailure(response.getMsg());
        } else {
            onSuccess(response);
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
