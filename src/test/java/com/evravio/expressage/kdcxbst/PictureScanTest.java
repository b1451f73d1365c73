package com.evravio.expressage.kdcxbst;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static com.evravio.expressage.kdcxbst.TestSupport.await;
import static com.evravio.expressage.kdcxbst.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evravio.expressage.kdcxbst.ui.MainActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.ScanActivity;
import com.evravio.expressage.kdcxbst.ui.acvitity.SelectPictureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.InputDialog;

@RunWith(RobolectricTestRunner.class)
public class PictureScanTest {
    private static final String NUMBER = "SF1420003456789";

    /** Writes a picture to shared storage (with a Code 128 barcode of text, or blank) and lists it in MediaStore. */
    private static String picture(String text) throws Exception {
        BitMatrix bars = new Code128Writer().encode(text == null ? "0" : text, BarcodeFormat.CODE_128, 400, 120);
        BufferedImage image = new BufferedImage(400, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 120; y++) image.setRGB(x, y, text != null && bars.get(x, y) ? 0 : 0xFFFFFF);
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, (text == null ? "blank" : text) + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            ImageIO.write(image, "png", file);
            return file.getPath();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picture screen from the main screen's photo button and returns it the picture. */
    private static MainActivity photoResult(String path) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_sbtptxm).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imageUri", path));
        idle();
        return activity;
    }

    @Test
    public void chosenPhotoIsReadConfirmedAndQueried() throws Exception {
        picture(null);
        String path = picture(NUMBER);
        SelectPictureActivity select = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        select.findViewById(R.id.tv_sure).performClick();
        assertEquals("未选择照片", latestToast());
        assertFalse(select.isFinishing());
        RecyclerView rv = select.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choose_pic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choose_state).isSelected());
        select.findViewById(R.id.tv_sure).performClick();
        assertTrue(select.isFinishing());
        String chosen = shadowOf(select).getResultIntent().getStringExtra("imageUri");
        assertEquals(path, chosen);

        HttpServer server = TestSupport.startServer();
        try {
            MainActivity activity = photoResult(chosen);
            assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof InputDialog);
            assertEquals(NUMBER, ((TextView) dialog.findViewById(R.id.et_number)).getText().toString());
            dialog.findViewById(R.id.tv_confirm).performClick();
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(NUMBER, shadowOf(activity).getNextStartedActivity().getStringExtra("number"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void photoWithoutBarcodeOpensNotFoundDialog() throws Exception {
        MainActivity activity = photoResult(picture(null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.input_not_found),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Taps the album button of a new scan screen, answers the permission prompt and returns what it opened. */
    private static Intent albumAfterAnswer(int grant) {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.iv_album).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertEquals(READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        shadowOf(scan).clearNextStartedActivities();
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant});
        idle();
        return shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void albumOpensOnlyWhenPermissionIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_MEDIA_IMAGES);
        assertNull(albumAfterAnswer(PackageManager.PERMISSION_DENIED));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_denied), latestToast());
        assertNotNull(albumAfterAnswer(PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void unansweredPermissionRequestTimesOut() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.iv_album).performClick();
        idle();
        assertEquals(1, scan.getSupportFragmentManager().getFragments().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(scan.getString(R.string.permission_denied), latestToast());
        assertTrue(scan.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void scanReturnsTextDecodedFromAlbumPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ZXingView view = scan.findViewById(R.id.zxingview);
        assertTrue(view.isSpotting());
        scan.findViewById(R.id.iv_flash_light).performClick();
        assertTrue(view.isFlashlightOn());
        scan.findViewById(R.id.iv_flash_light).performClick();
        assertFalse(view.isFlashlightOn());
        scan.findViewById(R.id.iv_album).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imageUri", picture(NUMBER)));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(NUMBER, shadowOf(scan).getResultIntent().getStringExtra("scanResult"));
    }
}
