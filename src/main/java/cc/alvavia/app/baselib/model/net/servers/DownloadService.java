/*
 * Retrofit declarations that return raw response bodies as RxJava Observables for downloads: a GET
 * to any full URL, and a POST with a map body.
 */
package cc.alvavia.app.baselib.model.net.servers;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public  interface  DownloadService {
    /**
     * get请求，使用Streaming，是为了直接把response写入到磁盘中，避免把文件过多的内容读入到内存中，占用虚拟机的内存
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl); /* 文件下载*/

    /**
     * Also marked Streaming, so the body is read as it arrives instead of being buffered whole.
     */
    @POST
    @Streaming
    Observable<ResponseBody> downloadFileJm(@Url String fileUrl, @Body Map<String, Object> paramMap);
}
