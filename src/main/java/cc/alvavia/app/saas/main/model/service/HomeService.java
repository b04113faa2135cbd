/*
 * Declares Retrofit endpoints for task, pollution-site, water-flow, waste, warning and problem
 * data, plus a few posts that save or sign records. Each method only describes a request. A
 * Retrofit instance builds the implementation, and the returned RxJava Observable sends the
 * request when it is subscribed to. All methods but two post a String-keyed map as the body. Many
 * methods share the listWithEncrypt path, so for those calls the map contents are the only
 * request-side difference. Replies are read into BaseResponseEntity with the payload type each
 * method declares.
 */
package cc.alvavia.app.saas.main.model.service;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.saas.main.model.entity.ConWasteStorageResponseEntity;
import cc.alvavia.app.saas.main.model.entity.HomeCardStatisticsWfResponse;
import cc.alvavia.app.saas.main.model.entity.WasteConfigResponseEntity;
import cc.alvavia.app.saas.main.model.entity.response.ConWasteTypeResponseEntity;
import cc.alvavia.app.saas.main.model.entity.response.ConYwResonse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWfV3Response;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryCountV3Response;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsWryResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjResponse;
import cc.alvavia.app.saas.main.model.entity.response.HomeCardStatisticsXjV3Response;
import cc.alvavia.app.saas.main.model.entity.response.SiteStateResponse;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountTotalResponse;
import cc.alvavia.app.saas.main.model.entity.response.StatisticsXjCountYwResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterCumulativeFlowRespnse;
import cc.alvavia.app.saas.main.model.entity.response.WaterPlanResponse;
import cc.alvavia.app.saas.main.model.entity.response.WaterYearScheduleResponse;
import cc.alvavia.app.saas.main.model.entity.response.WebTaskSingularResponse;
import cc.alvavia.app.saas.main.v3.model.entity.DicByTypeCodesEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeActionEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeProblemEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningCountEntity;
import cc.alvavia.app.saas.main.v3.model.entity.HomeWarningEntity;
import cc.alvavia.app.saas.main.v3.model.entity.response.AppHomeCountResponse;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The project's UrlType annotation tags this interface with type 1; MainService carries no such
 * tag.
 */
@UrlType(type = 1)
public interface HomeService {
    /**
     * Paths without a leading slash resolve against the base URL's path. The literal
     * isEncrypt=true travels as a query parameter alongside any that annotations add.
     */
    @POST("eleczbhl/hlTempStock/page?isEncrypt=true")
    Observable<BaseResponseEntity<TempStorage>> getTempStorages(@Body Map<String, Object> map);

    @POST("")
    Observable<BaseResponseEntity> saveProdPkgByOfflineTag(@Url String url, @Body Map<String, Object> params);

    @POST("saas/system/dictionary/listDicByTypeCodes?isEncrypt=true")
    Observable<BaseResponseEntity<DicByTypeCodesEntity>> listDicByTypeCodes(@Body Map<String, Object> map);

    /**
     * spCode is sent in the query string rather than in a body, and Retrofit omits the parameter
     * when spCode is null.
     */
    @POST("inspection/check/checkTask/getAppTaskCardInfo")
    Observable<BaseResponseEntity<HomeCardStatisticsXjResponse>> getHomeCardStatisticsXj(@Query("spCode") String spCode);

    @POST("pollution/service/iotwry/listSiteState?isEncrypt=true")
    Observable<BaseResponseEntity<SiteStateResponse>> getHomeConWrySiteState(@Body Map<String, Object> params);

    /**
     * Uses the same path as getHomeCardStatisticsWry but without the isEncrypt flag, and each map
     * entry becomes a query parameter instead of body content. Retrofit throws if any key or value
     * in the map is null.
     */
    @POST("pollution/service/iotwry/warningData/getHomeCardStatistics")
    Observable<BaseResponseEntity<HomeCardStatisticsWryResponse>> getHomeCardStatisticsWryNoEncrypt(@QueryMap Map<String, Object> params);

    @POST("pollution/service/iotwry/warningData/getHomeCardStatistics?isEncrypt=true")
    Observable<BaseResponseEntity<HomeCardStatisticsWryResponse>> getHomeCardStatisticsWry(@Body Map<String, Object> params);

    /**
     * Declared exactly like getHomeCardStatisticsWry, with the same path, body and payload type,
     * so for the same map the two send identical requests.
     */
    @POST("pollution/service/iotwry/warningData/getHomeCardStatistics?isEncrypt=true")
    Observable<BaseResponseEntity<HomeCardStatisticsWryResponse>> getHomeCardStatisticsWryCount(@Body Map<String, Object> params);

    @POST("pollution/pollution/discharge-flow/getWaterTotalFlow?isEncrypt=true")
    Observable<BaseResponseEntity<WaterCumulativeFlowRespnse>> getWaterCumulativeFlow(@Body Map<String, Object> params);

    /**
     * Methods on the shared listWithEncrypt path differ only in the class the reply is parsed
     * into. The body map is therefore the only thing that tells their requests apart, and calling
     * the wrong method reads the reply into an unrelated class.
     */
    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<WasteConfigResponseEntity>> getWasteConfig(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeCardStatisticsWfResponse>> getHomeCardStatisticsWf(@Body Map<String, Object> params);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeCardStatisticsWfV3Response>> getHomeCardStatisticsWfV3(@Body Map<String, Object> params);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ConWasteStorageResponseEntity>> getConWasteStorage(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ConWasteTypeResponseEntity>> getConWasteType(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeCardStatisticsWryCountV3Response>> getHomeCardStatisticsWryCountV3(@Body Map<String, Object> params);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<FacilityEntity>> getOffLineDate(@Body Map<String, Object> parama);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<UserInfoEntity>> getOffLineUser(@Body Map<String, Object> parama);

    /**
     * Declares no payload type, so any data in the reply is not mapped to a project class. Only
     * the envelope fields are typed.
     */
    @POST("saas/enterprise/message-handle-record/saveOrUpdate?isEncrypt=true")
    Observable<BaseResponseEntity> warningSaveOrUpdate(@Body Map<String, Object> params);

    @POST("saas/enterprise/homePage/listAppHomeCount?isEncrypt=true")
    Observable<BaseResponseEntity<AppHomeCountResponse>> listAppHomeCount(@Body Map<String, Object> params);

    /**
     * Shares its path and body shape with listWebTaskSingular. The same request is read as
     * HomeCardStatisticsXjV3Response here and as WebTaskSingularResponse there.
     */
    @POST("inspection/check/checkTask/getWebTaskInfo?isEncrypt=true")
    Observable<BaseResponseEntity<HomeCardStatisticsXjV3Response>> getHomeCardStatisticsXjV3(@Body Map<String, Object> params);

    @POST("inspection/check/checkTask/getWebTaskInfo?isEncrypt=true")
    Observable<BaseResponseEntity<WebTaskSingularResponse>> listWebTaskSingular(@Body Map<String, Object> params);

    /**
     * Also returns a bare envelope, so the caller learns the outcome of the sign request only from
     * BaseResponseEntity itself.
     */
    @POST("inspection/check/checkSingular/sign?isEncrypt=true")
    Observable<BaseResponseEntity> checkSingular(@Body Map<String, Object> params);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<StatisticsXjCountTotalResponse>> getHomeCardStatisticsXjCountTotal(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<StatisticsXjCountYwResponse>> getHomeCardStatisticsYwCountTotal(@Body Map<String, Object> map);

    /**
     * This method and the next two use the saas-maintenance prefix instead of saas. Even though
     * their last segments match, they resolve to a different path under the base URL.
     */
    @POST("saas-maintenance/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<StatisticsXjCountYwResponse>> getHomeCardStatisticsYw(@Body Map<String, Object> map);

    @POST("saas-maintenance/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ConYwResonse>> getConYwMonth(@Body Map<String, Object> map);

    @POST("saas-maintenance/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ConYwResonse>> getConYwMonList(@Body Map<String, Object> map);

    /**
     * Has the same payload type as getHomeCardStatisticsYw but the saas prefix. Switching between
     * the two changes the target path, not the parsing.
     */
    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<StatisticsXjCountYwResponse>> getHomeCardStatisticsYwId(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<WaterPlanResponse>> getWaterPlan(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeActionEntity>> getHomeActionList(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeWarningCountEntity>> getHomeWarningCount(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeWarningEntity>> getHomeWarningList(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeProblemCountEntity>> getHomeProblemCount(@Body Map<String, Object> map);

    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<HomeProblemEntity>> getHomeProblemList(@Body Map<String, Object> map);

    /**
     * Posts to a discharge-amount path under pollution rather than to the shared resource path,
     * with the isEncrypt flag in its query.
     */
    @POST("pollution/pollution/discharge-amount-setting/listTotalDischargeAmount?isEncrypt=true")
    Observable<BaseResponseEntity<WaterYearScheduleResponse>> listTotalDischargeAmount(@Body Map<String, Object> map);
}
