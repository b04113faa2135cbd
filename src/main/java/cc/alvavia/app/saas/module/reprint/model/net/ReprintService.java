package cc.alvavia.app.saas.module.reprint.model.net;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.entity.ProvinceWebConfig;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.saas.module.reprint.model.entity.PackageInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Description: 业务接口类
 */
@UrlType(type = 1)
public interface ReprintService {

    //获取地市网站配置信息
    @POST
    Call<ProvinceWebConfig> getWebConfig(@Url String url, @Query("keys") String key);

    //获取打印信息
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8;")
    @POST
    Call<BaseResponseEntity<PackageInfo>> getPrintInfo(@Url String url, @FieldMap Map<String, String> params);


    //根据单号获取包装信息
    @POST("eleczb/inventory/inventoryPackage/listPackageInfoByNo")
    Call<BaseResponseEntity<String>> listPackageInfoByNo(@Body Map<String, String> params);

}
