/*
 * Retrofit declarations for account and session endpoints: password, WeChat, IC card and
 * third-party logins, organisation switching, single sign-on, logout, account status changes,
 * configuration lookup and update checks. Each call returns an RxJava Observable wrapping the
 * server envelope, mostly BaseResponseEntity with a typed payload. Nothing is sent until a caller
 * subscribes. Relative paths resolve against the base URL of the Retrofit instance that builds the
 * interface.
 */
package cc.alvavia.app.baselib.model.servers;

import cc.alvavia.app.baselib.model.entity.IcCardEntity;
import cc.alvavia.app.baselib.model.entity.SsoUrlResponse;
import cc.alvavia.app.baselib.model.entity.UpdateRequestEntity;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.entity.WxBindInfoResponse;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.UploadResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BaseService {

    /**
     * 小程序中的 webChatUrl 模块配置的 appid
     */
    String WEB_CERT_CODE = "YOUR_WEB_CERT_CODE";
    /**
     * 小程序中的 webChatUrl 模块serverConfig
     */
    String RES_URL = "system/resource/listByDynamicParam";

    //登陆
    @POST("auth/loginForApp")
    Observable<BaseResponseEntity<UserInfoEntity>> login(@Body Map<String , String> userMap);

    /**
     * 修改密码<br>
     *
     * @param password 新密码
     * @param oldPassword 旧密码
     */
    @POST("system/user/updatepsw")
    Observable<BaseResponseEntity> changePassWord(@Query("password") String password, @Query("oldPassword") String oldPassword);


    //微信登录 绑定设置密码
    @POST("webchat/common/loginForWeChat")
    Observable<BaseResponseEntity<UserInfoEntity>> loginForWeChat(@Query("phoneNum") String phoneNum , @Query("password") String password , @Query("thirdId") String thirdId );

    //切换组织
    @POST("auth/changeOrgForApp")
    Observable<BaseResponseEntity<UserInfoEntity>> changeOrg(@Query("orgId") String orgId , @Query("rootOrgId") String rootOrgId);


    //微信小程序 查询绑定信息
    @POST(RES_URL)
    Observable<BaseResponseEntity<WxBindInfoResponse>> getBindInfo(@Query("resVer") int resVer, @Query("resProjectId") String resProjectId, @Query("resCode") String resCode,
                                                     @Query("certCode") String certCode, @Query("jsonParam") String jsonParam);

    //微信小程序 解绑
    @POST("webchat/common/saveForUnbinding")
    Observable<BaseResponseEntity> saveForUnbinding(@Query("userId") String userId);


    //微信公众号 根据token获取详情
    @POST("webchat/common/getWeChatToken")
    Observable<BaseResponseEntity<UserInfoEntity>> loginByCode(@Query("code") String code, @Query("appCode") String appCode);

    //根据keys获取配置
    @POST("fw/config/getConfigByKeys")
    Observable<BaseResponseEntity<String>> getWebConfig(@Query("keys") String token);

    //微信公众号 单点登录
    @POST("")
    Observable<BaseResponseEntity<UserInfoEntity>> ssoForWeb(@Url String token);

    //微信公众号 查询所有
    @POST("system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<SsoUrlResponse>> getSsoUrl(@Body Map<String, Object> params);

    /**
     * 注销<br>
     * <br>
     *
     * @return 暂无返回值<br>
     */
    @POST("system/login/logout")
    Observable<BaseResponseEntity> logout();


    /**
     *
     * @description  检测更新
     *
     * @return  Observable<UploadResponseEntity<UpdateRequestEntity>>
     */
    @POST("http://203.0.113.10:7771/region/weighbridge/api")
    Observable<UploadResponseEntity<UpdateRequestEntity>> checkUpdate(@Body Map<String, Object> map);
    /**
     *
     * @description 读取远程文件的版本信息
     *
     * @param fileUrl
     *                      文件的远程地址
     * @return  Observable<ResponseBody>
     */
    @GET
    Observable<ResponseBody> getOnlineVersionMag(@Url String fileUrl);

    //根据IC卡登陆
    @POST("auth/loginForThird")
    Observable<BaseResponseEntity<UserInfoEntity>>  loginByIC(@Body Map<String , String> userMap);

    //绑定IC卡
    @POST("third/api/bindForThirdApp?isEncrypt=true")
    Observable<BaseResponseEntity> bindICCard(@Body Map<String , String> userMap);

    //解除绑定IC卡
    @POST("third/api/unbindForThirdApp?isEncrypt=true")
    Observable<BaseResponseEntity> unbindICCard(@Body Map<String , String> userMap);

    //IC卡列表
    @POST("third/api/getUserThirdInfo?isEncrypt=true")
    Observable<BaseResponseEntity<IcCardEntity>>  listMyCard(@Body Map<String , String> userMap);

    //第三方登陆
    @POST("auth/loginForThird")
    Observable<BaseResponseEntity<UserInfoEntity>>  loginForThird(@Body Map<String , String> userMap);

    //单点登陆
    @POST("third/sso/ssoForApp?isEncrypt=true")
    Observable<BaseResponseEntity<UserInfoEntity>> ssoForApp(@Body Map<String, String> params);

    /**
     * 用户,系统状态改变
     * @param userId 用户Id
     * @param busiStatus 0:停用  1 启用 （必填）
     * @param rootOrgId 组织Id（必填）
     */
    @POST("auth/stopAccount")
    Observable<BaseResponseEntity> changeUserBusiStatus(@Query("userId") String userId, @Query("busiStatus") String busiStatus, @Query("rootOrgId") String rootOrgId);
}
