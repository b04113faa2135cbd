/*
 * Declares the Retrofit POST endpoints the module's presenters call, each taking a map as the JSON
 * body and returning an RxJava Observable of a response wrapper typed to its entity. queryEntInfo
 * has its own path. The three resource calls share one path and differ only in the request map the
 * caller builds (resCode, resVer, jsonParam) and in the entity type the response is parsed into.
 */
package cc.alvavia.app.saas.module.shared.model.service;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawEntInfoEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsDetailEntity;
import cc.alvavia.app.saas.module.shared.model.entity.LawsEntity;
import cc.alvavia.app.saas.module.shared.model.entity.WasteClassEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 公共服务
 */
@UrlType(type = 1)
public interface SharedService {

    /**
     * 得到行业、区域列表。
     */
    @POST("law/common/queryEntInfo?isEncrypt=true")
    Observable<BaseResponseEntity<LawEntInfoEntity>> queryEntInfo(@Body Map<String, Object> request);

    /**
     * 得到资源列表。
     */
    String RES_URL = "scsaas/system/resource/listByDynamicParam";
    /**
     * Copied by the presenters into the certCode entry of each resource request, next to resCode
     * and jsonParam.
     */
    String WEB_CERT_CODE="YOUR_CERT_CODE";

    /**
     * 废弃类别
     */
    @POST("scsaas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<WasteClassEntity>> getWasteClassList(@Body Map<String, Object> request);

    /**
     * 法规列表。
     */
    @POST("scsaas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<LawsEntity>> getLawsList(@Body Map<String, Object> request);

    /**
     * 法规详情。
     */
    @POST("scsaas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<LawsDetailEntity>> getLawsDetail(@Body Map<String, Object> request);

}
