/*
 * Binds course videos from HostIsFree to item_mf. Each row shows plate name, course name, lesson
 * count, and current and original prices each prefixed with ￥, and passes the vertical image to
 * ImageUtils.loadRoundImg.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.HostIsFree
import com.mirorix.calligraphy.utils.ImageUtils

class Host1Adapter : BaseQuickAdapter<HostIsFree.VideoListBean, BaseViewHolder>(R.layout.item_mf){

    override fun convert(helper: BaseViewHolder, item: HostIsFree.VideoListBean) {

        helper.setText(R.id.tv_title,item.plateName)
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_number,"共"+item.videoNum+"课")
        // Prices are joined as they come, with no getTowDot formatting as in the category
        // adapters.
        helper.setText(R.id.tv_price,"￥"+item.presentPrice)
        helper.setText(R.id.tv_price_2,"￥"+item.originalPrice)
        val img = helper.getView<ImageView>(R.id.iv_img)
        ImageUtils.loadRoundImg(context, item.imageVertical, img, 10, 10, 10, 10)


        // The iv_buy11 and tv_buy11 pair is shown only for a non-null, non-empty
        // buyOneGetOneFreeList and is removed otherwise.
        if (item.buyOneGetOneFreeList!=null&&item.buyOneGetOneFreeList.size>0){
            helper.setGone(R.id.iv_buy11,false)
            helper.setGone(R.id.tv_buy11,false)
        }else{
            helper.setGone(R.id.iv_buy11,true)
            helper.setGone(R.id.tv_buy11,true)
        }


    }
}
