/*
 * Binds each delivery-state tab to a label and colour.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.ExpressStateBean

/** The state tabs: name and count, the chosen one in the accent colour. */
class StatusTabAdapter : BaseQuickAdapter<ExpressStateBean, BaseViewHolder>(R.layout.item_status_tab) {
    override fun convert(holder: BaseViewHolder, item: ExpressStateBean) {
        // The colour is resolved from resources each time a row is bound, so a changed isSelect
        // shows once the row is bound again.
        val color = context.resources.getColor(if (item.isSelect) R.color.color_accent else R.color.color_888888)
        // A tab named X with a count of 3 reads "X(3)".
        holder.setText(R.id.tv_tab_name, "${item.name}(${item.count})").setTextColor(R.id.tv_tab_name, color)
    }
}
