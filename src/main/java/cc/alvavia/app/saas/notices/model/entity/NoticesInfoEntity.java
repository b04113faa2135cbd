/*
 * Read-only notice with text, enterprise name, read flag, dates and attachments. The read flag and
 * dates stay strings, so an unread check compares against "0", and a null read value does not
 * equal "0". fileIds stays null unless it was filled.
 */
package cc.alvavia.app.saas.notices.model.entity;

import java.util.List;

/**
 * 通知公告。read 为 "0" 时未读；fileIds 为附件。
 */
public class NoticesInfoEntity {

    private String id;
    private String title;
    private String content;
    private String entName;
    private String read;
    private String startDate;
    private String createTime;
    private List<FileBean> fileIds;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEntName() {
        return entName;
    }

    public String getRead() {
        return read;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<FileBean> getFileIds() {
        return fileIds;
    }
}
