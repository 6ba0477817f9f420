/*
 * Profile tab screen: it shows activity_mine and sends a click on its modify-password text to
 * ModifyPwdActivity through Common.goToOtherClass.
 */
package android.daqsoft.com.fourareas;

import android.daqsoft.com.fourareas.base.BaseActivity;
import android.daqsoft.com.fourareas.commom.Common;
import android.os.Bundle;
import android.view.View;

/**
 * 我的
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        findViewById(R.id.tv_modify_pwd_mine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the modify-password text is registered with this listener here, so v is not
        // checked; any view later given this listener would also open the password screen.
        Common.goToOtherClass(this, ModifyPwdActivity.class);
    }
}
