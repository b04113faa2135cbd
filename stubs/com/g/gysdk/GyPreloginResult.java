// Stand-in for the GY one-tap login SDK (not served by the registry): the carrier's terms.
package com.g.gysdk;

public class GyPreloginResult {

    public String getPrivacyName() {
        return "《中国移动认证服务条款》";
    }

    public String getPrivacyUrl() {
        return "https://wap.cmpassport.com/resources/html/contract.html";
    }
}
