/*
 * Mirrors the nesting of the upload reply, so the file details are reached through
 * getObj().getMessage(), and either level may be null.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import cc.alvavia.app.baselib.model.entity.FileUploadResponseEntity;

/**
 * 文件上传返回（obj.message 为文件信息）
 */
public class FileUploadResponse {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * MessageBean takes all its fields by inheritance; the nested type only gives them a place in
     * this reply shape.
     */
    public static class ObjBean {
        private MessageBean message;

        public MessageBean getMessage() {
            return message;
        }

        /**
         * 字段同 FileUploadResponseEntity.MessageBean（id、fileName、relativePath），可序列化（随 LawsEntity 经 Intent 传递）。
         */
        public static class MessageBean extends FileUploadResponseEntity.MessageBean {
        }
    }
}
