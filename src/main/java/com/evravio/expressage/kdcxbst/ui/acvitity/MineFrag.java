package com.evravio.expressage.kdcxbst.ui.acvitity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.evravio.expressage.kdcxbst.R;
import com.evravio.expressage.kdcxbst.common.base.BaseActivity;
import com.evravio.expressage.kdcxbst.dialog.DeleteUserDialog;
import com.evravio.expressage.kdcxbst.dialog.RevokeDialog;
import com.evravio.expressage.kdcxbst.util.AppManager;
import unnamed.BrowserHelper;
import com.evravio.expressage.kdcxbst.util.ChannelHelper;
import unnamed.ClickHelper;
import unnamed.StatusBarHelper;
import com.evravio.expressage.kdcxbst.util.UserManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MineFrag extends BaseActivity {
    @Nullable
    public CountDownTimer countDownTimer;
    @Nullable
    public DeleteUserDialog deleteUserDialog;
    @NonNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public final DeleteUserDialog getDeleteUserDialog() {
        return deleteUserDialog;
    }

    public final void setDeleteUserDialog(@Nullable DeleteUserDialog deleteUserDialog) {
        this.deleteUserDialog = deleteUserDialog;
    }

    @Nullable
    public final CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public final void setCountDownTimer(@Nullable CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void initView() {
        StatusBarHelper.INSTANCE.adjustTopBar(this, findViewCacheById(R.id.rl_common_top));
        initStatusBar();
        ((TextView) findViewCacheById(R.id.tv_common_title)).setText("设置");
        findViewCacheById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackClick(it);
            }

            private final void onBackClick(View v) {
                finish();
            }});
        // Account deletion is hidden on this channel
        if (ChannelHelper.INSTANCE.getChannel(this).contains("vivosdd")) {
            findViewCacheById(R.id.rl_delete).setVisibility(View.GONE);
        }
        // Exits the app three seconds after it is started
        countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onFinish() {
                UserManager.INSTANCE.clearUserData();
                AppManager.Companion.getInstance().exitApp();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_user), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(MineFrag.this, "https://h5.provider.example/protocol-config/kdcxbst/e4f84bd65eae42c2b08307b964f41f29.html", "用户协议");
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_privacy), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(MineFrag.this, "https://h5.provider.example/protocol-config/kdcxbst/81d9f2c452764423b8636df41b58e8a2.html", "隐私政策");
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_about), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag.this.startActivity(new Intent(MineFrag.this, AboutUsActivity.class));
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_idea), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag.this.startActivity(new Intent(MineFrag.this, IdesActivity.class));
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_sdk), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(MineFrag.this, "sdk_list_agreement", "第三方SDK列表");
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_info), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(MineFrag.this, "detailed_list_agreement", "收集个人信息明示清单");
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_revocation), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                new RevokeDialog(MineFrag.this, new RevokeDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showShort("已撤销协议，3s后将自动退出应用");
                        countDownTimer.start();
                    }
                }).show();
            }
        });
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.rl_delete), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                DeleteUserDialog.Callback callback = new DeleteUserDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showShort("已撤销协议，3s后将自动退出应用");
                        countDownTimer.start();
                    }

                    @Override
                    public void onCancel() {
                        deleteUserDialog.dismissDialog();
                    }
                };
                MineFrag.this.setDeleteUserDialog(new DeleteUserDialog(MineFrag.this, callback));
                deleteUserDialog.show();
            }
        });
        ((TextView) findViewCacheById(R.id.ll_beian)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ClickHelper.INSTANCE.setOnClick(findViewCacheById(R.id.ll_beian), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(MineFrag.this, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    @Nullable
    public View findViewCacheById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
