/*
 * Binds each saved query result to a row of item_express. It loads the logo with Glide, shows name
 * and number, shows the status of the first trace, and maps deliverystatus to a label. Taps on
 * tv_refresh reach the adapter's child-click listener, which the screen sets.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.Result

/** Saved results: carrier logo and name, number, latest trace and state; tv_refresh asks for a fresh request. */
class ExpressAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.item_express) {
    init {
        // Without this registration, taps on tv_refresh would not reach the child-click listener.
        addChildClickViewIds(R.id.tv_refresh)
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_logo))
        holder.setText(R.id.tv_name, item.typename)
            .setText(R.id.tv_number, item.number)
            .setText(R.id.tv_trace, item.list?.firstOrNull()?.status)
            .setText(R.id.tv_state, STATES.getOrElse(item.deliverystatus) { "" })
    }

    companion object {
        /**
         * Indexed by deliverystatus. For example, 3 gives "已签收"; 0, a negative value or anything
         * past 4 gives "", because of getOrElse.
         */
        private val STATES = listOf("", "运输中", "派送中", "已签收", "派送失败")
    }
}
