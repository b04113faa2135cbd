/*
 * Uploads a picture for a business code in one of two ways. With isCache, nothing is sent: a
 * PhotoUploadInfo row with state 0 is saved locally, and the view at once gets a bean with the row
 * id and a small Base64 JPEG data URI of the image. Otherwise the file is posted as multipart,
 * first deleting the code's existing files when dataManner is set. A failed delete is ignored so
 * the upload still runs.
 */
package cc.alvavia.app.baselib.mvp.presenter;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;
import cc.alvavia.app.baselib.model.entity.sugar.PhotoUploadInfo;
import cc.alvavia.app.baselib.model.net.BaseEmptyCallback;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.servers.FileUploadService;
import cc.alvavia.app.baselib.mvp.base.BasePresenter;
import cc.alvavia.app.baselib.mvp.view.PhotoSelectorView;
import cc.alvavia.app.baselib.utils.DateUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoSelectorPresenter extends BasePresenter<PhotoSelectorView> {

    /**
     * The cache path returns before any network call; dataManner is considered only on the upload
     * path.
     */
    public void uploadPicture(String path, String businessCode, String catalogId, String dicPath,
                              String needThumb, String needCompress, boolean isCache, boolean dataManner) {

        String photoName = null;

        if (isCache) {
            if (!StringUtils.isEmpty(path)) {
                // For example, "/sdcard/DCIM/a.jpg" gives the file name "a.jpg".
                String[] photoNameS = path.split("/");
                if (photoNameS != null && photoNameS.length > 0) {
                    photoName = photoNameS[photoNameS.length - 1];
                }
            }
            //保存图片数据到数据库
            PhotoUploadInfo photoUploadInfo = new PhotoUploadInfo();
            photoUploadInfo.setFileName(photoName);
            photoUploadInfo.setFilePath(path);
            photoUploadInfo.setBusinessCode(businessCode);
            photoUploadInfo.setCatalogId(catalogId);
            photoUploadInfo.setDicPath(dicPath);
            photoUploadInfo.setNeedThumb(needThumb);
            photoUploadInfo.setNeedCompress(needCompress);
            photoUploadInfo.setCreateTime(DateUtil.todayYyyyMmDdHhMmSs());
            photoUploadInfo.setState(0);
            // Joins the user id and root org id with an underscore, for example "12_7".
            photoUploadInfo.setTenantry(BaseApp.getInstance().getUserInfo().getUserId()
                    + "_" + BaseApp.getInstance().getUserInfo().getRootOrgId());
            photoUploadInfo.save();
            FileUploadResponseEntity.MessageBean bean = new FileUploadResponseEntity.MessageBean();
            bean.setFilePath(path);
            // The row id exists only after save() above.
            bean.setId("" + photoUploadInfo.getId());
            bean.setFileName(path);
            // relativePath carries the image's data URI here, not a server path.
            bean.setRelativePath(compressAndSave(path));
            mvpView.uploadPictureSuccess(bean);
            return;
        }
        // An empty Observable completes at once, so without a delete the upload starts directly.
        Observable<BaseResponseEntity> deleted = Observable.empty();
        if (dataManner) {
            //先删除该 businessCode 下原有的文件，删除结束后再上传
            if (!StringUtils.isEmpty(businessCode)) {
                deleted = deleteBusiFile(businessCode);
            }
        }
        Log.e("saveBitmappath", path);
        Map<String, RequestBody> map = new HashMap<>(10);
        RequestBody business = RequestBody.create(null, businessCode);
        map.put("businessCode", business);
        File file = new File(path);
        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // URLEncoder.encode uses the default charset and turns spaces into '+', so "a b.jpg" is
        // sent as "a+b.jpg".
        MultipartBody.Part pictureUrl = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), imgFile);
        // ignoreElements drops the delete response, and andThen subscribes to the upload only
        // after the delete completes.
        addSubscription(deleted.ignoreElements().andThen(apiClient.getService(FileUploadService.class)
                        .uploadPicture1(pictureUrl, businessCode, catalogId, dicPath, needThumb, needCompress)),
                new BaseEmptyCallback<BaseResponseEntity<FileUploadResponseEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseEntity<FileUploadResponseEntity> baseResponseEntity) {
                        // A non-empty filePath means obj itself maps onto a MessageBean, so it is
                        // serialized and read back as one. Otherwise the nested message bean is
                        // passed on.
                        if (baseResponseEntity.getObj() == null) {
                            mvpView.uploadPictureError("上传失败");
                            return;
                        }
                        if (!StringUtils.isEmpty(baseResponseEntity.getObj().getFilePath())) {
                            FileUploadResponseEntity.MessageBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponseEntity.getObj()), FileUploadResponseEntity.MessageBean.class);
                            mvpView.uploadPictureSuccess(bean);
                            return;
                        }
                        mvpView.uploadPictureSuccess(baseResponseEntity.getObj().getMessage());
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.uploadPictureError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //删除失败时照常上传
    private Observable<BaseResponseEntity> deleteBusiFile(String businessCode) {
        // onErrorResumeNext turns a delete error into plain completion, so the chained upload
        // still runs.
        return apiClient.getService(FileUploadService.class)
                        .deleteBusiFile(businessCode)
                .onErrorResumeNext(Observable.empty());
    }

    private String compressAndSave(String photoPath) {
        try {
            String base64 = "";
            // The image is sampled down toward 60x60. If its byte count still exceeds 30*1024 =
            // 30720, it is recompressed by quality. For example, 100x100 at 4 bytes per pixel is
            // 40000 bytes, which goes through the quality step.
            Bitmap bitmap = ImageUtils.compressBySampleSize(ImageUtils.getBitmap(new File(photoPath)), 60, 60);
            int count = bitmap.getByteCount();
            if (count > 30 * 1024) {
                bitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(bitmap, 30 * 1024));
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is re-encoded as JPEG at quality 100. Newlines are removed from the
            // Base64 so the data URI is a single line. Any exception makes the result an empty
            // string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] base64Data = baos.toByteArray();

            if (bitmap != null) {
                base64 = "data:image/jpeg;base64," + Base64.encodeToString(base64Data, Base64.DEFAULT).replaceAll("\n", "");
                return base64;
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return "";
    }

}
