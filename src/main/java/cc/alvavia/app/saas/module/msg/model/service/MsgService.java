package cc.alvavia.app.saas.module.msg.model.service;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;
import cc.alvavia.app.baselib.model.net.servers.MsgResponseEntity;
import cc.alvavia.app.saas.module.msg.model.entity.CreateTodoRequsetEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgEntityResponse;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3CountEntity;
import cc.alvavia.app.saas.module.msg.model.entity.MsgV3Entity;
import cc.alvavia.app.saas.module.msg.model.entity.OrgTreeEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * @description 消息中心相关接口
 */
@UrlType(type = 1)
public interface MsgService {

    /**
     * 全部已读
     */
    @POST("message-center/api/message-history/user/read/all")
    Observable<MsgResponseEntity> allRead(@Body Map<String, Object> param);


    /**
     * 批量已读接口
     */
    @POST("message-center/api/message-history/user/read")
    Observable<MsgResponseEntity> updateBusiStatus(@Body Map<String, Object> param);

    /**
     * 获取消息列表
     */
    @POST("message-center/api/message-history/user/page")
    Observable<MsgResponseEntity<MsgEntityResponse>> getMsgList(@Body Map<String, Object> param);

    /**
     * 创建待办
     */
    @POST("saas/todo/create?isEncrypt=true")
    Observable<BaseResponseEntity> createTodo(@Body CreateTodoRequsetEntity createTodoRequsetEntity);


    /**
     * 获取通知公告统计
     */
    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<MsgV3Entity>> getMsgV3List(@Body Map<String, Object> param);

    /**
     * 获取一些触发计次的统计
     */
    @POST("saas/system/resource/listWithEncrypt")
    Observable<BaseResponseEntity<MsgV3CountEntity>> getMsgCountV3List(@Body Map<String, Object> param);

    /**
     * 全部已经阅读
     */
    @POST("message/api/receiver/read?isEncrypt=true")
    Observable<MsgResponseEntity> allReadV3(@Body Map<String, Object> param);

    /**
     * 通知公告一条已读
     */
    @POST
    Observable<MsgResponseEntity> readOne(@Url String strings, @Body Map<String, Object> param);

    /**
     * 获取登录用户的组织机构树
     */
    @POST("saas/system/org/listOrgTreeByLoginUser")
    Observable<BaseResponseEntity<OrgTreeEntity>> listOrgTreeByLoginUser(@Body Map<String, Object> param);

    /**
     * 根据组织机构ID查看用户
     */
    @POST("saas/system/user/listUsersByOrgId?isEncrypt=true")
    Observable<BaseResponseEntity<UserInfoEntity>> listUsersByRootOrgId(@Body Map<String, Object> param);


}
