/*
 * Builds and caches Retrofit service proxies on a process-wide singleton. getService goes through
 * createService, which assembles an OkHttp client with interceptors, an optional custom SSL
 * context and timeouts. It then builds a Retrofit instance whose base URL depends on the service's
 * UrlType annotation. Regular services share an interceptor that adds a query flag and auth
 * headers, and for matching endpoints encrypts the request body, then decrypts and reassembles the
 * response. Download services instead wrap the response body to report progress, and reset empties
 * the cache so later lookups rebuild their clients.
 */
package cc.alvavia.app.baselib.model.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.utils.AesUtils;
import cc.alvavia.app.baselib.utils.HttpsUtil;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class ApiCenter {
    /**
     * Created lazily by getInstance; reset only empties its map and keeps the instance.
     */
    private static ApiCenter mApiClient;

    /**
     * Service proxies keyed by the interface's fully qualified class name.
     */
    private HashMap<String, Object> mServiceMap;

    private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Added to every non-download client: it appends mobileFlag=1 to the URL, sends the stored
     * token as the ticketId header (an empty string when there is none) and sends the rebuilt URL
     * as Referer.
     */
    private static final Interceptor defaultParameterInterceptor = chain -> {
        Request originRequest = chain.request();

        HttpUrl url = originRequest
                .url()
                .newBuilder()
                .addQueryParameter("mobileFlag", "1")
                .build();
        String buildUrl = url.url().toString();
        Request request = originRequest.newBuilder()
                .url(buildUrl)
                .addHeader("ticketId", StringUtils.isEmpty(BaseApp.getInstance().getToken())
                        ? ""
                        : BaseApp.getInstance().getToken())
                .addHeader("Referer", url.url().toString())
                .build();
        // Encryption is chosen by a substring match on the request's whole toString, which
        // includes the URL. Any URL containing "isEncrypt", or the resource list endpoint, turns
        // it on.
        boolean isEncrypt = request.toString().contains("isEncrypt") || request.toString().contains("system/resource/listWithEncrypt");

        Request.Builder newRequest = request.newBuilder()
                .url(buildUrl);

        if (isEncrypt) {
            Buffer requestBuffer = new Buffer();
            // Only a body with a positive known length is copied. A missing body, or one whose
            // length is unknown (-1), leaves the buffer empty, so an empty string gets encrypted.
            if (request.body() != null && request.body().contentLength() > 0) {
                request.body().writeTo(requestBuffer);
            }
            String SourceJson = requestBuffer.readUtf8();//加密前的参数

            //加密参数
            String encryptJsonStr = EncryptUtils.encryptAES2HexString(
                    SourceJson.getBytes(),
                    "AES_KEY_16_BYTES".getBytes(),
                    AesUtils.AlgorithmProvider,
                    null
            );

            //自定义RequestBody
            RequestBody requestBody = RequestBody.create(mediaType, encryptJsonStr);

            //body替换
            newRequest.method(request.method(), requestBody);

            Response proceed = chain.proceed(newRequest.build());
            // peekBody with Long.MAX_VALUE reads the whole response into memory without a cap and
            // leaves the original body unconsumed.
            String dataJson = proceed.peekBody(Long.MAX_VALUE).string();

            /**
             * 对Response进行解密处理
             */

            BaseResponseEntity requestResult = GsonUtils.fromJson(dataJson, BaseResponseEntity.class);

            //解密列表类数据
            dataJson = !TextUtils.isEmpty(requestResult.getDataStr()) ? AesUtils.decrypt(requestResult.getDataStr()) : "[]";

            //非列表类数据
            String dataStr = !TextUtils.isEmpty((CharSequence) requestResult.getObj()) ? AesUtils.decrypt((String) requestResult.getObj()) : "{}";

            // The rebuilt JSON uses the decrypted list data, or "[]" when dataStr is empty. It
            // uses the decrypted obj, or "{}" when obj is empty, and extend serialized by Gson, or
            // the literal null. With code 1 and both fields empty it reads {"code": 1,"data":
            // [],"extend": null,...,"obj": {},...}. msg is placed between quotes as-is.
            String extendJosn = null;

            if (requestResult.getExtend() != null) {
                extendJosn = GsonUtils.toJson(requestResult.getExtend());
            }

            //重组，拼接
            dataJson = "{" +
                    "\"code\": " + requestResult.getCode() + "," +
                    "\"data\": " + dataJson + "," +
                    "\"extend\": " + extendJosn + "," +
                    "\"msg\": \"" + requestResult.getMsg() + "\"," +
                    "\"obj\": " + dataStr + "," +
                    "\"success\": " + requestResult.isSuccess() + "," +
                    "\"total\": " + requestResult.getTotal() +
                    "}";

            LogUtils.d(dataJson);

            //返回 response
            return proceed.newBuilder().body(ResponseBody.create(mediaType, dataJson)).build();

        } else {
            // Requests that don't match still carry the added query flag and headers.
            return chain.proceed(request);
        }
    };

    /**
     * Empties the cached proxies so the next getService builds fresh clients and rereads the base
     * URL from AppConfig. It does nothing before the singleton exists.
     */
    public static void reset() {
        if (mApiClient != null && mApiClient.mServiceMap != null) {
            mApiClient.mServiceMap.clear();
        }
    }

    private ApiCenter() {
        mServiceMap = new HashMap<>();
    }

    /**
     * The method is synchronized, so concurrent first calls create a single instance.
     */
    public synchronized static ApiCenter getInstance() {
        if (mApiClient == null) {
            mApiClient = new ApiCenter();
        }

        return mApiClient;
    }

    public <S> S getService(Class<S> serviceClass) {
        return getService(serviceClass, false, null);
    }

    public <S> S getDownloadService(Class<S> serviceClass, DownloadListener listener) {
        return getService(serviceClass, true, listener);
    }

    /**
     * A non-download lookup returns the cached proxy when one exists. A download lookup always
     * builds a new proxy bound to the given listener and stores it under the same key, replacing
     * any cached entry.
     */
    private <S> S getService(Class<S> serviceClass, boolean isDownloadService, @Nullable DownloadListener listener) {
        S mService;

        if (mServiceMap.containsKey(serviceClass.getName()) && !isDownloadService) {
            mService = (S) mServiceMap.get(serviceClass.getName());
        } else {
            mService = createService(serviceClass, isDownloadService, listener);
            mServiceMap.put(serviceClass.getName(), mService);
        }

        return mService;
    }

    private <S> S createService(Class<S> serviceClass, boolean isDownloadService, @Nullable DownloadListener listener) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Download clients skip the parameter and encryption interceptor. Instead they wrap each
        // response body in DownloadResponseBody, so reading the body reports progress to the
        // listener.
        if (!isDownloadService) {
            builder.addInterceptor(defaultParameterInterceptor);
        }

        if (isDownloadService) {
            builder.addInterceptor(new Interceptor() {
                @EverythingIsNonNull
                @NonNull
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    Response originalResponse = chain.proceed(originalRequest);
                    return originalResponse.newBuilder()
                            .body(new DownloadResponseBody(originalResponse.body(), listener))
                            .build();
                }
            });
        }

        // The custom SSL context is installed only when HttpsUtil returns one. Its hostname
        // verifier rejects empty hostnames, defers to the platform default verifier, requires a
        // valid session, and shows a toast when the check fails.
        SSLContext sslContext = HttpsUtil.getSSLContext();
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory())
                    .hostnameVerifier((hostname, session) -> {
                        if (StringUtils.isEmpty(hostname))
                            return false;
                        if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) && session.isValid()) {
                            return true;
                        } else {
                            ToastUtils.showShort("https证书错误");
                            return false;
                        }
                    });
        }

        // Downloads get 90-second connect, read and write timeouts, against 30 seconds for regular
        // calls; both kinds retry on connection failure.
        if (isDownloadService) {
            builder
                    .retryOnConnectionFailure(true)
                    .connectTimeout(90L, TimeUnit.SECONDS)
                    .readTimeout(90L, TimeUnit.SECONDS)
                    .writeTimeout(90L, TimeUnit.SECONDS);
        } else {
            builder
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS);
        }
        return createService(serviceClass, builder.build());
    }

    private <S> S createService(Class<S> service, OkHttpClient okHttpClient) {
        // 0 is the default when the interface lacks UrlType, and it selects the rewritten base URL
        // below.
        int baseUrlType = 0;

        if (service.isAnnotationPresent(UrlType.class)) {
            for (Annotation annotation : service.getAnnotations()) {
                if (annotation instanceof UrlType) {
                    baseUrlType = ((UrlType) annotation).type();
                    break;
                }
            }
        }

        String baseUrl;

        // For type 0, "saas/" is appended unless the base already ends with "/scsaas/"; a base
        // ending in "/api/" becomes ".../api/saas/". Any other type uses BASE_URL_API unchanged.
        if (baseUrlType == 0) {
            if (!AppConfig.BASE_URL_API.endsWith("/scsaas/")) {
                baseUrl = AppConfig.BASE_URL_API + "saas/";
            } else {
                baseUrl = AppConfig.BASE_URL_API;
            }
        } else {
            baseUrl = AppConfig.BASE_URL_API;
        }

        // Gson parses response bodies, including the JSON text the interceptor reassembles. The
        // RxJava2 adapter lets service methods return observables for the callback classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .client(okHttpClient)
                .build();
        return retrofit.create(service);
    }

    /**
     * 解密返回的对象类型
     *
     * @return 返回一个Json格式的对象
     */
    private static JSONObject decrypt(String data) {
        // Input that doesn't start with "{" is treated as ciphertext and decrypted first; a JSON
        // object goes straight to Gson.
        if (!data.startsWith("{")) {
            data = AesUtils.decrypt(data);
        }
        return GsonUtils.fromJson(data, JSONObject.class);
    }

    /**
     * 解密返回的数组类型
     *
     * @return 返回一个Json格式的数组
     */
    private static JSONArray decryptArray(String data) {
        // Input that doesn't start with "{" has every double quote removed and is then decrypted;
        // input starting with "{" is parsed unchanged.
        if (!data.startsWith("{")) {
            data = data.replaceAll("\"", "");
            data = AesUtils.decrypt(data);
        }
        return GsonUtils.fromJson(data, JSONArray.class);
    }
}
