/*
 * Retrofit endpoints that report click and login behaviour events. Both post a caller-built map as
 * the body, with isEncrypt=true fixed in the query string.
 */
package cc.alvavia.app.baselib.model.servers;

import cc.alvavia.app.baselib.annotation.UrlType;
import cc.alvavia.app.baselib.model.net.BaseResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>
 *     行为上报模块接口
 * </p>
 *
 */
@UrlType(type = 1)
public interface BehaviorService {

    @POST("behavior/api/click?isEncrypt=true")
    Observable<BaseResponseEntity> behaviorClick(@Body Map<String, Object> params);
    @POST("behavior/api/login?isEncrypt=true")
    Observable<BaseResponseEntity> behaviorLogin(@Body Map<String, Object> params);
}
