/*
 * Binds the list of gifted courses attached to a video detail, showing name, info text, price with
 * a ￥ prefix, view count and a cover with all four corners rounded at 10.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.VideoDetialsBean
import com.mirorix.calligraphy.utils.ImageUtils

//赠送的
class VideoZSAdapter : BaseQuickAdapter<VideoDetialsBean.BuyOneGetOneFreeListBean, BaseViewHolder>(R.layout.item_video_z_s) {

    override fun convert(helper: BaseViewHolder, item: VideoDetialsBean.BuyOneGetOneFreeListBean) {

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_info, item.info)
        helper.setText(R.id.tv_price, "￥" + item.presentPrice)
        helper.setText(R.id.tv_see_number, "" + item.learnPeople.toString() + "人次")

        ImageUtils.loadRoundImg(context, item.imageVertical, helper.getView<ImageView>(R.id.iv_img), 10, 10, 10, 10)
    }

}
