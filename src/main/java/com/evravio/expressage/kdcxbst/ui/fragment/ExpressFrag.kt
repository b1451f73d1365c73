/*
 * Shows the saved query results from ExpressRepository under five status tabs and opens
 * ExpressDetailActivity for a tapped row. Every change goes through updateList, which rereads the
 * repository, replaces the visible list for the tab in selectedIndex and recounts all tabs; tab
 * clicks, swipe deletions and onResume all call it. The tab beans in tabAdapter act as shared
 * state: their isSelect flags and counts are changed in place and then redrawn. initView must run
 * before updateList, and the fragment lifecycle ensures this because onViewCreated comes before
 * onResume.
 */
package com.evravio.expressage.kdcxbst.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.ExpressStateBean
import com.evravio.expressage.kdcxbst.bean.Result
import com.evravio.expressage.kdcxbst.ui.acvitity.ExpressDetailActivity
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.android.synthetic.main.frag_express.*
import unnamed.*

class ExpressFrag : BaseFragment() {

    // Index of the selected status tab. 0 shows every result; 1 to 4 show only results whose
    // deliverystatus equals the index.
    private var selectedIndex = 0

    // Created in initView. updateList dereferences it with !!, which holds because initView runs
    // before the first onResume.
    private var tabAdapter: StatusTabAdapter? = null

    // Holds the list that updateList last set, so a row position indexes the filtered list of the
    // selected tab.
    private var mailAdapter: ExpressAdapter? = null

    override fun getLayoutId(): Int = R.layout.frag_express

    override fun initView() {
        StatusBarHelper.adjustTopBar(requireActivity(), rcv_sub)
        // Horizontal, so the five tabs form one scrolling row.
        rcv_sub.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter = StatusTabAdapter()
        rcv_sub.adapter = tabAdapter
        val listStatus = ArrayList<ExpressStateBean>()
        // Tab order is load-bearing: each tab's index is the deliverystatus value it filters on.
        // Counts start at 0 and are filled in by updateList.
        listStatus.add(ExpressStateBean("全部", 0, true))
        listStatus.add(ExpressStateBean("运输中", 0, false))
        listStatus.add(ExpressStateBean("派送中", 0, false))
        listStatus.add(ExpressStateBean("已签收", 0, false))
        listStatus.add(ExpressStateBean("派送失败", 0, false))
        tabAdapter?.setNewData(listStatus)
        tabAdapter?.setOnItemClickListener { adapter, view, position -> onStatusTabClick(adapter, view, position) }

        rcv_fastmail.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(8f)))
        rcv_fastmail.layoutManager = LinearLayoutManager(requireActivity())
        // Every row gets the same delete item, and the position argument is not used.
        rcv_fastmail.setSwipeMenuCreator { leftMenu, rightMenu, position -> createSwipeMenu(leftMenu, rightMenu, position) }
        rcv_fastmail.setOnItemMenuClickListener { menuBridge, position -> onDeleteMenuClick(menuBridge, position) }
        mailAdapter = ExpressAdapter()
        rcv_fastmail.adapter = mailAdapter
        // The empty view shows whenever the selected tab has no matching results, for example tab
        // 4 when no delivery has failed.
        mailAdapter?.setEmptyView(R.layout.empty_view)
        mailAdapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        mailAdapter?.setOnItemChildClickListener { adapter, view, position -> onItemRequestClick(adapter, view, position) }
    }

    override fun initListeners() {
    }

    private fun onStatusTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because initView gave this adapter a list of ExpressStateBean.
        val subStates = adapter.data as MutableList<ExpressStateBean>
        val state = subStates[position]
        // Tapping the tab that is already selected does nothing, so the list is not reloaded or
        // scrolled.
        if (state.isSelect) return
        // Clearing every flag before setting one keeps exactly one tab selected.
        subStates.forEach { e -> e.isSelect = false }
        subStates[position].isSelect = true
        // A full refresh is needed because two tabs changed: the old selection and the new one.
        adapter.notifyDataSetChanged()
        // Stored so that deletions and onResume reload the same tab.
        selectedIndex = position
        updateList(position)

        // Returns to the top, since the new list may be shorter than the old scroll offset.
        rcv_fastmail.scrollToPosition(0)
    }

    private fun createSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        // The delete button fills the row's height.
        val deleteItem = SwipeMenuItem(requireActivity())
                .setBackground(R.drawable.shape_ff5f4b_10)
                .setText("删除")
                .setTextSize(12)
                .setTextTypeface(Typeface.DEFAULT_BOLD)
                .setTextColor(resources.getColor(R.color.color_white))
                .setWidth(SizeUtils.dp2px(50f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the right menu gets an item; the left menu stays empty.
        rightMenu.addMenuItem(deleteItem)
    }

    private fun onDeleteMenuClick(menuBridge: SwipeMenuBridge, position: Int) {
        // The position is the row index in mailAdapter's current list, which may be filtered.
        val result = mailAdapter?.getItem(position)
        // The result is removed from the repository before its row is removed, so the reload below
        // no longer returns it.
        ExpressRepository.delete(result!!)
        // removeAt drops the row from mailAdapter's data at once; updateList then replaces that
        // data with a fresh read.
        mailAdapter?.removeAt(position)
        // Reloads so the tab counts drop to match the deletion.
        updateList(selectedIndex)

        // Closes the swiped-open menu once the delete is done.
        menuBridge.closeMenu()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because updateList only gives mailAdapter lists of Result.
        val result = adapter.getItem(position) as Result
        openDetail(result.number)
    }

    private fun onItemRequestClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val result = adapter.getItem(position) as Result
        // A child-view click opens the same detail screen, but with needReq set to true.
        openDetail(result.number, true)
    }

    // Replaces the visible list and recounts all five tabs from one repository read. This assumes
    // the tab list has exactly five entries, indexed 0 to 4.
    private fun updateList(position: Int){
        // One read serves both the list and the counts, so they always agree.
        val allList = ExpressRepository.getAllResults()
        // Example: with statuses [1, 3, 3], tab 0 shows all three results and tab 3 shows the two
        // with status 3.
        if(position == 0){
            mailAdapter?.setNewData(allList)
        }else{
            val matches = allList.filter { result -> result.deliverystatus == position }
            mailAdapter?.setNewData(matches.toMutableList())
        }

        // The counts are written into the same beans the tab adapter shows, so the
        // notifyDataSetChanged below redraws them.
        val subs = tabAdapter!!.data
        subs[0].count = allList.size
        // Example: statuses [1, 1, 3] give counts 3, 2, 0, 1, 0.
        var matchs = allList.filter { result -> result.deliverystatus == 1 }
        subs[1].count = matchs.size
        matchs = allList.filter { result -> result.deliverystatus == 2 }
        subs[2].count = matchs.size
        matchs = allList.filter { result -> result.deliverystatus == 3 }
        subs[3].count = matchs.size
        matchs = allList.filter { result -> result.deliverystatus == 4 }
        subs[4].count = matchs.size
        tabAdapter?.notifyDataSetChanged()
    }

    // needReq defaults to false. number may be null, since Result.number is nullable, and it is
    // passed on as it is.
    private fun openDetail(number: String?, needReq: Boolean = false) {
        startActivity(Intent(requireActivity(), ExpressDetailActivity::class.java)
                .putExtra("number", number)
                .putExtra("needReq", needReq))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The list is first filled here, not in initView. This also picks up changes made while
        // another screen was open.
        updateList(selectedIndex)
    }
}
