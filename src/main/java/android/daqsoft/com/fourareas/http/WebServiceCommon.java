/*
 * Declares the app's server calls: version check, login, password change, and data queries for
 * invitations, projects, finance, scenic spots, tourism, poverty help, brands and toilets. Every
 * method returns void and reports only through the listener it is given, which receives either the
 * response text or the failed call and its exception.
 */
package android.daqsoft.com.fourareas.http;

public interface WebServiceCommon {
    /**
     * The version string is sent as VersionCode alongside fixed app fields in WebServiceImpl.
     */
    void checkVersion(String version, WebService.HttpResponseListener httpResponseListener);

    void login(String strAcc, String strPwd, WebService.HttpResponseListener httpResponseListener);

    /**
     * Sent with the account as the form fields oldpwd and newpwd.
     */
    void modifyPwd(String strAcc, String strOldPwd, String strNewPwd,
                   WebService.HttpResponseListener httpResponseListener);

    void getInviteProject(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getInviteChart(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getInviteBusiness(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getInviteSociety(String regioncode, WebService.HttpResponseListener httpResponseListener);

    /**
     * Map queries take no region; the implementation sends no region except for the scenic map.
     */
    void getInviteMap(WebService.HttpResponseListener httpResponseListener);

    void getProjectState(String regioncode, WebService.HttpResponseListener httpResponseListener);

    /**
     * The extra type is posted as a separate type field next to region.
     */
    void getProjectMoney(String regioncode, String type, WebService.HttpResponseListener httpResponseListener);

    void getProjectSort(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getProjectMap(WebService.HttpResponseListener httpResponseListener);

    void getFinanceCount(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getFinanceChart(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getFinanceMap(WebService.HttpResponseListener httpResponseListener);

    void getAScenicCount(String regioncode, WebService.HttpResponseListener httpResponseListener);

    /**
     * Here type comes before regioncode, unlike getProjectMoney, so callers must mind the argument
     * order.
     */
    void getAScenicChartsA(String type, String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getAScenicMap(WebService.HttpResponseListener httpResponseListener);

    void getToursim(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getToursimMap(WebService.HttpResponseListener httpResponseListener);

    void getHelpPoor(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getHelpPoorMap(WebService.HttpResponseListener httpResponseListener);

    void getBrand(String regioncode, WebService.HttpResponseListener httpResponseListener);

    /**
     * Same type-first order as getAScenicChartsA.
     */
    void getBrandRegion(String type, String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getBrandMap(WebService.HttpResponseListener httpResponseListener);

    void getToilet(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getToiletMoney(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getToiletChart(String regioncode, WebService.HttpResponseListener httpResponseListener);

    void getToiletMap(WebService.HttpResponseListener httpResponseListener);


}
