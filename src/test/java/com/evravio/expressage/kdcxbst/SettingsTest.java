package com.evravio.expressage.kdcxbst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evravio.expressage.kdcxbst.bean.Result;
import com.evravio.expressage.kdcxbst.ui.acvitity.AboutUsActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.BrowserActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.IdesActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.MineFrag;

import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ExpressRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void idleThreeSeconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Opens the page screen the settings screen asked for; returns its title and loaded URL. */
    private static String openPage(MineFrag mine, int row) {
        mine.findViewById(row).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.tv_common_title)).getText() + " "
                + shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void revokeClearsSavedResultsAndClosesEveryScreen() {
        ExpressRepository.INSTANCE.saveResult(new Result("SF1", null, null, null, null, 0, 0));
        AboutUsActivity about = start(AboutUsActivity.class);
        MineFrag mine = start(MineFrag.class);
        mine.findViewById(R.id.rl_revocation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("已撤销协议，3s后将自动退出应用", toast());
        assertFalse(mine.isFinishing());
        idleThreeSeconds();
        assertTrue(about.isFinishing() && mine.isFinishing());
        assertTrue(ExpressRepository.INSTANCE.getAllResults().isEmpty());
    }

    @Test
    public void deleteCancelOnlyClosesItsDialog() {
        MineFrag mine = start(MineFrag.class);
        mine.findViewById(R.id.rl_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        idleThreeSeconds();
        assertFalse(dialog.isShowing());
        assertFalse(mine.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void agreementRowsOpenThePageScreen() throws Exception {
        MineFrag mine = start(MineFrag.class);
        assertEquals("用户协议 https://h5.provider.example/protocol-config/kdcxbst/e4f84bd65eae42c2b08307b964f41f29.html",
                openPage(mine, R.id.rl_user));
        assertEquals("第三方SDK列表 file:///android_asset/sdk_list_agreement.html", openPage(mine, R.id.rl_sdk));
        String page = new Scanner(mine.getAssets().open("sdk_list_agreement.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("ZXing"));
    }

    @Test
    public void aboutShowsVersion() {
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void feedbackChecksPhoneThenContent() {
        IdesActivity idea = start(IdesActivity.class);
        EditText phone = idea.findViewById(R.id.et_phone);
        EditText content = idea.findViewById(R.id.et_idea);
        content.setText("查询很快");
        phone.setText("12800000000");
        idea.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的手机号码", toast());
        phone.setText("13800000000");
        content.setText("  ");
        idea.findViewById(R.id.tv_commit).performClick();
        assertEquals("反馈内容或者联系人不能为空", toast());
        assertFalse(idea.isFinishing());
        content.setText("查询很快");
        idea.findViewById(R.id.tv_commit).performClick();
        assertEquals("提交成功", toast());
        assertTrue(idea.isFinishing());
    }

    @Test
    public void feedbackTypeAndContactDialog() {
        IdesActivity idea = start(IdesActivity.class);
        idea.findViewById(R.id.rb_gz).performClick();
        int dark = idea.getColor(R.color.color_383838);
        for (int id : new int[] {R.id.rb_jy, R.id.rb_ts, R.id.rb_gz, R.id.rb_qt}) {
            assertEquals(id == R.id.rb_gz, ((TextView) idea.findViewById(id)).getCurrentTextColor() == dark);
        }
        idea.findViewById(R.id.tv_lxkf).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) idea.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
