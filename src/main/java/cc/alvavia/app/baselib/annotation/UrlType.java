/*
 * Retained at runtime and allowed only on types, so code that builds services can read it from an
 * interface by reflection.
 */
package cc.alvavia.app.baselib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务接口的基础地址类型：0 在 BASE_URL_API 后加 "saas/"，1 直接使用 BASE_URL_API
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UrlType {
    int type() default 0;
}
