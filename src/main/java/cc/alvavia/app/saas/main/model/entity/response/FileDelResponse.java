/*
 * Reports whether a file deletion succeeded; the primitive flag reads false when absent.
 */
package cc.alvavia.app.saas.main.model.entity.response;

/**
 * 文件删除结果
 */
public class FileDelResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
