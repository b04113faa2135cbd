package cc.alvavia.app.baselib.model.net;

/**
 * Groups server status values. PASSWORD_ERROR is a String while the others are ints.
 */
public interface HttpStatus {
    //成功
    public static final int SUCCESS = 1;
    //失败
    public static final int FAIL = 0;
    //当前session失效
    public static final int LOGIN_OUTED = -1;
    //错误
    public static final int ERROR = -3;
    //密码已过期，更新密码
    public static final String PASSWORD_ERROR = "-4";
}
