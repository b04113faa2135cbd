/*
 * Upload response mapped from JSON in one of two shapes: the file fields sit at the top level next
 * to filePath, or they are nested in message. Only filePath and message have getters, so the
 * top-level id, fileName and relativePath can only be reached by converting the whole object, as
 * PhotoSelectorPresenter does.
 */
package cc.alvavia.app.baselib.model.entity;

import java.io.Serializable;

/**
 * 文件上传返回：filePath 不为空时返回体本身即为文件信息，否则文件信息在 message 中。
 */
public class FileUploadResponseEntity {

    private String filePath;
    // 与 filePath 同级的文件信息，PhotoSelectorPresenter 经 JSON 转成 MessageBean 时读取
    private String id;
    private String fileName;
    private String relativePath;
    private MessageBean message;

    public String getFilePath() {
        return filePath;
    }

    public MessageBean getMessage() {
        return message;
    }

    /**
     * The type PhotoSelectorView.uploadPictureSuccess receives and PhotoSelectEdInfo keeps as
     * fileBean. It is Serializable, so it can be placed in a Bundle.
     */
    public static class MessageBean implements Serializable {
        private String id;
        private String fileName;
        private String relativePath;
        /**
         * Has a setter but no getter in this class.
         */
        private String filePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
