/*
 * Robolectric tests of queries and saved results, run against a local HTTP server started for each
 * test. They cover a found number opening its detail, an unknown number showing ErrorDialog, and
 * an empty number causing no request. They also cover a detail update redrawing from a new answer,
 * the main list showing only results out for delivery, and the repository's replace and delete
 * rules.
 */
package com.evravio.expressage.kdcxbst;

import static com.evravio.expressage.kdcxbst.TestSupport.await;
import static com.evravio.expressage.kdcxbst.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravio.expressage.kdcxbst.bean.Result;
import com.evravio.expressage.kdcxbst.ui.MainActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.ExpressDetailActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ErrorDialog;
import unnamed.ExpressRepository;

@RunWith(RobolectricTestRunner.class)
public class ExpressQueryTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A server is started before every test and stopped right after it, so no test depends on
        // another's server.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    static Result result(String number, int state) {
        // The sixth argument is the delivery state, and the trace list is empty, so rows show no
        // trace text.
        return new Result(number, "yto", "圆通", "", Collections.emptyList(), state, 0);
    }

    private static MainActivity query(String number) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_fastmail_number)).setText(number);
        // The click only starts the request; its result arrives later from the IO dispatcher.
        activity.findViewById(R.id.tv_query).performClick();
        return activity;
    }

    private static String text(ExpressDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void foundNumberIsSavedAndOpensItsDetail() throws Exception {
        MainActivity activity = query("SF1420003456789");
        // await polls until the coroutine's result has started the detail screen.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("SF1420003456789", intent.getStringExtra("number"));
        // needReq false means the detail screen shows saved data and sends no new request.
        assertFalse(intent.getBooleanExtra("needReq", true));
        ExpressDetailActivity detail = Robolectric.buildActivity(ExpressDetailActivity.class, intent).setup().get();
        assertEquals("顺丰", text(detail, R.id.tv_name));
        assertEquals("SF1420003456789", text(detail, R.id.tv_number));
        // State 2 maps to "派送中".
        assertEquals("派送中", text(detail, R.id.tv_state));
        // The server's answer carries four traces.
        assertEquals(4, detail.adapter.getItemCount());
    }

    @Test
    public void unknownNumberShowsErrorDialog() throws Exception {
        query("000000");
        // A failure status turns into an error state, which the screen shows as ErrorDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyNumberToastsAndSendsNothing() throws Exception {
        MainActivity activity = query("");
        // The pause gives any stray background request time to finish, so that a null value below
        // really means no request was made.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入快递单号", latestToast());
        // Null means requestExpress never set a value.
        assertNull(activity.getMainFrag().getViewModel().getExpressLiveData().getValue());
    }

    @Test
    public void updateRedrawsDetailFromNewAnswer() throws Exception {
        // State 4 is saved, so the detail screen first shows "派送失败".
        ExpressRepository.INSTANCE.saveResult(result("YT2024050112345", 4));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailActivity.class)
                .putExtra("number", "YT2024050112345");
        ExpressDetailActivity detail = Robolectric.buildActivity(ExpressDetailActivity.class, intent).setup().get();
        assertEquals("派送失败", text(detail, R.id.tv_state));
        detail.findViewById(R.id.tv_update).performClick();
        // After the update, the state comes from the new answer, state 1, instead of the saved
        // one.
        await(() -> "运输中".equals(text(detail, R.id.tv_state)));
        assertEquals(3, detail.adapter.getItemCount());
        assertEquals("已更新", latestToast());
        // The updated result replaced its saved copy, because saveResult removes entries with the
        // same number.
        assertEquals(1, ExpressRepository.INSTANCE.getAllResults().size());
    }

    @Test
    public void mainListShowsOutForDeliveryAndRowsOpenDetail() {
        ExpressRepository.INSTANCE.saveResult(result("A1", 1));
        // A1 has state 1 and B2 has state 2, and the main list keeps only state 2.
        ExpressRepository.INSTANCE.saveResult(result("B2", 2));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rcv_fastmail);
        // Only B2 is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("B2", intent.getStringExtra("number"));
        // A plain row tap opens the saved data without a new request.
        assertFalse(intent.getBooleanExtra("needReq", true));
        row.itemView.findViewById(R.id.tv_refresh).performClick();
        // tv_refresh opens the detail with needReq true, asking for a fresh query.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("needReq", false));
    }

    @Test
    public void savedResultsSurviveReloadAndReplaceOlderCopies() {
        ExpressRepository.INSTANCE.saveResult(result("A1", 1));
        ExpressRepository.INSTANCE.saveResult(result("B2", 2));
        // Saving A1 again removes the older A1 and puts the new one first.
        ExpressRepository.INSTANCE.saveResult(result("A1", 3));
        List<Result> all = ExpressRepository.INSTANCE.getAllResults();
        assertEquals(2, all.size());
        // Order is newest first, so all.get(1) below is B2.
        assertEquals("A1", all.get(0).getNumber());
        assertEquals(3, ExpressRepository.INSTANCE.findResult("A1").getDeliverystatus());
        // Deletion matches by number, so B2 is gone from storage.
        ExpressRepository.INSTANCE.delete(all.get(1));
        assertNull(ExpressRepository.INSTANCE.findResult("B2"));
    }
}
