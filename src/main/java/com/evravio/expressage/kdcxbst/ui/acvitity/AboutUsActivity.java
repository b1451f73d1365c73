/*
 * Shows an about screen with a fixed title and the app version, and closes when the back icon is
 * tapped; the top bar view is handed to StatusBarHelper before initStatusBar runs.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity;

import android.widget.TextView;

import com.evravio.expressage.kdcxbst.R;
import com.evravio.expressage.kdcxbst.common.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;
import unnamed.StatusBarHelper;

public final class AboutUsActivity extends BaseActivity {
    @Override
    public void initView() {
        StatusBarHelper.INSTANCE.adjustTopBar(this, findViewById(R.id.rl_common_top));
        initStatusBar();

        ((TextView) findViewById(R.id.tv_common_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
        findViewById(R.id.iv_common_back).setOnClickListener(view -> onBackClick());
    }

    private void onBackClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {

    }
}
