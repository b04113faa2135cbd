/*
 * A plain holder for two strings, cantonList and industryList, each read and written through its
 * own getter and setter with no checks.
 */
package cc.alvavia.app.saas.module.shared.model.entity;

public class LawEntInfoEntity {

    private String cantonList;
    private String industryList;

    public String getCantonList() {
        return cantonList;
    }

    public void setCantonList(String cantonList) {
        this.cantonList = cantonList;
    }

    public String getIndustryList() {
        return industryList;
    }

    public void setIndustryList(String industryList) {
        this.industryList = industryList;
    }
}
