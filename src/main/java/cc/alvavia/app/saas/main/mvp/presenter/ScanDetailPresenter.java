/*
 * Loads a scan task's detail, saves a task, and uploads or deletes files attached to it, reporting
 * each outcome to the ScanDetailView held in mvpView. Loading and saving go through the shared
 * apiClient service and are registered with addSubscription. Uploads and deletes instead build
 * their own multipart POST with a new OkHttpClient, putting the session token in the query string.
 * Both upload methods hand the caller's type back unchanged in every callback so the view can
 * match a result to its request. delImg also uses type to decide whether the view gets the photo
 * URL or the file id back.
 */
package cc.alvavia.app.saas.main.mvp.presenter;

import android.util.Log;

import cc.alvavia.app.baselib.constant.AppConfig;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.main.model.entity.response.FileDelResponse;
import cc.alvavia.app.saas.main.model.entity.response.FileUploadResponse;
import cc.alvavia.app.saas.main.model.entity.response.ScanTaskDetailResponse;
import cc.alvavia.app.saas.main.model.service.MainService;
import cc.alvavia.app.saas.main.mvp.view.ScanDetailView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ScanDetailPresenter extends BasePresenter<ScanDetailView> {

    public ScanDetailPresenter() {
    }

    /**
     * Sends the session token, the fixed value "1" and the task id, then passes the response's obj
     * to onLoadSuccess or the error text to onLoadFail.
     */
    public void queryScanTaskDetail(String id) {
        addSubscription(apiClient.getService(MainService.class).queryScanTaskDetail(MyApp.getInstance().getToken(), "1", id), new BaseEmptyCallback<BaseResponseEntity<ScanTaskDetailResponse>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponseEntity<ScanTaskDetailResponse> data) {
                mvpView.onLoadSuccess(data.getObj());
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onLoadFail(msg);
            }
        });
    }

    /**
     * The json string is sent as the raw body with a JSON content type, without being parsed or
     * re-serialized here, so the caller must supply the complete request document.
     */
    public void saveTask(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(apiClient.getService(MainService.class).saveTask(body), new BaseEmptyCallback<BaseResponseEntity>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponseEntity data) {
                // A reply that arrives without error can still be a failed save; the entity's own
                // success flag decides, and a false flag is reported with a fixed message.
                if (data.isSuccess()) {
                    mvpView.onSaveSuccess();
                } else {
                    mvpView.onSaveFail("保存失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onSaveFail(msg);
            }
        });
    }


    /**
     * Posts the file in the "file" part under its own name as octet-stream, with catalogId
     * "singular", businessCode set to id and an empty dicPath. It uses the same endpoint and
     * fields as uploadImg, but lacks uploadImg's check for the server-error text. The file is not
     * checked here; a missing file only shows up when OkHttp writes the body, which it reports
     * through onFailure.
     */
    public void uploadVideo(String filePath, String id, int type) {

        //创建OKHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建MultipartBody的Builder对象,用于构建表单请求
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //添加要上传的文件
        File afterSale = new File(filePath);
        builder.addFormDataPart("file", afterSale.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), afterSale));
        //添加别的表单数据
        builder.addFormDataPart("catalogId", "singular");
        builder.addFormDataPart("businessCode", id);
        builder.addFormDataPart("dicPath", "");
        //创建Request
        MultipartBody multipartBody = builder.build();
        // The token travels as the ticketId query parameter rather than a header, next to a fixed
        // mobileFlag=1.
        String path = AppConfig.BASE_URL_API + "saas_file/upload/systemFile/uploadSpring" + "?mobileFlag=1&ticketId=" + MyApp.getInstance().getToken();
        Request request = new Request.Builder()
                .url(path).post(multipartBody).build();

        // enqueue returns at once; OkHttp runs the callbacks below on its own dispatcher thread
        // once the call ends.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Every transport error, such as no connection, a timeout or an unreadable file,
                // maps to the same fixed text, and the exception is dropped.
                mvpView.onUploadFail(type, "上传失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    // string() consumes the body and can be read only once, so the text is kept in
                    // msg for both the substring checks and the Gson parse.
                    String msg = response.body().string();
                    // Session expiry is found by text before any parsing, and only a body holding
                    // both "1002" and "会话失效" gets that message. For example, a body containing
                    // "1002" alone falls through to the normal parse.
                    if (msg.contains("1002")) {
                        if (msg.contains("会话失效")) {
                            mvpView.onUploadFail(type, "会话失效");
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // Besides the session check above, a reply without obj.message.id is reported
                    // as a failure.
                    FileUploadResponse uploadResponse = gson.fromJson(msg, FileUploadResponse.class);
                    if (uploadResponse == null || uploadResponse.getObj() == null || uploadResponse.getObj().getMessage() == null || uploadResponse.getObj().getMessage().getId() == null) {
                        mvpView.onUploadFail(type, "上传失败");
                        return;
                    }
                    // The whole parsed response goes to the view, so the caller reads the stored
                    // file's id from obj.message itself.
                    mvpView.onUploadSuccess(type, uploadResponse);
                } catch (IOException | IllegalStateException | JsonParseException e) {
                    // Read and parse errors end in the same failure callback as an incomplete
                    // reply, so the view gets a failure instead of no answer.
                    e.printStackTrace();
                    mvpView.onUploadFail(type, "上传失败");
                }
            }
        });
    }


    /**
     * Builds the same form as uploadVideo, but labels the part image/png whatever the file really
     * is. It also treats a body containing "系统运行异常" as a failure and reports that text.
     */
    public void uploadImg(String filePath, String id, int type) {

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        //创建OKHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建MultipartBody的Builder对象,用于构建表单请求
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加要上传的图片文件
        File afterSale = new File(filePath);
        builder.addFormDataPart("file", afterSale.getName(), RequestBody.create(MEDIA_TYPE_PNG, afterSale));
        //添加别的表单数据
        builder.addFormDataPart("catalogId", "singular");
        builder.addFormDataPart("businessCode", id);
        builder.addFormDataPart("dicPath", "");
        //创建Request
        MultipartBody multipartBody = builder.build();
        String path = AppConfig.BASE_URL_API + "saas_file/upload/systemFile/uploadSpring" + "?mobileFlag=1&ticketId=" + MyApp.getInstance().getToken();
        Request request = new Request.Builder()
                .url(path).post(multipartBody).build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mvpView.onUploadFail(type, "上传失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    String msg = response.body().string();
                    if (msg.contains("1002")) {
                        if (msg.contains("会话失效")) {
                            mvpView.onUploadFail(type, "会话失效");
                            return;
                        }
                    }
                    // This test runs after the session test, so a body containing both texts is
                    // reported as "会话失效".
                    if (msg.contains("系统运行异常")) {
                        mvpView.onUploadFail(type, "系统运行异常");
                        return;
                    }

                    Gson gson = new Gson();
                    FileUploadResponse uploadResponse = gson.fromJson(msg, FileUploadResponse.class);
                    if (uploadResponse == null || uploadResponse.getObj() == null || uploadResponse.getObj().getMessage() == null || uploadResponse.getObj().getMessage().getId() == null) {
                        mvpView.onUploadFail(type, "上传失败");
                        return;
                    }
                    mvpView.onUploadSuccess(type, uploadResponse);
                } catch (IOException | IllegalStateException | JsonParseException e) {
                    e.printStackTrace();
                    mvpView.onUploadFail(type, "上传失败");
                }

            }
        });
    }


    /**
     * Posts the file id as the form field "id" to the deleteRow endpoint, whose path starts with
     * "saas/" rather than the uploads' "saas_file/". On success, type 0 reports deletePhotoUrl,
     * types 1 and 2 report fileId, and any other type gets no callback. Failures reuse the upload
     * failure text.
     */
    public void delImg(int type, String fileId, String deletePhotoUrl) {
        //创建OKHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //创建MultipartBody的Builder对象,用于构建表单请求
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加要删除的文件id
        builder.addFormDataPart("id", fileId);
        //创建Request
        MultipartBody multipartBody = builder.build();
        String path = AppConfig.BASE_URL_API + "saas/upload/systemFile/deleteRow" + "?mobileFlag=1&ticketId=" + MyApp.getInstance().getToken();
        Request request = new Request.Builder()
                .url(path).post(multipartBody).build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // getLocalizedMessage can return null, so onDelFail may receive a null message on
                // this path.
                Log.e("url ---", "上传失败:" + "e.getLocalizedMessage() = " + e.getLocalizedMessage());
                mvpView.onDelFail(type, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    String msg = response.body().string();
                    Gson gson = new Gson();
                    FileDelResponse uploadResponse = gson.fromJson(msg, FileDelResponse.class);
                    // Gson returns null for an empty body, so an empty reply counts as a failure,
                    // just like one whose success flag is false.
                    if (uploadResponse != null && uploadResponse.isSuccess()) {
                        // The two type tests compare against different values, so at most one
                        // success callback runs.
                        if (type == 0) {
                            mvpView.onDelSuccess(type, deletePhotoUrl);
                        }
                        if (type == 1 || type == 2) {
                            mvpView.onDelSuccess(type, fileId);
                        }
                    } else {
                        mvpView.onDelFail(type, "上传失败");
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    mvpView.onDelFail(type, "上传失败");
                }

            }
        });


    }
}
