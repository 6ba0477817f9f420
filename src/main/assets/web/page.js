// Shared by the statistics pages: each set function that the app calls (web/RequestHtmlData) shows its
// part of the data, rows of {name, value}, under a heading, and closes the app's loading dialog.
function part(id, title) {
    return function (data) {
        var section = document.getElementById(id);
        if (!section) {
            section = document.createElement('div');
            section.id = id;
            document.body.appendChild(section);
        }
        var html = '<h3>' + title + '</h3><table>';
        for (var i = 0; i < data.length; i++) {
            html += '<tr><td>' + data[i].name + '</td><td>' + data[i].value + '</td></tr>';
        }
        section.innerHTML = html + '</table>';
        if (window.js) {
            js.hideDialog();
        }
    };
}

var setInviteProject = part('inviteProject', '招商项目累计');
var setInviteChart = part('inviteChart', '招商引资统计');
var setInviteSocitey = part('inviteSocitey', '企业投资');
var setInviteMap = part('inviteMap', '招商项目分布');
var setProjectState = part('projectState', '项目在建完建');
var setProjectMoney = part('projectMoney', '政府投资');
var setProjectMoneySocitey = part('projectMoneySocitey', '社会投资');
var setProjectSort = part('projectSort', '重点项目分布');
var setProjectMap = part('projectMap', '项目分布');
var setFinanceCount = part('financeCount', '重点旅游项目统计');
var setFinanceChart = part('financeChart', '项目地区分布');
var setFinanceMap = part('financeMap', '项目分布');
var setToursimData = part('toursimData', '乡村旅游品牌');
var setToursimMap = part('toursimMap', '品牌分布');
var setHelpPoor = part('helpPoor', '旅游扶贫重点村');
var setHelpPoorMap = part('helpPoorMap', '重点村分布');
var setBrand = part('brand', '示范品牌');
var setBrandRegion1 = part('brandRegion1', '达标户地区分布');
var setBrandRegion2 = part('brandRegion2', '示范村地区分布');
var setBrandRegion3 = part('brandRegion3', '示范区地区分布');
var setBrandMap = part('brandMap', '品牌分布');
var setToilet = part('toilet', '旅游厕所建设概况');
var setToiletMoney = part('toiletMoney', '投资规模');
var setToiletChart = part('toiletChart', '创建等级');
var setToiletMap = part('toiletMap', '厕所分布');
var setCountData = part('countData', 'A级景区类型统计');
var setChart5AData = part('chart5AData', '5A级景区地区分布');
var setChart4AData = part('chart4AData', '4A级景区地区分布');
var setChart3AData = part('chart3AData', '3A级景区地区分布');
var setMapData = part('mapData', '景区分布');
