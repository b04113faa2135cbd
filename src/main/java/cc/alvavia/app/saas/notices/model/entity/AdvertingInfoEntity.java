/*
 * Read-only apart from filePath, the one field with a setter, so a local file path can be attached
 * after the item is loaded; the snake-case fields keep exactly the names used by their getters.
 */
package cc.alvavia.app.saas.notices.model.entity;

import java.util.List;

/**
 * 资讯/广告。busiType 为 "2" 时打开 jump_link，否则显示 content 及附件 fileIds。
 */
public class AdvertingInfoEntity {

    private String id;
    private String title;
    /**
     * Compared as a string: any value other than "2", null included, takes the
     * content-and-attachments path.
     */
    private String busiType;
    private String content;
    private String cover_url;
    private String filePath;
    private String jump_link;
    private String original_link;
    private List<FileBean> fileIds;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getContent() {
        return content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getOriginal_link() {
        return original_link;
    }

    public List<FileBean> getFileIds() {
        return fileIds;
    }
}
