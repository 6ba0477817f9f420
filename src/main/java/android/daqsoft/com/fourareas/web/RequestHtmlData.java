/*
 * Bridges HTML pages shown in a WebView to the app's HTTP layer. Each static method builds a fresh
 * WebServiceImpl and asks it for one data set, usually filtered by region and sometimes by a type
 * code. When the listener's onResult fires, the method pushes the raw response text back into the
 * page by loading a javascript: URL that calls a named page function with it. All methods share
 * one static WebView field: each call sets it first, and each callback reads it again, so a
 * response goes to whichever WebView the latest call supplied. Several methods call
 * WebActivity.cancelRefresh() before their request, while the rest go straight to it. hideDialog
 * lets page script close the app's dialog through Common.
 */
package android.daqsoft.com.fourareas.web;

import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.http.WebService;
import android.daqsoft.com.fourareas.http.WebServiceImpl;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import okhttp3.Call;

/**
 * 这里请求接口，接口的数据会直接返回给js网页
 *
 */

public class RequestHtmlData {
    /**
     * Shared by every method and every pending callback. It is overwritten on each call rather
     * than captured per request, so when two WebViews are in use, a later response can be loaded
     * into whichever one was passed most recently.
     */
    private static WebView mWebView;

    /**
     * 招商-项目招商
     */
    @JavascriptInterface
    public static void getInviteProject(String region, WebView webView) {
        // Set before the request so the listener has a target; the listener reads this field, not
        // the webView parameter.
        mWebView = webView;
        // A new service object is built for each call, and the class keeps no service instance
        // between requests.
        WebServiceImpl webService = new WebServiceImpl();
        // The region string is handed to the service unchanged. The result reaches the page only
        // through the listener below.
        webService.getInviteProject(region, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("招商项目的数据", result);
                // The response is pasted into the URL as raw text and becomes the JavaScript
                // argument, so it must be a valid script expression. A body of {"list":[]} gives
                // javascript:setInviteProject({"list":[]}). Nothing is escaped or parsed here.
                mWebView.loadUrl("javascript:setInviteProject(" + result + ")");
            }

            // A failed request ends here, and no javascript: URL is loaded for it.
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 招商统计
     */
    @JavascriptInterface
    public static void getInviteChart(String region, WebView webView) {
        // Same flow as getInviteProject, without a cancelRefresh call before the request.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getInviteChart(region, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("旅游招商统计的数据", result);
                // The chart response goes to the page function setInviteChart, which must exist on
                // the loaded page for the call to do anything.
                mWebView.loadUrl("javascript:setInviteChart(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /*招商投资--企业投资*/
    @JavascriptInterface
    public static void getInviteBusiness(String region, WebView webView) {
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        // The incoming region is logged before the request, so the filter value shows in the log
        // even when no response arrives.
        Log.e("招商投资--企业投资region", region);
        webService.getInviteBusiness(region, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("招商投资--企业投资", result);
                // Java method names and page function names are paired crosswise here and in
                // getInviteSocitey. This response goes to setInviteSocitey, and that one goes to
                // setInviteBusiness. Renaming either side must keep the pairing.
                mWebView.loadUrl("javascript:setInviteSocitey(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /*招商投资--社会投资*/
    @JavascriptInterface
    public static void getInviteSocitey(String region, WebView webView) {
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        // This is the first method in the class to call cancelRefresh before sending its request.
        // The three methods above skip it.
        WebActivity.cancelRefresh();
        // The Java method is spelled getInviteSocitey, but the service method it calls is
        // getInviteSociety.
        webService.getInviteSociety(region, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("招商投资--社会投资", result);
                mWebView.loadUrl("javascript:setInviteBusiness(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /*招商定位图页*/
    @JavascriptInterface
    public static void getInviteMap( WebView webView) {
        // Map methods take no region, so every call sends the same request and only the WebView
        // varies.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getInviteMap(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图", result);
                // The map response goes to setInviteMap on the page.
                mWebView.loadUrl("javascript:setInviteMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 金融统计-项目投资明细
     *
     * @param region 地区
     *
     */
    public static void getProjectMoney(final String region, final String type, WebView webView) {
        // type is declared final because the anonymous listener reads it when the response
        // arrives.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getProjectMoney(region, type, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // type selects the page function: "1" calls setProjectMoney, "2" calls
                // setProjectMoneySocitey, and any other code loads nothing. type must be non-null,
                // since equals is called on it inside the callback. The same type is also sent to
                // the service as a request parameter.
                if (type.equals("1")) {
                    Log.e("政府投资",result);
                    mWebView.loadUrl("javascript:setProjectMoney(" + result + ")");
                }else if (type.equals("2")) {
                    Log.e("社会投资",result);
                    mWebView.loadUrl("javascript:setProjectMoneySocitey(" + result + ")");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 金融统计-重点项目分布情况
     *
     * @param region 地区
     */
    public static void getProjectSort(final String region, WebView webView) {
        // Same pattern as getProjectMoney, but with region only, so a single page function
        // receives the result.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getProjectSort(region,  new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("重点项目分布情况",result);
                // The distribution data is passed to setProjectSort.
                mWebView.loadUrl("javascript:setProjectSort(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 金融统计-重点项目在建完建
     *
     * @param region 地区
     */
    @JavascriptInterface
    public static void getProjectState(final String region, WebView webView) {
        // cancelRefresh runs first, then the service is asked for project state by region.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getProjectState(region,   new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("重点在建项目",result);
                // The response goes to setProjectState.
                mWebView.loadUrl("javascript:setProjectState(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /**
     * 金融统计-项目定位图页
     */
    @JavascriptInterface
    public static void getProjectMap( WebView webView) {
        // Takes only a WebView; the request has no filter.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getProjectMap( new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图", result);
                // The map response goes to setProjectMap on the page.
                mWebView.loadUrl("javascript:setProjectMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

     public static void getFinanceCount(final  String region, WebView webView) {
         // Same order as the other finance methods: store the WebView, cancel refresh, then
         // request by region.
         mWebView = webView;
         WebServiceImpl webService = new WebServiceImpl();
         WebActivity.cancelRefresh();
         webService.getFinanceCount(region, new WebService.HttpResponseListener() {
             @Override
             public void onResult(String result) {
                 Log.e("重点旅游项目--统计图", result);
                 // The statistics response is passed to setFinanceCount.
                 mWebView.loadUrl( "javascript:setFinanceCount(" + result + ")");
             }

             @Override
             public void onError(Call call, Exception e) {
             }
         });
     }

    public static void getFinanceChart(String region, WebView webView) {
        // The WebView is stored before cancelRefresh and the request, so the callback can use it.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getFinanceChart(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("重点旅游项目--项目分布情况",result);
                // The distribution response goes to setFinanceChart.
                mWebView.loadUrl( "javascript:setFinanceChart(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /**
     * 重点旅游项目地图页
     */
    @JavascriptInterface
    public static void getFinanceMap( WebView webView) {
        // A finance map request with no region; cancelRefresh is called before it.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getFinanceMap( new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图",result);
                // The map response goes to setFinanceMap.
                mWebView.loadUrl("javascript:setFinanceMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 乡村旅游数据
     */
    @JavascriptInterface
    public static void getToursim(String region, WebView webView) {
        // No cancelRefresh call here; the request is sent right after the WebView is stored.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getToursim(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("乡村旅游品牌数据",result);
                // The page function is setToursimData, not setToursim, so the page must define
                // that name.
                mWebView.loadUrl("javascript:setToursimData(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 乡村旅游地图页
     */
    @JavascriptInterface
    public static void getToursimMap(WebView webView) {
        // The rural tourism map follows the shared map pattern, with cancelRefresh before the
        // request.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getToursimMap(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图",result);
                // The map response goes to setToursimMap.
                mWebView.loadUrl("javascript:setToursimMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 脱贫攻坚
     */
    @JavascriptInterface
    public static void getHelpPoor(String region, WebView webView) {
        // Requests the poverty-relief data by region, without a cancelRefresh call.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getHelpPoor(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("扶贫重点村数据",result);
                // The response is handed to setHelpPoor.
                mWebView.loadUrl("javascript:setHelpPoor(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 脱贫攻坚地图页
     */
    @JavascriptInterface
    public static void getHelpPoorMap(WebView webView) {
        // The map request takes no region and is preceded by cancelRefresh.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getHelpPoorMap(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图",result);
                // The map response goes to setHelpPoorMap.
                mWebView.loadUrl("javascript:setHelpPoorMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /**
     * 示范品牌
     */
    @JavascriptInterface
    public static void getBrand(String region, WebView webView) {
        // Brand data is requested by region only; the per-type breakdown comes from
        // getBrandRegion.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getBrand(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("示范品牌",result);
                // The response goes to setBrand.
                mWebView.loadUrl("javascript:setBrand(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @JavascriptInterface
    public static void getBrandRegion(final String type, String region, WebView webView) {
        // type is sent to the service and also chooses the page function when the response
        // returns.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getBrandRegion(type,region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // The literal-first equals lets a null type fall through to the last branch.
                // "reach_total" goes to setBrandRegion1, "modelV_total" to setBrandRegion2, and
                // any other value, null included, to setBrandRegion3.
                if("reach_total".equals(type)){
                    Log.e("示范品牌地区分布情况--达标户",result);
                    mWebView.loadUrl("javascript:setBrandRegion1(" + result + ")");
                }else if("modelV_total".equals(type)){
                    Log.e("示范品牌地区分布情况--示范村",result);
                    mWebView.loadUrl("javascript:setBrandRegion2(" + result + ")");
                }else {
                    Log.e("示范品牌地区分布情况--示范区",result);
                    mWebView.loadUrl("javascript:setBrandRegion3(" + result + ")");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    
    /**
     * 示范品牌地图页
     */
    @JavascriptInterface
    public static void getBrandMap(WebView webView) {
        // The brand map request has no filter and is preceded by cancelRefresh.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getBrandMap(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图",result);
                // The map response goes to setBrandMap.
                mWebView.loadUrl("javascript:setBrandMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 旅游厕所
     */
    @JavascriptInterface
    public static void getToilet(String region, WebView webView) {
        // Requests toilet data by region, with no cancelRefresh call.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getToilet(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("旅游厕所",result);
                // The response goes to setToilet.
                mWebView.loadUrl("javascript:setToilet(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 引资情况
     */
    @JavascriptInterface
    public static void getToiletMoney(String region,  WebView webView) {
        // Requests investment figures for toilets by region.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getToiletMoney(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("引资情况",result);
                // The response goes to setToiletMoney.
                mWebView.loadUrl("javascript:setToiletMoney(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /**
     * 厕所等级
     */
    @JavascriptInterface
    public static void getToiletChart(String region, WebView webView) {
        // Requests the toilet grade breakdown by region.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getToiletChart(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("厕所等级划分",result);
                // The response goes to setToiletChart.
                mWebView.loadUrl("javascript:setToiletChart(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 旅游厕所地图页
     */
    @JavascriptInterface
    public static void getToiletMap( WebView webView) {
        // The toilet map request has no filter and is preceded by cancelRefresh.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        WebActivity.cancelRefresh();
        webService.getToiletMap( new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("地图",result);
                // The map response goes to setToiletMap.
                mWebView.loadUrl("javascript:setToiletMap(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
    /**
     * 5A 4A景区类型统计
     */
    @JavascriptInterface
    public static void getScenicCount(final String region, WebView webView) {
        // Calls the service's getAScenicCount; the Java method drops the A from its own name.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getAScenicCount(region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("A级景区分布（类型统计）",result);
                // The count data goes to setCountData, a page function name that does not follow
                // the setScenic pattern.
                mWebView.loadUrl("javascript:setCountData(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * A级景区地区分布
     */
    @JavascriptInterface
    public static void getScenicChartsA(final String type, final String region, WebView webView) {
        // type is final because the listener compares it once the response arrives.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getAScenicChartsA(type,region,new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // Matching is exact, so "AAAA" does not match the "AAAAA" branch. "AAAAA" reaches
                // setChart5AData, "AAAA" reaches setChart4AData, and "AAA" reaches setChart3AData.
                // Any other string, or null, still makes the request but sends nothing to the
                // page.
                if("AAAAA".equals(type)){
                    Log.e("A级景区地区分布5A",result);
                    mWebView.loadUrl("javascript:setChart5AData(" + result + ")");
                }else if("AAAA".equals(type)){
                    Log.e("A级景区地区分布4A",result);
                    mWebView.loadUrl("javascript:setChart4AData(" + result + ")");
                }else if("AAA".equals(type)){
                    Log.e("A级景区地区分布3A",result);
                    mWebView.loadUrl("javascript:setChart3AData(" + result + ")");
                }

            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 5A 4A景区地图页
     */
    @JavascriptInterface
    public static void getScenicMap(WebView webView) {
        // Unlike every other map method in this class, this one does not call cancelRefresh before
        // its request.
        mWebView = webView;
        WebServiceImpl webService = new WebServiceImpl();
        webService.getAScenicMap(new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("景区地图页",result);
                // The map response goes to setMapData.
                mWebView.loadUrl("javascript:setMapData(" + result + ")");
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Exposed to page script so the page can close the app's dialog through Common. Unlike the
     * other methods, it takes no WebView and does not touch the shared field.
     */
    @JavascriptInterface
    public static void hideDialog(){
        Common.hideDialog();
    }
}
