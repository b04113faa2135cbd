/*
 * Read-only law detail: a title plus a list of entries, each with one content string; details is
 * null if never filled, so reading its first entry needs a null and empty check.
 */
package cc.alvavia.app.saas.module.shared.model.entity;

import java.util.List;

/**
 * 法规详情，正文取 details 第一条的 content。
 */
public class LawsDetailEntity {

    private String title;
    private List<DetailBean> details;

    public String getTitle() {
        return title;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public static class DetailBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
