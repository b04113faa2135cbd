/*
 * Adapts an RxJava observer into three callbacks: each emitted value goes to onSuccess, an error
 * becomes a user-facing message for onFailure, and both completion and error end in onFinish. For
 * HTTP errors, 504 and the 502/404 pair get localized strings. A 401 also closes every activity,
 * routes to one of two login screens and shows a toast. Other errors keep the exception's own
 * message.
 */
package cc.alvavia.app.baselib.model.net;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.constant.AppConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class ApiCallback<M> extends DisposableObserver<M> {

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
            } else if (code == ApiRequestErrorCodes.BAD_GATEWAY || code == ApiRequestErrorCodes.NOT_FOUND) {
                error = Utils.getApp().getString(R.string.net_error_500_502_404);
            } else if (code == ApiRequestErrorCodes.UNAUTHORIZED) {
                ActivityUtils.finishAllActivities();

                // The login route depends on whether the configured API name contains either of
                // two fixed markers; any other name gets the standard login screen.
                if (AppConfig.BASE_URL_API_NAME.contains("甲客户") || AppConfig.BASE_URL_API_NAME.contains("乙客户")) {
                    ARouter.getInstance().build("/base/LoginByCardActivity")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/base/LoginActivity")
                            .navigation();
                }

                ToastUtils.showShort(R.string.net_error_unauthorized);
            }
            // A 401 still reaches onFailure, carrying the exception's own message because error is
            // not reassigned in that branch.
            onFailure(error);
        } else {
            onFailure(e.getMessage());
        }

        // RxJava does not call onComplete after onError, so this call is the only finish signal on
        // the error path.
        onFinish();
    }

    @Override
    public void onNext(M response) {
        onSuccess(response);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(M response);

    public abstract void onFailure(String errorMsg);

    public abstract void onFinish();
}
