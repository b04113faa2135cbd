/*
 * A Serializable holder pairing a String countTotal with one nested SumCountBean of four
 * BigDecimal counts. Both are plain fields, so sumCount is null until it is set.
 */
package cc.alvavia.app.saas.main.model.entity.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class HomeCardStatisticsXjV3Response implements Serializable {
    private String countTotal;
    /**
     * countTotal is a String and is not derived from the bean's counts, so it can disagree with
     * their sum: for example, "10" may sit beside counts of 3, 2, 1 and 2.
     */
    private SumCountBean sumCount;

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public SumCountBean getSumCount() {
        return sumCount;
    }

    public void setSumCount(SumCountBean sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * This class must stay Serializable because it is a field of the Serializable outer class.
     * Without it, serializing a response with sumCount set would throw NotSerializableException.
     */
    public static class SumCountBean implements Serializable {
        private BigDecimal completedCount;
        private BigDecimal expireCount;
        private BigDecimal singularCount;
        private BigDecimal waitCount;

        public BigDecimal getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(BigDecimal completedCount) {
            this.completedCount = completedCount;
        }

        public BigDecimal getExpireCount() {
            return expireCount;
        }

        public void setExpireCount(BigDecimal expireCount) {
            this.expireCount = expireCount;
        }

        public BigDecimal getSingularCount() {
            return singularCount;
        }

        public void setSingularCount(BigDecimal singularCount) {
            this.singularCount = singularCount;
        }

        public BigDecimal getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(BigDecimal waitCount) {
            this.waitCount = waitCount;
        }
    }
}
