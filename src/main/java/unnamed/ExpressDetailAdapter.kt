/*
 * Shows one shipment's traces, each as a time and a status row, in the order the caller passes
 * them to setItems.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.Trace

/** The traces of one shipment, newest first. */
class ExpressDetailAdapter : BaseQuickAdapter<Trace, BaseViewHolder>(R.layout.item_express_detail) {
    fun setItems(items: List<Trace>?) = setList(items)

    override fun convert(holder: BaseViewHolder, item: Trace) {
        holder.setText(R.id.tv_time, item.time).setText(R.id.tv_status, item.status)
    }
}
