// Stand-in for the Tencent X5 SDK (not served by the registry): the system WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
