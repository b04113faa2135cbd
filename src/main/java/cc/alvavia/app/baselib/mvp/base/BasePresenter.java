/*
 * Base presenter that holds the view and the shared ApiCenter. It runs requests on the io
 * scheduler and delivers results on the Android main thread. Every subscription joins one
 * CompositeDisposable, so detachView cancels all pending requests and drops the view reference.
 * attachView must come before any request, since it sets apiClient.
 */
package cc.alvavia.app.baselib.mvp.base;

import cc.alvavia.app.baselib.model.net.ApiCallback;
import cc.alvavia.app.baselib.model.net.ApiCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Presenter基类：持有View层与网络服务，页面销毁时取消订阅
 */
public class BasePresenter<V> {
    protected V mvpView;
    protected ApiCenter apiClient;
    /**
     * Created on the first addSubscription call and disposed in detachView.
     */
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        apiClient = ApiCenter.getInstance();
    }

    public void detachView() {
        this.mvpView = null;
        // A disposed CompositeDisposable immediately disposes anything added later, so requests
        // made after detachView do not run.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public void addSubscription(Observable observable, DisposableObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer it was given, hence the cast back to
        // DisposableObserver.
        mCompositeDisposable.add((DisposableObserver) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 下载文件并写入file
     */
    public void addDownloadSubscription(File file, Observable<ResponseBody> observable, ApiCallback callback) {
        // The copy runs inside map, so it happens on the io thread and the callback receives the
        // File on the main thread. An IOException thrown here ends the stream through the
        // callback's error path.
        addSubscription(observable.map(body -> {
            // Creates any missing parent directories before the output stream is opened.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        }), callback);
    }
}
