/*
 * Adds a scanned code string to BaseEvent; codeStr stays null until setCodeStr runs.
 */
package cc.alvavia.app.baselib.model.entity;

public class ScannerResultEvent extends BaseEvent {

    private  String codeStr;

    public String getCodeStr() {
        return codeStr;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }
}
