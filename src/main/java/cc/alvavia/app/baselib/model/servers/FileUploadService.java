package cc.alvavia.app.baselib.model.servers;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * <p>附件上传接口</p>
 *
 */
@UrlType(type = 1)
public interface FileUploadService {
    /**
     * 图片上传
     *
     * @param result       文件<br>
     * @param businessCode 如果选传,后台会自动生成<br>
     * @param needThumb    是否生成缩略图<br>
     * @param needCompress 是否生成压缩图<br>
     * @return 业务附件编号
     */
    @Multipart
    @POST("saas-file/upload/systemFile/uploadSpring")
    Observable<BaseResponseEntity<FileUploadResponseEntity>> uploadPicture1(@Part MultipartBody.Part result, @Query("businessCode") String businessCode, @Query("catalogId") String catalogId,
    											  	@Query("dicPath") String dicPath, @Query("needThumb") String needThumb, @Query("needCompress") String needCompress);

    /**
     * 根据业务标识批量删除附件
     */
    @POST("saas/upload/systemFile/deleteBusiFile")
    Observable<BaseResponseEntity> deleteBusiFile(@Query("businessCode") String businessCode);
}
