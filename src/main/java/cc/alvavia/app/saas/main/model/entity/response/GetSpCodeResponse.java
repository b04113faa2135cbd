/*
 * Wraps one spCode String in a plain getter and setter, with nothing else.
 */
package cc.alvavia.app.saas.main.model.entity.response;

public class GetSpCodeResponse {

    private String spCode;

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }
}
