/*
 * Declares Retrofit endpoints for menus, quick-access apps, to-do counts and lists, site check
 * tasks, problem saving, log reporting and scan login. Each method returns an RxJava Observable
 * that sends its request on subscription. Request data goes out as query parameters, a
 * String-keyed map body, or a prebuilt OkHttp RequestBody. Unlike HomeService, these paths carry
 * no saas prefix, so they resolve to different locations under the base URL.
 */
package cc.alvavia.app.saas.main.model.service;

import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.saas.main.model.entity.MenuEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoCountEntity;
import cc.alvavia.app.saas.main.model.entity.ToDoEntity;
import cc.alvavia.app.saas.main.model.entity.response.GetSpCodeResponse;
import cc.alvavia.app.saas.main.model.entity.response.ScanTaskDetailResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    /**
     * menuCode is added to the query string and dropped when null. The payload is declared as
     * Object, so no project class is mapped to it.
     */
    @POST("system/rightfunc/listMenuFuncByUser")
    Observable<BaseResponseEntity<Object>> listMenuFuncByUser(@Query("menuCode") String menuCode);

    /**
     * 获取菜单列表
     */
    @POST("system/menu/listMenuByUser")
    Observable<BaseResponseEntity<MenuEntity>> listMenuOrder(@Query("parentMenuCode") String parentMenuCode, @Query("belongCode") String userCode);

    /**
     * 加密接口
     */
    @POST("system/menu/listMenuByUserEncrypt?isEncrypt=true")
    Observable<BaseResponseEntity<MenuEntity>> listMenuEncrypt(@Body Map<String, String> body);

    @POST("enterprise/menu-quick-function/listUserApp?isEncrypt=true")
    Observable<BaseResponseEntity<MenuEntity>> listUserApp(@Body Map<String, Object> params);

    /**
     * getSpCode, getTodoCount and getTodoList share one path and differ only in the payload class,
     * so the body map is all that tells their requests apart.
     */
    @POST("system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<GetSpCodeResponse>> getSpCode(@Body Map<String, Object> params);

    @POST("system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ToDoCountEntity>> getTodoCount(@Body Map<String, Object> params);

    @POST("system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<ToDoEntity>> getTodoList(@Body Map<String, Object> params);

    /**
     * The RequestBody is sent unchanged without passing through the body converter, so the caller
     * sets its content type and encoding.
     */
    @POST("check/checkSite/saveSite")
    Observable<BaseResponseEntity> saveTask(@Body RequestBody body);


    @POST("enterprise/menu-quick-function/saveAppQuick?isEncrypt=true")
    Observable<BaseResponseEntity> saveAppQuick(@Body Map<String, Object> body);

    @POST("enterprise/menu-quick-function/removeAppQuick?isEncrypt=true")
    Observable<BaseResponseEntity> removeAppQuick(@Body Map<String, Object> body);

    /**
     * 保存问题
     */
    @POST("enterprise/enterpriseProblem/saveOrUpdateProblem")
    Observable<BaseResponseEntity> saveOrUpdateProblem(@Body Map<String, Object> params);


    /**
     * A GET with three query parameters; Retrofit omits any that is null rather than sending it
     * empty.
     */
    @GET("check/checkSite/scanQC")
    Observable<BaseResponseEntity<ScanTaskDetailResponse>> queryScanTaskDetail(@Query("ticketId") String ticketId, @Query("mobileFlag") String mobileFlag, @Query("id") String id);

    /**
     * Takes the same parameters and returns the same payload type as queryScanTaskDetail; only the
     * path differs.
     */
    @GET("check/checkSite/getSingularDetail")
    Observable<BaseResponseEntity<ScanTaskDetailResponse>> getSingularDetail(@Query("ticketId") String ticketId, @Query("mobileFlag") String mobileFlag, @Query("id") String id);

    @POST("sc-es-log/api/log/report-application")
    Observable<BaseResponseEntity> addLog(@Body Map<String, Object> body);

    @POST("auth/getUserInfoForScanToken?isEncrypt=true")
    Observable<BaseResponseEntity> appScanning(@Body Map<String, Object> body);

    /**
     * The token travels only in the query string, and no body parameter is declared for this POST.
     */
    @POST("auth/loginForScan")
    Observable<BaseResponseEntity> appComfirmLogin(@Query("token") String token);
}
