/*
 * Main query screen. A tracking number is typed into the box, read by ScanActivity, or decoded
 * from a picture chosen in SelectPictureActivity, and then sent to MainViewModel.requestExpress.
 * The view model answers through expressLiveData into handleState, which saves the result in
 * ExpressRepository and opens ExpressDetailActivity, or shows ErrorDialog on failure. Scanning and
 * picking first go through ImagePicker.request with a permission request code, then start an
 * activity whose answer returns through onActivityResult under a separate result code. The list
 * below shows saved results with deliverystatus 2 and is reloaded from the repository on every
 * resume.
 */
package com.evravio.expressage.kdcxbst.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Vibrator
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.ExpressBean
import com.evravio.expressage.kdcxbst.bean.Result
import com.evravio.expressage.kdcxbst.bean.UIState
import com.evravio.expressage.kdcxbst.ui.acvitity.ExpressDetailActivity
import com.evravio.expressage.kdcxbst.ui.acvitity.MineFrag
import com.evravio.expressage.kdcxbst.ui.acvitity.ScanActivity
import com.evravio.expressage.kdcxbst.ui.acvitity.SelectPictureActivity
import kotlinx.android.synthetic.main.frag_main.*
import unnamed.*

class MainFrag : BaseVMFragment<MainViewModel>() {
    
    // Created in initView. refreshDeliveredList uses safe calls, so it does nothing if it runs
    // before then.
    var expressAdapter: ExpressAdapter? = null
    
    override fun getLayoutId(): Int = R.layout.frag_main
    
    override fun observeState() {
        // The first getViewModel call builds the view model. LiveData then delivers each answer to
        // handleState only while the fragment is at least started.
        getViewModel().expressLiveData.observe(this) { state ->
            handleState(state)
        }
        
    }
    
    override fun initView() {
    
    
        StatusBarHelper.adjustTopBar(requireActivity(), rl_top)
        initClickListeners()
        // SizeUtils.dp2px turns 8 dp into pixels for the screen's density, for example 24 px at
        // density 3.
        rcv_fastmail.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(8f)))
        rcv_fastmail.layoutManager = LinearLayoutManager(requireActivity())
        expressAdapter = ExpressAdapter()
        rcv_fastmail.adapter = expressAdapter
        expressAdapter!!.setEmptyView(R.layout.empty_view)
        expressAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
            
        }
        expressAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemRequested(adapter, view, position)
        }
        
    }
    
    // Example: saved results with statuses [2, 3, 2] give two rows here, in repository order.
    fun refreshDeliveredList() {
        // 只显示 deliverystatus 为 2 的记录
        val list = ExpressRepository.getAllResults()
            .filter { it.deliverystatus == 2 }
        
        // An empty filtered list shows the empty view set in initView.
        expressAdapter?.setNewData(list.toMutableList())
    }
    
    // Each button goes through ClickHelper, so a second tap on it within 500 ms is dropped.
    private fun initClickListeners() {
        // 设置按钮
        ClickHelper.setOnClick(iv_setting) {
            startActivity(Intent(requireActivity(), MineFrag::class.java))
        }
        
        // 查询按钮
        ClickHelper.setOnClick(tv_query) {
            // Only a zero-length number is rejected here; whitespace-only text is still queried.
            if (edt_fastmail_number.text.toString().length == 0) {
                ToastUtils.showShort("请输入快递单号")
            } else {
                // The answer arrives later through expressLiveData, not as a return value.
                getViewModel().requestExpress(edt_fastmail_number.text.toString())
            }
        }
        
        // 扫码
        ClickHelper.setOnClick(iv_xcsmmd) {
            // REQUEST_CODE_CAMERA only labels the permission request; the scanner's answer returns
            // under REQUEST_CODE_SCAN.
            ImagePicker.request(
                requireActivity(),
                REQUEST_CODE_CAMERA,
                ImagePicker.getScanPermissions()
            ) {
                // The scanner starts only from the callback that ImagePicker.request runs.
                startActivityForResult(
                    Intent(requireActivity(), ScanActivity::class.java),
                    REQUEST_CODE_SCAN
                )
            }
        }
        
        // 选择图片
        ClickHelper.setOnClick(iv_sbtptxm) {
            ImagePicker.request(
                requireActivity(), REQUEST_CODE_PICK, ImagePicker.getPickPermissions()
            ) {
                // The chosen picture comes back to onActivityResult under REQUEST_CODE_PICTURE,
                // where its barcode is decoded.
                startActivityForResult(
                    Intent(requireActivity(), SelectPictureActivity::class.java),
                    REQUEST_CODE_PICTURE
                )
            }
        }
        
        // 备案信息
        ll_beian.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ClickHelper.setOnClick(ll_beian) {
            // The address is not one of the agreement keys, so BrowserActivity loads it as a web
            // page with the given title.
            BrowserHelper.open(
                requireContext(),
                "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                "备案"
            )
        }
    }
    
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val result = adapter.getItem(position) as Result
        startActivity(
            Intent(requireActivity(), ExpressDetailActivity::class.java).putExtra(
                "number", result.number
            ).putExtra("needReq", false)
        )
    }
    
    // A child-view click opens the detail screen with needReq set to true. A whole-row click
    // passes false.
    private fun onItemRequested(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val result = adapter.getItem(position) as Result
        startActivity(
            Intent(requireActivity(), ExpressDetailActivity::class.java).putExtra(
                "number", result.number
            ).putExtra("needReq", true)
        )
    }
    
    // On error nothing is saved; otherwise a null data value is ignored.
    private fun handleState(state: UIState<ExpressBean>) {
        
        if (state.onError) {
            // A new ErrorDialog is shown for each error state delivered.
            ErrorDialog(requireActivity()).show()
        } else {
            state.data?.let { bean ->
                ExpressRepository.saveResult(bean.result!!)
                // The result is saved before the detail screen opens, so it is already in the
                // repository when this list and ExpressFrag reload on resume.
                startActivity(
                    Intent(requireActivity(), ExpressDetailActivity::class.java).putExtra(
                        "number", bean.result!!.number
                    ).putExtra("needReq", false)
                )
            }
        }
    }
    
    // The value that the dialog's confirm listener receives goes to requestExpress, and the answer
    // later reaches handleState.
    private fun showConfirmDialog(number: String) {
        val dialog = InputDialog(requireActivity(), number, true)
        dialog.setOnConfirmListener { value ->
            getViewModel().requestExpress(value)
        }
        dialog.show()
    }
    
    private fun vibrate() {
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        
        vibrator.vibrate(200)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        when {
            // Both the request code and RESULT_OK must match, so a cancelled scan or pick does
            // nothing.
            requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK -> {
                // A scanned number goes to the confirm dialog. An empty or missing one opens a
                // blank InputDialog for manual entry.
                data?.run { getStringExtra("scanResult").orEmpty() }?.let { number ->
                    
                    number.takeIf { it.isNotEmpty() }?.run {
                        showConfirmDialog(number)
                    } ?: run {
                        // This blank dialog gets no confirm listener, unlike the one built in
                        // showConfirmDialog.
                        InputDialog(requireActivity(), "", false).show()
                    }
                    
                }
            }
            requestCode == REQUEST_CODE_PICTURE && resultCode == Activity.RESULT_OK -> {
                // The picture's URI is read from the imageUri extra and handed to
                // ImageUtils.decodeBarcode as a string.
                data?.run { getStringExtra("imageUri").toString() }?.let { uri ->
                    val number = ImageUtils.decodeBarcode(uri)
                    // The device vibrates once the image is processed, whether or not a number was
                    // found.
                    vibrate()
                    // A null or empty number opens a blank InputDialog. Otherwise the found number
                    // is offered for confirmation.
                    if (number == null || number.isEmpty()) {
                        InputDialog(requireActivity(), "", false).show()
                    } else {
                        showConfirmDialog(number)
                    }
                    
                }
            }
        }
    }
    
    companion object {
        private const val REQUEST_CODE_CAMERA = 1
        private const val REQUEST_CODE_PICK = 2
        /**
         * Result request codes are kept apart from the permission request codes 1 and 2, so
         * onActivityResult never confuses them.
         */
        private const val REQUEST_CODE_SCAN = 1001
        private const val REQUEST_CODE_PICTURE = 1002
    }
    
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up results saved by handleState or changed on other
        // screens once the user returns.
        refreshDeliveredList()
    }
    
    // Called once, lazily, through getViewModel. ViewModelProvider keeps the same instance in this
    // fragment's store across configuration changes.
    override fun initViewModel(): MainViewModel {
        // Passing the fragment as owner scopes the view model to this fragment rather than the
        // activity.
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }
}
