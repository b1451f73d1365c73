/*
 * Lets the user pick one picture from a four-column grid and returns its path to the caller.
 * initData collects the view model's picture state flow, which shows or hides a loading dialog
 * and, when a file list arrives, builds a ChoosePicAdapter and wires its span sizes and tap
 * handling through initAdapter. Taps keep at most one selection, held in choosePicture,
 * chooseOnePicUrlList and the adapter's own choose state. These three must be cleared together.
 * confirmChoice hands the selected path back as the activity result.
 */
package com.evravio.expressage.kdcxbst.ui.acvitity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.PhotoChoosePicBean
import com.evravio.expressage.kdcxbst.common.base.BaseVMActivity
import com.evravio.expressage.kdcxbst.dialog.LodingDialog
import unnamed.PictureModel
import com.evravio.expressage.kdcxbst.ui.adapter.ChoosePicAdapter
import kotlinx.android.synthetic.main.activity_choose_picture.*
import kotlinx.coroutines.launch
import unnamed.ClickHelper
import unnamed.StatusBarHelper

class SelectPictureActivity: BaseVMActivity<PictureModel>() {

    /**
     * Null until the first emission that carries picFiles. It is created in initData, so
     * initAdapter must run only after it is set.
     */
    var choosePicAdapter: ChoosePicAdapter? = null

    var lodingDialog: LodingDialog? = null

    //选中的照片位置
    var choosePicture: MutableMap<Int, Boolean> = mutableMapOf()

    //最终选择的照片路径
    val chooseOnePicUrlList: MutableList<String> = mutableListOf()



    private fun initListeners() {
        iv_close.setOnClickListener {
            this@SelectPictureActivity.finish()
        }
        ClickHelper.setOnClick(tv_sure, object : ClickHelper.OnClickCallback {
            override fun onClick() {
                confirmChoice()
            }
        })
    }

    /**
     * Sends back only the first path, under the "imageUri" extra with RESULT_OK. With an empty
     * list it shows a toast and the activity stays open.
     */
    private fun confirmChoice() {
        if (chooseOnePicUrlList.size > 0) {
            val intent = Intent()
            intent.putExtra("imageUri", chooseOnePicUrlList[0])

            setResult(Activity.RESULT_OK, intent)
            this@SelectPictureActivity.finish()
        } else {
            ToastUtils.showShort("未选择照片")
        }
    }

    /**
     * 适配器监听
     */
    @SuppressLint("CheckResult")
    private fun initAdapter() {
        // Splits the grid's 4 spans per row: view type 2 takes 3 spans, while type 1 and any other
        // type take 1.
        choosePicAdapter!!.setGridSpanSizeLookup(object : GridSpanSizeLookup {
            override fun getSpanSize(
                gridLayoutManager: GridLayoutManager,
                viewType: Int,
                position: Int
            ): Int {
                return when (viewType) {
                    1 -> { 1 }
                    2 -> { 3 }
                    else -> { 1 }
                }

            }
        })
        choosePicAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as PhotoChoosePicBean
            when (view.id) {
                R.id.iv_choose_pic -> {//选泽照片
                    // Tapping the cell that is already selected deselects it and leaves nothing
                    // chosen. Tapping another cell clears the old choice first, so at most one
                    // picture is selected at a time.
                    if (choosePicture.containsKey(position)) {
                        //如果已经被选择,则取消选择
                        choosePicture.clear()
                        choosePicAdapter!!.clearChoose()
                        chooseOnePicUrlList.clear()
                        // Only this cell's view changed, so refreshing this one item is enough.
                        adapter.notifyItemChanged(position)
                    } else {
                        //未被选择的话,清空后选择当前照片
                        choosePicture.clear()
                        choosePicAdapter!!.clearChoose()
                        chooseOnePicUrlList.clear()
                        choosePicture[position] = true
                        chooseOnePicUrlList.add(bean.url!!)
                        choosePicAdapter!!.setChoose(position, true)
                        // Refreshes everything because the previously selected cell, whose
                        // position is not tracked here, must also redraw as unselected.
                        adapter.notifyDataSetChanged()
                    }
                }

            }

        }
    }

    override fun getLayoutId() = R.layout.activity_choose_picture
    override fun initData() {

        lodingDialog = LodingDialog(this)

        lifecycleScope.launch {
            // Each emission shows or dismisses the loading dialog according to isLoading. An
            // emission with non-null picFiles replaces the adapter with a new one and reattaches
            // its span lookup and listeners.
            getViewModel()!!.picStateFlow.collect {
                it.apply {
                    if (isLoading) {
                        lodingDialog!!.show()
                    } else {
                        lodingDialog!!.dismiss()
                    }
                    picFiles?.let {
                        choosePicAdapter = ChoosePicAdapter(this@SelectPictureActivity, it)
                        rv.adapter = choosePicAdapter
                        initAdapter()
                    }
                }

            }
        }
    }

    override fun initView() {
        StatusBarHelper.adjustTopBar(this, rl)
        initStatusBar()
        initListeners()
        // Four columns, which the span lookup in initAdapter divides among item types.
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = gridLayoutManager
        // With no item animator, the notify calls redraw cells at once, without change animations.
        rv.itemAnimator = null

    }

    override fun initViewModel(): PictureModel {
        return ViewModelProvider(this).get(PictureModel::class.java)
    }

}
