/*
 * Holds one selection reply: a request id, the chosen position and the chosen item, all set
 * through plain setters.
 */
package cc.alvavia.app.baselib.model.entity;

public class GeneralSelectResponseEntity{

    /**
     * Both ints default to 0, so an unset id or position reads the same as a real 0; entity stays
     * null until set.
     */
    private int requestId;
    private int selectPosition;
    private GeneralSelectItemEntity entity;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public GeneralSelectItemEntity getEntity() {
        return entity;
    }

    public void setEntity(GeneralSelectItemEntity entity) {
        this.entity = entity;
    }
}
