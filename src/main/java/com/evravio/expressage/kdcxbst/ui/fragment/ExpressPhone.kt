/*
 * Lists the courier companies from ExpressCompanies.COMPANIES. Tapping a row's child view opens
 * the phone dialer with that company's number filled in. The adapter is created lazily, and its
 * data is set once in initView.
 */
package com.evravio.expressage.kdcxbst.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.ExpressCallBean
import kotlinx.android.synthetic.main.frag_express_phone.*
import unnamed.*

class ExpressPhone : BaseFragment() {
    // lazy creates one adapter per fragment instance and reuses it if the view is rebuilt.
    val phoneAdapter by lazy { PhoneAdapter() }

    override fun getLayoutId(): Int = R.layout.frag_express_phone

    override fun initView() {
        StatusBarHelper.adjustTopBar(requireActivity(), iv_phone_bg)
        val manager = LinearLayoutManager(requireContext())
        rv_phone.layoutManager = manager
        rv_phone.adapter = phoneAdapter
        // setNewData installs ExpressCompanies.COMPANIES once, and the list is never reloaded.
        phoneAdapter.setNewData(ExpressCompanies.COMPANIES)
        // Only a child view in the row, not the whole row, starts dialing.
        phoneAdapter.setOnItemChildClickListener { baseAdapter, _, position ->
            val bean = baseAdapter.getItem(position) as ExpressCallBean
            dial(bean.phoneNumber)
        }
    }

    override fun initListeners() {
    }

    // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
    // number goes into the tel: URI as given.
    private fun dial(number: String) {
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        // startActivity throws ActivityNotFoundException when no app on the device handles
        // ACTION_DIAL.
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
