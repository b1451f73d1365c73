/*
 * Scans QR codes with a ZXingView camera preview that reports back to this activity through
 * QRCodeView.Delegate. The camera starts and spotting begins in onStart, the camera stops in
 * onStop, and the view is released in onDestroy. A successful decode vibrates, returns the text in
 * the "scanResult" extra with RESULT_OK and closes the screen. The album button opens
 * SelectPictureActivity with request code 9000, and the image path it returns is handed to the
 * same view for decoding.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity

import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.common.base.BaseActivity

import java.util.LinkedHashMap

import unnamed.ClickHelper
import unnamed.ImagePicker
import unnamed.StatusBarHelper

class ScanActivity : BaseActivity(), QRCodeView.Delegate {
    private var flashlight = false
    private var scanResult = ""
    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun initData() {
    }

    override fun initView() {
        StatusBarHelper.adjustTopBar(this, findCachedView(R.id.rl_top) as RelativeLayout)
        (findCachedView(R.id.zxingview) as ZXingView).setDelegate(this)
        initListeners()
    }

    private fun initListeners() {
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener{finish()}
        // Toggle the camera flashlight
        (findCachedView(R.id.iv_flash_light) as ImageView).setOnClickListener {
            // Tracks the light's state from clicks; reset in onStop, where stopping the camera
            // turns the light off.
            if (flashlight)
                (findCachedView(R.id.zxingview) as ZXingView).closeFlashlight()
            else
                (findCachedView(R.id.zxingview) as ZXingView).openFlashlight()
            flashlight = !flashlight
        }
        ClickHelper.setOnClick(findCachedView(R.id.iv_album) as ImageView, object : ClickHelper.OnClickCallback {
            override fun onClick() {
                // SelectPictureActivity is started from the callback given to ImagePicker.request
                // together with the pick permissions; its result comes back in onActivityResult
                // under code 9000.
                ImagePicker.request(this@ScanActivity, 2, ImagePicker.getPickPermissions()) {
                    startActivityForResult(Intent(this@ScanActivity, SelectPictureActivity::class.java), 9000)
                }
            }
        })

    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    private fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9000 && resultCode == RESULT_OK && data != null) {
            // If "imageUri" is missing, toString on the null value yields the text "null", which
            // is then passed on as the path.
            val path = data.getStringExtra("imageUri").toString()
            (findCachedView(R.id.zxingview) as ZXingView).decodeQRCode(path)

        }
    }
    /**
     * Pairing startCamera here with stopCamera in onStop means the camera is released whenever the
     * activity stops and is reopened when it starts again.
     */
    override fun onStart() {
        super.onStart()
        (findCachedView(R.id.zxingview) as ZXingView).startCamera()
        (findCachedView(R.id.zxingview) as ZXingView).startSpotAndShowRect()
    }

    override fun onStop() {
        super.onStop()
        (findCachedView(R.id.zxingview) as ZXingView).stopCamera()
        flashlight = false
    }

    override fun onDestroy() {
        super.onDestroy()
        (findCachedView(R.id.zxingview) as ZXingView).onDestroy()
    }

    /**
     * A null result becomes an empty string, so the caller always receives a "scanResult" extra
     * alongside RESULT_OK.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        scanResult = result ?: ""
        val intent = Intent()
        intent.putExtra("scanResult", scanResult)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    /**
     * Uses the single-argument vibrate call with a duration of 200 milliseconds.
     */
    private fun vibrate(){
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }
}
