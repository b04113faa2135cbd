/*
 * Retrofit interface declaring four POST calls, each returning an RxJava Observable of
 * BaseResponseEntity. Every argument is sent as a query parameter. The two list calls share one
 * resource endpoint and differ only in their declared response type; the caller's resCode and
 * jsonParam choose which data comes back.
 */
package cc.alvavia.app.saas.notices.model.service;

import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.saas.notices.model.entity.AdvertingInfoEntity;
import cc.alvavia.app.saas.notices.model.entity.NoticesInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 公告(通知信息)
 */
public interface NoticesAndInformationService {

    /**
     * Shared by the advertisement and notice list calls; the presenters pass resCode BASE02_014 or
     * BASE02_005 and a JSON filter map.
     */
    String RES_URL = "system/resource/listByDynamicParam";
    /**
     * Passed as certCode by both presenters' list requests.
     */
    String WEB_CERT_CODE = "YOUR_CERT_CODE";

    @POST(RES_URL)
    Observable<BaseResponseEntity<AdvertingInfoEntity>> getAdvertingInfoList(@Query("resVer") String resVer,
                                                                             @Query("resProjectId") String resProjectId,
                                                                             @Query("resCode") String resCode,
                                                                             @Query("certCode") String certCode,
                                                                             @Query("jsonParam") String jsonParam);

    @POST(RES_URL)
    Observable<BaseResponseEntity<NoticesInfoEntity>> getNoticesList(@Query("resVer") String resVer,
                                                                     @Query("resProjectId") String resProjectId,
                                                                     @Query("resCode") String resCode,
                                                                     @Query("certCode") String certCode,
                                                                     @Query("jsonParam") String jsonParam);

    /**
     * Returns a single advertisement, which the presenter reads from getObj rather than getData.
     */
    @POST("notice/advertingInfo/getOneApp")
    Observable<BaseResponseEntity<AdvertingInfoEntity>> getAdvertingInfoDetail(
            @Query("id") String id);

    /**
     * 标记通知已读
     */
    @POST("notice/noticeReadMark/update")
    Observable<BaseResponseEntity> noticeReadMarkUpdate(@Query("id") String noticeId);
}
