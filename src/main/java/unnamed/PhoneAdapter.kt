/*
 * Binds each carrier to a row of item_phone, with its logo loaded by Glide, its name and its phone
 * number. Taps on iv_call reach the child-click listener set by the screen.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.ExpressCallBean

/** Carriers' phone numbers; the iv_call view dials. */
class PhoneAdapter : BaseQuickAdapter<ExpressCallBean, BaseViewHolder>(R.layout.item_phone) {
    init {
        // Without this registration, iv_call taps would not reach the child-click listener.
        addChildClickViewIds(R.id.iv_call)
    }

    override fun convert(holder: BaseViewHolder, item: ExpressCallBean) {
        Glide.with(context).load(item.logo).into(holder.getView<ImageView>(R.id.iv_logo))
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_phone, item.phoneNumber)
    }
}
