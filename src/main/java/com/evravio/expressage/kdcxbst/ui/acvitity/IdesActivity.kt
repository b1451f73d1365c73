/*
 * Runs a feedback screen where a radio group picks the feedback type and restyles its buttons, one
 * text box takes the message and another takes a phone number. The submit button validates both
 * before it toasts success and closes the screen. isMobileNO supplies the phone check that the
 * submit handler relies on. A contact link opens a reused dialog that shows a fixed number and can
 * copy it to the clipboard. Every view lookup goes through findCachedView, so each view is found
 * once with findViewById and then served from viewCache.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.common.base.BaseActivity

import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import unnamed.StatusBarHelper

class IdesActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_idea

    override fun initData() {
    }

    override fun initView() {
        StatusBarHelper.adjustTopBar(this, findCachedView(R.id.rl_common_top) as RelativeLayout)
        initStatusBar()
        (findCachedView(R.id.iv_common_back) as ImageView).setOnClickListener { finish() }
        val title = findCachedView(R.id.tv_common_title) as TextView
        title.text = "意见反馈"
        val feedbackType = findCachedView(R.id.rg_feedback) as RadioGroup
        // Highlight the text of the checked feedback type, grey out the others
        feedbackType.setOnCheckedChangeListener{ group: RadioGroup, checkedId: Int ->
            when(checkedId) {
                // Every branch recolors all four buttons, not just the old and the new choice, so
                // the result doesn't depend on which button was checked before; a checkedId not
                // listed here leaves the colors unchanged.
                R.id.rb_qt -> {
                    (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(resources.getColor(R.color.color_383838))
                }
                R.id.rb_ts -> {
                    (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(resources.getColor(R.color.color_383838))
                    (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                }
                R.id.rb_gz -> {
                    (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(resources.getColor(R.color.color_383838))
                    (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                }
                R.id.rb_jy -> {
                    (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(resources.getColor(R.color.color_383838))
                    (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                    (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(resources.getColor(R.color.color_888888))
                }
            }
        }
        (findCachedView(R.id.et_idea) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Reads the length from the EditText rather than from s, so the toast appears on every
            // change while the text is 200 characters or more and repeats with each further edit
            // at the limit. It only warns and doesn't shorten the text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if ((findCachedView(R.id.et_idea) as EditText).text.length >= 200) {
                    ToastUtils.showShort("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        (findCachedView(R.id.tv_commit) as TextView).setOnClickListener{
            // Rejects anything that isn't 11 characters matching isMobileNO, e.g. "13812345678"
            // passes while "12812345678" fails on its second digit. This check runs first, so an
            // empty form gets the phone message rather than the content message.
            if ((findCachedView(R.id.et_phone) as EditText).text.toString().length != 11 || !isMobileNO((findCachedView(R.id.et_phone) as EditText).text.toString())) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener
            }
            // trim { it <= ' ' } strips spaces and control characters from both ends. The phone
            // has already passed the first check here, so in practice this message appears when
            // the feedback text is empty or only whitespace.
            if (StringUtils.isSpace((findCachedView(R.id.et_idea) as EditText).text.toString().trim { it <= ' ' }) || StringUtils.isSpace((findCachedView(R.id.et_phone) as EditText).text.toString().trim { it <= ' ' }) || (findCachedView(R.id.et_phone) as EditText).text.toString().length != 11) {
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }
            // This handler does nothing more with the entered text than show the success toast and
            // close the screen.
            ToastUtils.showShort("提交成功")
            finish()
        }
        (findCachedView(R.id.tv_lxkf) as TextView).setOnClickListener{showContactDialog()}
    }

    /**
     * Created on first use and kept for the activity's life, so repeated taps on the contact link
     * reuse one Dialog.
     */
    private var contactDialog : Dialog? = null
    private fun showContactDialog() {
        if (contactDialog == null){
            contactDialog = Dialog(this, R.style.DialogTheme2)
        }
        // setContentView and all listeners are applied on every call, replacing the previous
        // content and handlers of the reused dialog.
        contactDialog?.let {
            it.setContentView(R.layout.dialog_kf)
            val kf2 = it.findViewById<TextView>(R.id.tv_kf2)!!
            kf2.text = "1234567890"
            it.findViewById<View>(R.id.iv_fock)!!.setOnClickListener{ _ -> it.dismiss() }
            it.findViewById<View>(R.id.tv_copy)!!.setOnClickListener { _ ->
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                ClipData.newPlainText("Label", "1234567890").also {
                    cmb.setPrimaryClip(it)
                }
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
                // This it is the dialog again; the clip's it was only in scope inside also.
                it.dismiss()
            }
            it.setCanceledOnTouchOutside(true)
            it.show()
        }
    }

    /**
     * Returns true only for exactly 11 digits made of a 1, then a digit from 3 to 9, then nine
     * more digits, e.g. "15912345678". A null argument makes Pattern.matcher throw, the empty
     * catch swallows it, and the result stays false.
     */
    fun isMobileNO(mobileNums: String?): Boolean {
        var flag =  false
        try{
            val regex = "^1[3-9]\\d{9}$"
            val p = Pattern.compile(regex)
            val m: Matcher = p.matcher(mobileNums)
            flag = m.matches()
        }catch (e: java.lang.Exception){
        }
        return flag
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Only non-null lookups are cached, so an id missing from the layout is searched again on each
     * call and returns null, which the casts at the call sites then turn into an exception.
     */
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
}
