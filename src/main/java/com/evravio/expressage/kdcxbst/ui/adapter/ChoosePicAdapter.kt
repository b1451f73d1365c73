/*
 * Shows picture thumbnails that Glide loads from each item's url, and tracks chosen pictures by
 * adapter position in a set. setChoose and clearChoose only change the set; they notify nothing,
 * so callers must refresh the list to see the marks. Taps on the picture arrive as child clicks.
 */
package com.evravio.expressage.kdcxbst.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.expressage.kdcxbst.R
import com.evravio.expressage.kdcxbst.bean.PhotoChoosePicBean

/** Grid of pictures; a chosen picture shows its mark selected. */
class ChoosePicAdapter(private val mContext: Context, list: MutableList<PhotoChoosePicBean>) :
    BaseQuickAdapter<PhotoChoosePicBean, BaseViewHolder>(R.layout.item_choose_pic, list) {

    private val chosen = mutableSetOf<Int>()

    init {
        addChildClickViewIds(R.id.iv_choose_pic)
    }

    fun setChoose(position: Int, choose: Boolean) {
        if (choose) chosen.add(position) else chosen.remove(position)
    }

    fun clearChoose() {
        chosen.clear()
    }

    override fun convert(holder: BaseViewHolder, item: PhotoChoosePicBean) {
        Glide.with(mContext).load(item.url).into(holder.getView<ImageView>(R.id.iv_choose_pic))
        // Compares the holder's layoutPosition with the set; for example, row 3 shows selected
        // after setChoose(3, true).
        holder.getView<ImageView>(R.id.iv_choose_state).isSelected = holder.layoutPosition in chosen
    }
}
