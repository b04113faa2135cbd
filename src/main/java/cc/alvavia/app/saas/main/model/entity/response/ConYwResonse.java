/*
 * Holds four String values, a name and three counts per their field comments, through plain
 * accessors that do no conversion.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class ConYwResonse {
    /**
     * 仪器名称
     **/
    private String instrumentName;
    /**
     * 待完成数量
     **/
    private String waitDoneCount;
    /**
     * 已完成数量
     **/
    private String hasDoneCount;

    /**
     * 已逾期数量
     **/
    private String delayCount;

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    /**
     * The counts are stored as Strings, so nothing here checks that they are numeric. Callers that
     * compare or sum them must parse them and handle null or non-numeric text themselves.
     */
    public String getWaitDoneCount() {
        return waitDoneCount;
    }

    public void setWaitDoneCount(String waitDoneCount) {
        this.waitDoneCount = waitDoneCount;
    }

    public String getHasDoneCount() {
        return hasDoneCount;
    }

    public void setHasDoneCount(String hasDoneCount) {
        this.hasDoneCount = hasDoneCount;
    }

    public String getDelayCount() {
        return delayCount;
    }

    public void setDelayCount(String delayCount) {
        this.delayCount = delayCount;
    }
}
