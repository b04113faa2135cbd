/*
 * Wraps a single nullable Integer rejectCount; an instance where it was never set returns null
 * from the getter, not zero.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class ExceptionRejectCount {

    private Integer rejectCount;

    public Integer getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(Integer rejectCount) {
        this.rejectCount = rejectCount;
    }
}
