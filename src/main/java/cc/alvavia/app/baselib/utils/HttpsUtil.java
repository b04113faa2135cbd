/*
 * Builds the app's OkHttpClient. Its SSL context is backed by the platform's default trust store,
 * and its host-name check also requires a still-valid session. A shared interceptor adds the
 * current token as a "token" header to each request, and the client retries on connection failure
 * with 30-second connect, read and write timeouts. If the SSL context can't be created, the client
 * keeps OkHttp's default socket factory and host-name verifier. The token is read as each request
 * passes the interceptor, not when the client is built, so a later login changes the header
 * without rebuilding the client.
 */
package cc.alvavia.app.baselib.utils;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.HttpErrorEvent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpsUtil {



    /**
     * Shared by every client built in getHttpClient. It rebuilds the request with the same URL and
     * appends a "token" header with addHeader, so any token header already on the request stays
     * alongside the new one.
     */
    public final static Interceptor defaultParameterInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request oldRequest = chain.request();
            final String originUrl = oldRequest.url().toString();
            Request newRequest =  oldRequest.newBuilder()
                    .url(originUrl)
                    .addHeader("token",BaseApp.getInstance().getToken())
                .build();
           return chain.proceed(newRequest);
        }
    };

    /**
     * 获取OkHttpClient
     */
    public static OkHttpClient getHttpClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        SSLContext sslContext = getSSLContext();
        if (sslContext != null) {
            httpClient.sslSocketFactory(sslContext.getSocketFactory()).hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // An empty host name is rejected before the platform verifier is consulted.
                    if (StringUtils.isEmpty(s))
                        return false;
                    else {
                        // Accepts only when the peer certificate matches the requested host and
                        // the session is still valid. Otherwise it shows a toast and returns
                        // false, and the connection fails.
                        boolean result = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession) && sslSession.isValid();
                        if(result) {
                            return true;
                        }
                        else {
                            ToastUtils.showShort("https证书错误");
                            return false;
                        }

                    }
                }
            });
        }
        // Registered as an application interceptor, so it runs once per call, ahead of OkHttp's
        // own retry and redirect handling.
        httpClient.addInterceptor(defaultParameterInterceptor);
        httpClient.retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS);

        return httpClient.build();
    }

    private static final String ECDHE_RSA = "ECDHE_RSA";

    /**
     * Reads one X.509 certificate from the app's assets at the given path. Any failure to open or
     * parse the asset gives null, and the stream is closed in every case.
     */
    private static X509Certificate getX509CertificateFromCRT(String path){
        CertificateFactory cf = null;
        InputStream caInput = null;
        X509Certificate cert = null;
        try {
            cf = CertificateFactory.getInstance("X.509");

            caInput = BaseApp.getInstance().getAssets().open(path);
            cert = (X509Certificate) cf.generateCertificate(caInput);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cert;
    }


    //使用系统默认的证书校验
    public static SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is presented during the handshake.
            sslContext.init(
                    null,
                    trustManagerFactory.getTrustManagers(),
                    new SecureRandom());

        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
            // Returning null here makes getHttpClient skip the custom socket factory and host-name
            // verifier.
            return null;
        }
        return sslContext;
    }


    private static void sendErrorMsg(String errMessage) {
        // When the app is set to ignore HTTPS errors, nothing is posted.
        if (BaseApp.getInstance().isIgnoreHttpsError()) {
            return;
        }
        errMessage = "当前网站证书不可信任," + errMessage;
        // The message gets a fixed untrusted-certificate prefix and is posted on the default
        // EventBus as an HttpErrorEvent for whichever subscriber displays it.
        EventBus.getDefault().post(new HttpErrorEvent(errMessage));
    }
}
