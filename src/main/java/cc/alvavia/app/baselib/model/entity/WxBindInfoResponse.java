/*
 * Holds a bind count, which defaults to 0 when never set.
 */
package cc.alvavia.app.baselib.model.entity;

public class WxBindInfoResponse {

    private int bindCount;

    public int getBindCount() {
        return bindCount;
    }

    public void setBindCount(int bindCount) {
        this.bindCount = bindCount;
    }
}
