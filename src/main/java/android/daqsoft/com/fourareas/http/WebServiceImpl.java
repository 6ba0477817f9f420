/*
 * Implements each server call the same way: build a fresh parameter map, fill it with the call's
 * arguments under the server's field names, wrap the listener in a new WebService and post the map
 * to a URL held in Constant. Region-based queries send the code as region, some add a type field,
 * and most map queries send an empty form. Nothing but the last map and WebService is kept between
 * calls, and each earlier request still reports to its own listener.
 */
package android.daqsoft.com.fourareas.http;

import android.daqsoft.com.fourareas.commom.Constant;

import java.util.HashMap;

public class WebServiceImpl implements WebServiceCommon {
    /**
     * Replaced on every call; an in-flight request keeps its own WebService, so its result still
     * reaches the listener it was started with.
     */
    private WebService webService;
    /**
     * Also replaced on every call rather than cleared, so fields from one request never carry into
     * the next.
     */
    private HashMap<String, String> params;

    @Override
    public void checkVersion(String version, WebService.HttpResponseListener httpResponseListener) {
        // Unlike the other calls, this one adds fixed fields for app id, method name, token and
        // app type besides the caller's version.
        params = new HashMap<>();
        params.put("AppId", Constant.appID);
        params.put("Method", "AppVersion");
        params.put("token", "TOKEN_PLACEHOLDER");
        params.put("AppType", "1");
        params.put("VersionCode", version);
        // Posted to the update URL rather than the data endpoints used by the query methods.
        webService = new WebService(httpResponseListener);
        webService.post(Constant.UPDATEURL, params);
    }

    @Override
    public void login(String strAcc, String strPwd, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Account and password go out under the field names account and pwd; no other fields are
        // added.
        params.put("account", strAcc);
        params.put("pwd", strPwd);
        // Each call builds a new WebService bound to this listener; the constructor without a
        // listener is not used here.
        webService = new WebService(httpResponseListener);
        webService.post(Constant.LOGINURL, params);
    }

    @Override
    public void modifyPwd(String strAcc, String strOldPwd, String strNewPwd, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Three fields only: account, oldpwd and newpwd, posted to the password-change URL.
        params.put("account", strAcc);
        params.put("oldpwd", strOldPwd);
        params.put("newpwd", strNewPwd);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.MODIFYPWDURL, params);
    }

    @Override
    public void getInviteProject(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // The region code is passed through unchecked; a null here goes to the form builder as is.
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.INVITEPROJECT, params);
    }

    @Override
    public void getInviteChart(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.INVITECHART, params);
    }

    @Override
    public void getInviteBusiness(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.INVITEBUSINESS, params);
    }

    @Override
    public void getInviteSociety(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.INVITESOCIETY, params);
    }

    @Override
    public void getInviteMap(WebService.HttpResponseListener httpResponseListener) {
        // No fields are added, so the post carries an empty form to the invitation map URL.
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.INVITEMAP, params);
    }

    @Override
    public void getProjectState(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.PROJECTSTATE, params);
    }

    @Override
    public void getProjectMoney(String regioncode, String type, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Two fields, region and type, both taken straight from the arguments.
        params.put("region", regioncode);
        params.put("type", type);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.PROJECTMONEY, params);
    }

    @Override
    public void getProjectSort(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.PROJECTSORT, params);

    }

    @Override
    public void getProjectMap(WebService.HttpResponseListener httpResponseListener) {
        // Empty form, like the other map queries except the scenic one.
        params = new HashMap<>();

        webService = new WebService(httpResponseListener);
        webService.post(Constant.PROJECTMAP, params);
    }

    @Override
    public void getFinanceCount(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Finance count and chart send the same single region field and differ only in URL.
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.FINANCECOUNT, params);
    }

    @Override
    public void getFinanceChart(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.FINANCECHART, params);
    }

    @Override
    public void getFinanceMap(WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.FINANCEMAP, params);
    }

    @Override
    public void getAScenicCount(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        // Scenic count follows the same single-field pattern as the other count queries.
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.SCENICCOUNT, params);
    }

    /**
     * Parameters arrive type first but are stored region first; with a HashMap the insertion order
     * does not affect what is sent.
     */
    @Override
    public void getAScenicChartsA(String type, String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        params.put("type", type);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.SCENICCHARTS, params);
    }

    @Override
    public void getAScenicMap(WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // fixed region code for the map query
        params.put("region", "510100");
        // Callers get the same map data whatever region they work with, since the region is not a
        // parameter.
        webService = new WebService(httpResponseListener);
        webService.post(Constant.SCENICMAP, params);
    }

    @Override
    public void getToursim(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        // Tourism figures come from the URL named FUNDURL, and its map from FUNDMAP.
        webService.post(Constant.FUNDURL, params);
    }

    @Override
    public void getToursimMap(WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.FUNDMAP, params);
    }

    @Override
    public void getHelpPoor(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.HELPPOOR, params);
    }


    @Override
    public void getHelpPoorMap(WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.HELPPOORMAP, params);
    }

    @Override
    public void getBrand(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.BRAND, params);
    }

    @Override
    public void getBrandRegion(String type, String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Stored type first here, the reverse of getAScenicChartsA; HashMap order makes this
        // irrelevant to the request.
        params.put("type", type);
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.BRANDREGION, params);
    }

    @Override
    public void getBrandMap(WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.BRANDMAP, params);
    }

    @Override
    public void getToilet(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        // Toilet summary, money and chart queries all post only the region, each to its own URL.
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.TOILET, params);
    }

    @Override
    public void getToiletMoney(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        // The money query for toilets takes only the region, with no type field unlike
        // getProjectMoney.
        webService.post(Constant.TOILERMONEY, params);
    }

    @Override
    public void getToiletChart(String regioncode, WebService.HttpResponseListener httpResponseListener) {
        params = new HashMap<>();
        params.put("region", regioncode);
        webService = new WebService(httpResponseListener);
        webService.post(Constant.TOILETCHART, params);
    }

    @Override
    public void getToiletMap(WebService.HttpResponseListener httpResponseListener) {
        // Last of the map queries; like the others besides the scenic map it sends no fields.
        params = new HashMap<>();
        webService = new WebService(httpResponseListener);
        webService.post(Constant.TOILETMAP, params);
    }
}
