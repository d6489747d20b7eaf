/*
 * Binds search result rows with name, lesson count, price with a ￥ prefix, view count and vertical
 * image. The buy-one-get-one badge and its text appear only when buyOneGetOneFreeList holds at
 * least one entry.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.SearchContentBean
import com.mirorix.calligraphy.utils.ImageUtils

class SearchContentAdapter : BaseQuickAdapter<SearchContentBean.ListBean, BaseViewHolder>(R.layout.item_cotent_fragment_right) {

    override fun convert(helper: BaseViewHolder, item: SearchContentBean.ListBean) {

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_number, "共" + item.videoNum + "课")
        helper.setText(R.id.tv_price,  "￥"+item.presentPrice.toString())
        helper.setText(R.id.tv_see_number, "" + item.learnPeople.toString() + "人次")
        ImageUtils.loadImg(context, item.imageVertical, helper.getView(R.id.iv_img))
        // A null list and an empty list both hide the badge, so a recycled row never keeps a badge
        // from an earlier item.
        if (item.buyOneGetOneFreeList != null && item.buyOneGetOneFreeList.size > 0) {
            helper.setGone(R.id.iv_buy11, false)
            helper.setGone(R.id.tv_buy11, false)
        } else {
            helper.setGone(R.id.iv_buy11, true)
            helper.setGone(R.id.tv_buy11, true)
        }
    }
}
