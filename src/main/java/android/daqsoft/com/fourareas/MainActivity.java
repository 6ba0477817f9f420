/*
 * Shows a grid of nine entries and uses the stored role code to decide which ones respond to
 * clicks; each entry left disabled has its icon swapped for a resource ending in "_h". The code is
 * read from the "login" SharedPreferences file written by the login and splash screens. A click on
 * an enabled entry builds a Bundle with a title, a position index from 1 to 9 and a page URL, then
 * opens WebActivity through Common.goToOtherWeb.
 */
package android.daqsoft.com.fourareas;

import android.content.SharedPreferences;
import android.daqsoft.com.fourareas.base.BaseActivity;
import android.daqsoft.com.fourareas.commom.Common;
import android.daqsoft.com.fourareas.commom.Constant;
import android.daqsoft.com.fourareas.web.WebActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A new Bundle is created on each click, so no values carry over from one entry to the next.
     */
    private Bundle bundle;
    /**
     * Pairs with the same number belong to the same grid entry: ll_0n is the clickable container
     * and iv_0n is its icon.
     */
    private ImageView iv_01, iv_02, iv_03, iv_04, iv_05, iv_06, iv_07, iv_08, iv_09;
    private LinearLayout ll_01, ll_02, ll_03, ll_04, ll_05, ll_06, ll_07, ll_08, ll_09;
    private SharedPreferences sharedPreferences;
    private String code = "";
    private List<LinearLayout> llList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // When the key is missing, the default "ProPAdmin" leads to the third branch of initView,
        // which enables entries 1 to 3 only.
        code = sharedPreferences.getString("code", "ProPAdmin");
        // initView branches on code, so it must run after the preference read.
        initView();
    }


    //根据账号的code决定哪些入口可点击，不可点击的入口换成灰色图标
    private void initView() {
        iv_01 = (ImageView) findViewById(R.id.iv_main_01);
        iv_02 = (ImageView) findViewById(R.id.iv_main_02);
        iv_03 = (ImageView) findViewById(R.id.iv_main_03);
        iv_04 = (ImageView) findViewById(R.id.iv_main_04);
        iv_05 = (ImageView) findViewById(R.id.iv_main_05);
        iv_06 = (ImageView) findViewById(R.id.iv_main_06);
        iv_07 = (ImageView) findViewById(R.id.iv_main_07);
        iv_08 = (ImageView) findViewById(R.id.iv_main_08);
        iv_09 = (ImageView) findViewById(R.id.iv_main_09);
        ll_01 = (LinearLayout) findViewById(R.id.ll_main_01);
        ll_02 = (LinearLayout) findViewById(R.id.ll_main_02);
        ll_03 = (LinearLayout) findViewById(R.id.ll_main_03);
        ll_04 = (LinearLayout) findViewById(R.id.ll_main_04);
        ll_05 = (LinearLayout) findViewById(R.id.ll_main_05);
        ll_06 = (LinearLayout) findViewById(R.id.ll_main_06);
        ll_07 = (LinearLayout) findViewById(R.id.ll_main_07);
        ll_08 = (LinearLayout) findViewById(R.id.ll_main_08);
        ll_09 = (LinearLayout) findViewById(R.id.ll_main_09);
        // Each branch gives listeners only to the entries that role may open and replaces the
        // icons of all the others. The enabled and replaced sets together cover all nine entries;
        // for "HelpPAdmin", "RuralPAdmin" and "xiangcunfupinP" the enabled entries are 4, 5, 6 and
        // 8.
        if (code.equals("HelpPAdmin") || code.equals("RuralPAdmin") || code.equals("xiangcunfupinP")) {
            ll_04.setOnClickListener(this);
            ll_05.setOnClickListener(this);
            ll_06.setOnClickListener(this);
            ll_08.setOnClickListener(this);
            iv_01.setImageResource(R.mipmap.icon_disk_h);
            iv_02.setImageResource(R.mipmap.icon_files_h);
            iv_03.setImageResource(R.mipmap.icon_bill_h);
            iv_07.setImageResource(R.mipmap.icon_cesuo_h);
            iv_09.setImageResource(R.mipmap.icon_picture_h);
        } else if (code.equals("scs")) {
            ll_01.setOnClickListener(this);
            ll_02.setOnClickListener(this);
            ll_03.setOnClickListener(this);
            ll_04.setOnClickListener(this);
            ll_05.setOnClickListener(this);
            ll_06.setOnClickListener(this);
            ll_07.setOnClickListener(this);
            ll_08.setOnClickListener(this);
            ll_09.setOnClickListener(this);
        } else if (code.equals("ProPAdmin") || code.equals("InvPAdmin") || code.equals("InvBuildPAdmin")) {
            ll_01.setOnClickListener(this);
            ll_02.setOnClickListener(this);
            ll_03.setOnClickListener(this);
            iv_04.setImageResource(R.mipmap.icon_lvyou_h);
            iv_05.setImageResource(R.mipmap.icon_fupin_h);
            iv_06.setImageResource(R.mipmap.icon_shifan_h);
            iv_07.setImageResource(R.mipmap.icon_cesuo_h);
            iv_08.setImageResource(R.mipmap.icon_jingqu_h);
            iv_09.setImageResource(R.mipmap.icon_picture_h);
        } else if (code.equals("ToiPAdmin") || code.equals("ComServicePAdmin")) {
            ll_07.setOnClickListener(this);
            iv_01.setImageResource(R.mipmap.icon_disk_h);
            iv_02.setImageResource(R.mipmap.icon_files_h);
            iv_03.setImageResource(R.mipmap.icon_bill_h);
            iv_04.setImageResource(R.mipmap.icon_lvyou_h);
            iv_05.setImageResource(R.mipmap.icon_fupin_h);
            iv_06.setImageResource(R.mipmap.icon_shifan_h);
            iv_08.setImageResource(R.mipmap.icon_jingqu_h);
            iv_09.setImageResource(R.mipmap.icon_picture_h);
        } else if (code.equals("MatPAdmin")) {
            ll_09.setOnClickListener(this);
            iv_01.setImageResource(R.mipmap.icon_disk_h);
            iv_02.setImageResource(R.mipmap.icon_files_h);
            iv_03.setImageResource(R.mipmap.icon_bill_h);
            iv_04.setImageResource(R.mipmap.icon_lvyou_h);
            iv_05.setImageResource(R.mipmap.icon_fupin_h);
            iv_06.setImageResource(R.mipmap.icon_shifan_h);
            iv_07.setImageResource(R.mipmap.icon_cesuo_h);
            iv_08.setImageResource(R.mipmap.icon_jingqu_h);
        }
    }

    @Override
    public void onClick(View view) {
        // Only containers that were given a listener in initView reach this switch, so a case runs
        // only when the role enables that entry.
        switch (view.getId()) {
            case R.id.ll_main_01:
                bundle = new Bundle();
                bundle.putString("title", "优选招商项目");//底条标题
                bundle.putInt("index", 1);//项目排序
                // Each URL is Constant.HTMLURL followed directly by a page name, here
                // "invite.html"; no separator is added between them.
                bundle.putString("url", Constant.HTMLURL + "invite.html");
                // Web entries go through goToOtherWeb, not the goToOtherClass used for plain
                // screen changes.
                Common.goToOtherWeb(this, WebActivity.class, bundle);//点击标题后跳转
                break;
            case R.id.ll_main_02:
                bundle = new Bundle();
                bundle.putString("title", "重点在建项目");
                bundle.putInt("index", 2);
                bundle.putString("url", Constant.HTMLURL + "project.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_03:
                bundle = new Bundle();
                bundle.putString("title", "重点旅游项目");
                bundle.putInt("index", 3);
                bundle.putString("url", Constant.HTMLURL + "government.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_04:
                bundle = new Bundle();
                bundle.putString("title", "乡村旅游品牌");
                bundle.putInt("index", 4);
                bundle.putString("url", Constant.HTMLURL + "toursim.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_05:
                bundle = new Bundle();
                bundle.putString("title", "旅游扶贫重点村");
                bundle.putInt("index", 5);
                bundle.putString("url", Constant.HTMLURL + "funding.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_06:
                bundle = new Bundle();
                bundle.putString("title", "示范品牌");
                bundle.putInt("index", 6);
                bundle.putString("url", Constant.HTMLURL + "demonstration.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_07:
                bundle = new Bundle();
                bundle.putString("title", "旅游厕所");
                bundle.putInt("index", 7);
                bundle.putString("url", Constant.HTMLURL + "tourismtoilet.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_08:
                bundle = new Bundle();
                bundle.putString("title", "A级景区");
                bundle.putInt("index", 8);
                bundle.putString("url", Constant.HTMLURL + "scenicspot.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
            case R.id.ll_main_09:
                bundle = new Bundle();
                bundle.putString("title", "新业态");
                bundle.putInt("index", 9);
                bundle.putString("url", Constant.HTMLURL + "new-formats.html");
                Common.goToOtherWeb(this, WebActivity.class, bundle);
                break;
        }

    }

}
