/*
 * Carries four nullable Integer counts through plain getters and setters with no logic, so nothing
 * links them: allNum is not computed from the other three, and a caller wanting a total must set
 * it explicitly, or it reads back null.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class CheckTaskNumResponse {

    private Integer noPatrolNum;
    private Integer singularNum;
    private Integer normalNum;
    private Integer allNum;

    public Integer getNoPatrolNum() {
        return noPatrolNum;
    }

    public void setNoPatrolNum(Integer noPatrolNum) {
        this.noPatrolNum = noPatrolNum;
    }

    public Integer getSingularNum() {
        return singularNum;
    }

    public void setSingularNum(Integer singularNum) {
        this.singularNum = singularNum;
    }

    public Integer getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(Integer normalNum) {
        this.normalNum = normalNum;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }
}
