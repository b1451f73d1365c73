package com.evravio.expressage.kdcxbst.ui.acvitity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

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

import kotlin.Metadata;
import kotlin.text.StringsKt;

@Metadata(d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000f\u001a\u00020\u0010H\u0014J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0012H\u0014R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0014"}, d2 = {"Lcom/evravio/expressage/kdcxbst/ui/acvitity/MineFrag;", "Lcom/evravio/expressage/kdcxbst/common/base/BaseActivity;", "()V", "countDownTimer", "Landroid/os/CountDownTimer;", "getCountDownTimer", "()Landroid/os/CountDownTimer;", "setCountDownTimer", "(Landroid/os/CountDownTimer;)V", "deleteUserDialog", "Lcom/evravio/expressage/kdcxbst/dialog/DeleteUserDialog;", "getDeleteUserDialog", "()Lcom/evravio/expressage/kdcxbst/dialog/DeleteUserDialog;", "setDeleteUserDialog", "(Lcom/evravio/expressage/kdcxbst/dialog/DeleteUserDialog;)V", "getLayoutId", "", "initData", "", "initView", "app_baiduRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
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

    public final void setDeleteUserDialog(@Nullable DeleteUserDialog center) {
        deleteUserDialog = center;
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
        StatusBarHelper.INSTANCE.adjustTopBar(this, (android.widget.RelativeLayout) findViewCacheById(R.id.rl_common_top));
        initStatusBar();
        ((android.widget.TextView) findViewCacheById(R.id.tv_common_title)).setText("设置");
        ((android.widget.ImageView) findViewCacheById(R.id.iv_common_back)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                onBackClick(it);
            }

            private final void onBackClick(android.view.View v) {
                finish();
            }});
        // Account deletion is hidden on this channel
        if (StringsKt.contains((CharSequence)ChannelHelper.INSTANCE.getChannel((android.content.Context)this), (CharSequence)"vivosdd", false)) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewCacheById(R.id.rl_delete);
            relativeLayout.setVisibility(View.GONE);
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
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_user)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open((android.content.Context)MineFrag.this, "https://h5.provider.example/protocol-config/kdcxbst/e4f84bd65eae42c2b08307b964f41f29.html", "用户协议");
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_privacy)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open((android.content.Context)MineFrag.this, "https://h5.provider.example/protocol-config/kdcxbst/81d9f2c452764423b8636df41b58e8a2.html", "隐私政策");
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_about)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag.this.startActivity(new Intent((android.content.Context)MineFrag.this, AboutUsActivity.class));
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_idea)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag.this.startActivity(new Intent((android.content.Context)MineFrag.this, IdesActivity.class));
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_sdk)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open((android.content.Context)MineFrag.this, "sdk_list_agreement", "第三方SDK列表");
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_info)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open((android.content.Context)MineFrag.this, "detailed_list_agreement", "收集个人信息明示清单");
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_revocation)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag frag = MineFrag.this;
                (new RevokeDialog((android.content.Context)frag, new RevokeDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showShort("已撤销协议，3s后将自动退出应用");
                        CountDownTimer timer = frag.getCountDownTimer();
                        timer.start();
                    }
                })).show();
            }
        }));
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.RelativeLayout)this.findViewCacheById(R.id.rl_delete)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                MineFrag frag = MineFrag.this;
                DeleteUserDialog.Callback callback = (DeleteUserDialog.Callback)(new DeleteUserDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        ToastUtils.showShort("已撤销协议，3s后将自动退出应用");
                        CountDownTimer timer = frag.getCountDownTimer();
                        timer.start();
                    }

                    @Override
                    public void onCancel() {
                        DeleteUserDialog dialog = frag.getDeleteUserDialog();
                        dialog.dismissDialog();
                    }
                });
                MineFrag.this.setDeleteUserDialog(new DeleteUserDialog((android.content.Context)MineFrag.this, callback));
                Dialog dialog = MineFrag.this.getDeleteUserDialog();
                dialog.show();
            }
        }));
        ((android.widget.TextView)findViewCacheById(R.id.ll_beian)).getPaint().setFlags(8);
        ClickHelper.INSTANCE.setOnClick((android.view.View)((android.widget.TextView)this.findViewCacheById(R.id.ll_beian)), (ClickHelper.OnClickCallback)(new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open((android.content.Context)MineFrag.this, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案");
            }
        }));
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
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
