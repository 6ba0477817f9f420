package android.daqsoft.com.fourareas.web;

import android.webkit.WebChromeClient;

/**
 * 网页的 WebChromeClient
 */
public class MyWebChromeClient extends WebChromeClient {
}
