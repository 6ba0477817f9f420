/*
 * Holds the server addresses and endpoint paths as static strings, built once when the class
 * loads. UPDATEURL and URL take the system properties fourareas.updateurl and fourareas.url when
 * they are set, and built-in defaults otherwise. Every endpoint is URL plus a relative action
 * path. Because the endpoints are concatenated at initialization, reassigning URL later does not
 * change them.
 */
package android.daqsoft.com.fourareas.commom;

public class Constant {
    //更新接口地址
    public static String UPDATEURL = System.getProperty("fourareas.updateurl", "http://app.vendor.example/appserives/Services.aspx");
    //更新接口appID
    public static String appID = "APP_ID_PLACEHOLDER";
    //前端页面文件存放地址
    public static String HTMLURL = "file:///android_asset/web/";
    //基础URL连接
    public static String URL = System.getProperty("fourareas.url", "https://appapi.vendor.example/tourismManage/");//正式
    //登陆
    public static String LOGINURL = URL + "sys/login.action";
    // 修改密码接口
    public static String MODIFYPWDURL = URL + "sys/modifypwd.action";
    //招商项目累计接口
    public static String INVITEPROJECT = URL + "bigScreenOneMax/oneChart2.action";
    //招商引资图表接口
    public static String INVITECHART = URL + "bigScreenOneMax/oneChart.action";
    //按县区域招商引资规模接口
    public static String INVITESOCIETY = URL + "bigScreenOneMax/queryInvMoneyByRegion.action";
    //招商项目区域接口
    public static String INVITEBUSINESS = URL + "bigScreenOneMax/queryProMoneyByRegion.action ";
    //招商引资地图接口
    public static String INVITEMAP = URL + "bigScreenOneMax/queryInvChartMap.action";
    //项目状态概况
    public static String PROJECTSTATE = URL + "proBigScreen/queryProStateSortByRegion.action";
    //按县区域招商引资规模
    public static String PROJECTMONEY = URL + "proBigScreen/queryAppProMoneyByRegion.action";
    //按县区域重点项目排名接口
    public static String PROJECTSORT = URL + "proBigScreen/queryProImpportSortByRegion.action";
    //项目地图接口
    public static String PROJECTMAP = URL + "proBigScreen/queryProStateMap.action";
    //加载金融数据
    public static String FINANCECOUNT = URL + "finance/financecount.action";
    //金融加载统计图表方法
    public static String FINANCECHART = URL + "finance/financeecharts.action";
    //金融地图统计方法
    public static String FINANCEMAP = URL + "finance/amap.action";
    //  获取旅游扶贫 基金富农品牌 数据
    public static String FUNDURL = URL + "appHRapiAction/ruralBrand.action";
    //巩固扶贫成果 精准扶贫成效 地图显示
    public static String FUNDMAP = URL + "appHRapiAction/ruralMap.action";
    // 通过旅游开发 帮助贫困村 的情况 获取数据 房车露营等
    public static String HELPPOOR = URL + "appHRapiAction/helpPoorVill.action";
    // 巩固扶贫成果 精准扶贫成效 通过旅游开发 帮助贫困村 的地图显示
    public static String HELPPOORMAP = URL + "appHRapiAction/poorVillMap.action";
    // 产业共建 品牌共享 风景 传统的那个 加载列表数据
    public static String BRAND = URL + "appHRapiAction/helpBrand.action";
    // 产业共建 品牌共享 地区排名 传统的那个 加载列表数据
    public static String BRANDREGION = URL + "appHRapiAction/helpBrandRegion.action";
    // 产业共建 品牌共享 帮扶品牌分布  传统的那个 地图数据
    public static String BRANDMAP = URL + "appHRapiAction/helpBrandMap.action";
    //旅游厕所建设概况
    public static String TOILET = URL + "toiBigScreen/queryToiTotalSortByRegion.action";
    //    招商厕所投资规模
    public static String TOILERMONEY = URL + "toiBigScreen/queryToiInvestSortByRegion.action";
    //    厕所创建等级
    public static String TOILETCHART = URL + "toiBigScreen/queryToiLevelSortByRegion.action";
    //    旅游厕所建设地图分布情况
    public static String TOILETMAP = URL + "toiBigScreen/queryToiGradeMap.action";
//旅游景区加载统计数据
    public static String SCENICCOUNT = URL + "ascenic/sceniccount.action";
    //加载旅游景区图表数据
    public static String SCENICCHARTS = URL + "ascenic/scenicecharts.action";
    //加载旅游景区地图数据
    public static String SCENICMAP = URL + "ascenic/amap.action";

}
