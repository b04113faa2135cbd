/*
 * String keys are gathered in one place so that code writing a value and code reading it back
 * share the same name. A changed value no longer matches entries already stored under the old
 * string, so renaming a constant is safe but editing its text is not. Every key string is
 * distinct, so no two constants share an entry.
 */
package cc.alvavia.app.baselib.constant;

public class SpKeyNameConstants {

    /**
     * Keys up to SP_IS_REMEMBER_PWD carry a dotted prefix, while later ones such as SP_URL_API are
     * bare; both forms are kept exactly as written.
     */
    public static final String SP_TOKEN = "cc.alvavia.erp.solidwaste.TOKEN";
    public static final String SP_USER_NAME = "cc.alvavia.erp.solidwaste.USER_NAME";
    public static final String SP_USER_PWD = "cc.alvavia.erp.solidwaste.USER_PWD";
    public static final String SP_USER_PWD_FOR_FINGER = "cc.alvavia.erp.solidwaste.SP_USER_PWD_FOR_FINGER";
    public static final String SP_USER_PHONE_NUM = "cc.alvavia.erp.solidwaste.USER_PHONE_NUM";
    public static final String SP_ENT_NAME = "cc.alvavia.erp.solidwaste.SP_ENT_NAME";
    public static final String SP_CITY_CODE = "cc.alvavia.erp.solidwaste.SP_CITY_CODE";
    public static final String SP_CITY_NAME = "cc.alvavia.erp.solidwaste.SP_CITY_NAME";
    public static final String SP_IS_REMEMBER_PWD = "cc.alvavia.erp.solidwaste.IS_REMEMBER_PWD";
    /**
     * The _HIS variant is a separate key from SP_URL_API, so the two never overwrite each other.
     */
    public static final String SP_URL_API = "SP_URL_API";
    public static final String SP_URL_API_HIS = "SP_URL_API_HIS";


    /*定位*/
    public static final String SP_LOCATION_JSON = "cc.alvavia.erp.solidwaste.SP_LOCATION_JSON";
    public static final String SP_LOCATION_ADDR = "cc.alvavia.erp.solidwaste.SP_LOCATION_ADDR";
    public static final String SP_DELBUG_WEBVIEW_URL = "cc.alvavia.erp.solidwaste.SP_DELBUG_WEBVIEW_URL";
    /*用户名短信首次登陆验证*/
    public static final String SP_IS_FIRST_LOAD = "cc.alvavia.erp.solidwaste.IS_FIRST_LOAD_";

    //是否需要自动上传
    public static final String SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE = "SP_APP_AUTO_UPLOAD_OFF_LINE_PACKAGE";
    //进入后台的时间
    public static final String SP_APP_BACKGROUND_TIME = "SP_APP_BACKGROUND_TIME";
    //首页选择的是哪个模式
    public static final String SP_APP_HOME_IS_LEADER = "SP_APP_HOME_IS_LEADER";
    //记录登陆到操作页面的日志
    public static final String SP_APP_TRACKING = "SP_APP_TRACKING";
    //版本号
    public static final String SP_APP_VERSION = "SP_APP_VERSION";

    /*******离线******/
    public static final String SP_ENT_DP_NAME = "cc.alvavia.erp.solidwaste.DPORGNAME";

    /**
     * SP_OFF_LINE and SP_USER_OFF_LINE_DATE are different strings, so the offline flag and the
     * last offline time are stored apart.
     */
    public static final String SP_OFF_LINE = "SP_OFF_LINE";

    /*登陆人员*/
    public static final String SP_LOAD_NAME = "SP_LOAD_NAME";
    public static final String SP_LOAD_MODE = "SP_LOAD_MODE";

    /*批次号*/
    public static final String SP_BATCH_SER = "SP_BATCH_SER";

    /*废物标签代码 存标签打印的数据*/
    public static final String SP_LABEL_OFFLINE = "SP_LABEL_OFFLINE";
    //上次离线的时间
    public static final String SP_USER_OFF_LINE_DATE = "SP_USER_OFF_LINE_DATE";
    //离线使用的废物信息
    public static final String SP_USER_OFF_WASTE_CONFIG = "SP_USER_OFF_WASTE_CONFIG";
    /**
     * Unlike its neighbours, this key has no comment; its text differs from SP_USER_LIST, so the
     * two lists never collide.
     */
    public static final String SP_USER_OFF_LIST = "SP_USER_OFF_LIST";
    //本地临时存储对象
    public static final String SP_OFFLINE_TEMP_STORAGES = "SP_OFFLINE_TEMP_STORAGES";

    public static final String SP_USER_MENU = "SP_USER_MENU";

    /**
     * 登陆类型
     **/
    public static final String SP_LOGIN_TYPE = "SP_LOGIN_TYPE";
    //存储全部的用户列表
    public static final String SP_USER_LIST = "SP_USER_LIST";
    //已经登陆过一次了
    public static final String SP_LOGIN_FIRST = "SP_LOGIN_FIRST";

    //存实体
    public static final String SP_USER_INFO = "cc.alvavia.erp.solidwaste.SP_USER_INFO";
    /**
     * SP_USER_INFO and SP_USER_ENTIS use the dotted prefix, but SP_USER_ENT_ID does not; match
     * each one exactly when reading stored values.
     */
    public static final String SP_USER_ENTIS = "cc.alvavia.erp.solidwaste.SP_USER_ENTIS";
    public static final String SP_USER_ENT_ID = "SP_USER_ENT_ID";
    public static final String SP_HL_FLAG = "SP_HL_FLAG";

    /**
     * This constant's text lacks the SP_ prefix the others share and equals its own name.
     */
    public static final String BASE_URL_API_NAME = "BASE_URL_API_NAME";
    public static final String SP_NAME_CONFIG = "SP_NAME_CONFIG";
    //是否同意了隐私协议
    public static final String SP_IS_AGREE_PRIVAC = "SP_IS_AGREE_PRIVAC";
}
