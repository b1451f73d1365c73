/*
 * Shows the tracking details of one parcel, whose number arrives in the launching intent. Saved
 * results come from ExpressRepository and fill the logo, company name, number, status text and
 * event list. When the intent sets needReq, or the user taps update, MainViewModel fetches fresh
 * data; the LiveData observer saves that result to the repository and then redraws from the stored
 * copy. The number field is shared by all these paths.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evravio.expressage.kdcxbst.R;
import com.evravio.expressage.kdcxbst.bean.ExpressBean;
import com.evravio.expressage.kdcxbst.bean.Result;
import com.evravio.expressage.kdcxbst.bean.UIState;
import com.evravio.expressage.kdcxbst.common.base.BaseVMActivity;

import unnamed.ClickHelper;
import unnamed.ExpressDetailAdapter;
import unnamed.ExpressRepository;
import unnamed.MainViewModel;
import unnamed.StatusBarHelper;

public final class ExpressDetailActivity extends BaseVMActivity<MainViewModel> {
    public ExpressDetailAdapter adapter;
    public String number;
   
    @Override
    public void initData() {
        // Observing with the activity as owner ties delivery to its lifecycle, and each emitted
        // state goes through onExpressUpdated.
        getViewModel().getExpressLiveData().observe(this, this::onExpressUpdated);
    }

    private void onExpressUpdated(UIState<ExpressBean> expressBeanUIState) {
        // Only successful states that carry data are stored. Error states and null data are
        // ignored without a message, so the screen keeps what it showed before.
        if (!expressBeanUIState.getOnError() && expressBeanUIState.getData() != null) {
            ExpressRepository.INSTANCE.saveResult(expressBeanUIState.getData().getResult());
            // The screen redraws by looking up the intent's number after saving, so it shows the
            // stored copy rather than the response object itself.
            refreshData(number);
            ToastUtils.showShort("已更新");
        }
    }

    @Override
    public void initView() {
        StatusBarHelper.INSTANCE.adjustTopBar(this, findViewById(R.id.rl_top));
        initStatusBar();

        ((RecyclerView) findViewById(R.id.rcv_fastmail_detail)).setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpressDetailAdapter();
        ((RecyclerView) findViewById(R.id.rcv_fastmail_detail)).setAdapter(adapter);

        number = getIntent().getStringExtra("number");
        // needReq defaults to false, so the screen shows only the stored result. When it is true,
        // the first draw waits for the LiveData, and a null number means nothing is requested or
        // shown.
        boolean needReq = getIntent().getBooleanExtra("needReq", false);
        if (needReq) {
            if (number != null) {
                getViewModel().requestExpress(number);
            }
        } else {
            refreshData(number);
        }

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick());

        ClickHelper.INSTANCE.setOnClick(findViewById(R.id.tv_update), new ClickHelper.OnClickCallback() {
            @Override
            public void onClick() {
                // A null number makes the update tap do nothing.
                if (number != null) {
                    getViewModel().requestExpress(number);
                }
            }
        });
    }

    private void refreshData(String number) {
        // A null number skips the lookup. A null result from the repository leaves every view as
        // it was.
        Result saveResult = number == null ? null : ExpressRepository.INSTANCE.findResult(number);
        if (saveResult != null) {
            Glide.with(this).load(saveResult.getLogo()).into((ImageView) findViewById(R.id.iv_logo));
            ((TextView) findViewById(R.id.tv_name)).setText(saveResult.getTypename());
            ((TextView) findViewById(R.id.tv_number)).setText(saveResult.getNumber());
            // Status codes 1 to 4 map to texts, and any other value leaves tv_state with its
            // previous text.
            switch (saveResult.getDeliverystatus()) {
                case 1:
                    ((TextView) findViewById(R.id.tv_state)).setText("运输中");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_state)).setText("派送中");
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_state)).setText("已签收");
                    break;
                case 4:
                    ((TextView) findViewById(R.id.tv_state)).setText("派送失败");
                    break;
            }

            // Guards against refreshData running before initView has created the adapter.
            if (adapter != null) {
                adapter.setItems(saveResult.getList());
            }
        }
    }


    private void onBackClick() {
        finish();
    }

    @Override
    @NonNull
    public MainViewModel initViewModel() {
        // With the activity as owner, the same ViewModel instance survives configuration changes,
        // along with its LiveData and any request that is still running.
        return new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_detail;
    }

    @Nullable
    public final String getNumber() {
        return number;
    }

    public final void setNumber(@Nullable String str) {
        this.number = str;
    }
}
