/*
 * Attachment with an id, a file name and an extension as read-only strings; Serializable, so a
 * list of these can be handed to the detail screen inside an Intent.
 */
package cc.alvavia.app.saas.notices.model.entity;

import java.io.Serializable;

/**
 * 通知/资讯附件，经 Intent 传给详情页。
 */
public class FileBean implements Serializable {

    private String id;
    private String fileName;
    private String fileExtension;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }
}
