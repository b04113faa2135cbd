/*
 * Holds the HTTP status codes the callbacks branch on, plus the string status that
 * UploadEmptyCallback treats as success.
 */
package cc.alvavia.app.baselib.model.net;

public class ApiRequestErrorCodes {

    public static final String OK = "1";

    public static final int UNAUTHORIZED = 401;

    public static final int BAD_GATEWAY = 502;

    public static final int NOT_FOUND = 404;

    public static final int BAD_GATEWAY_500 = 500;

    public static final int GATEWAY_TIMEOUT = 504;

}
