/*
 * Page screen that BrowserHelper.open starts. The title extra goes into the top bar. The URL extra
 * is loaded as given, unless it is one of the two agreement keys, which map to an HTML file in the
 * app's assets.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.common.base.BaseActivity

import unnamed.AgreementConstants
import unnamed.StatusBarHelper

/** Shows a web page, or one of the agreement pages shipped in the assets. */
class BrowserActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun initView() {
        StatusBarHelper.adjustTopBar(this, findViewById<View>(R.id.rl_common_top)!!)
        initStatusBar()
        findViewById<TextView>(R.id.tv_common_title)!!.text = intent.getStringExtra(AgreementConstants.TITLE_KEY)
        findViewById<View>(R.id.iv_common_back)!!.setOnClickListener { finish() }
    }

    override fun initData() {
        // The !! means the screen must be started with URL_KEY set, which BrowserHelper.open
        // always does.
        val url = intent.getStringExtra(AgreementConstants.URL_KEY)!!
        val webView = findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(when (url) {
            // A matching key becomes the base name of the file, so key K loads K.html from the
            // assets folder.
            AgreementConstants.SDK_LIST_AGREEMENT_KEY, AgreementConstants.DETAILED_LIST_AGREEMENT_KEY -> "file:///android_asset/$url.html"
            else -> url
        })
    }
}
