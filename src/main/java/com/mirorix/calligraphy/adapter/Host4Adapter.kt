/*
 * Binds HostIsFree course items to item_host4. Each row shows name, lesson count as 共N课, plate
 * name in tv_type, ￥ current price, learner count as N人次, and the vertical image through
 * ImageUtils.loadRoundImg.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.HostIsFree
import com.mirorix.calligraphy.utils.ImageUtils

class Host4Adapter : BaseQuickAdapter<HostIsFree.VideoListBean, BaseViewHolder>(R.layout.item_host4){
    override fun convert(helper: BaseViewHolder, item: HostIsFree.VideoListBean) {

        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_number,"共"+item.videoNum+"课")
        helper.setText(R.id.tv_type,item.plateName)
        helper.setText(R.id.tv_price,"￥"+item.presentPrice)
        helper.setText(R.id.tv_see_number,item.curriculumLearnPeople+"人次")

        val img = helper.getView<ImageView>(R.id.iv_img)
        ImageUtils.loadRoundImg(context, item.imageVertical, img,10,10,10,10)

        // iv_buy11 and tv_buy11 become visible only when buyOneGetOneFreeList exists and has
        // entries. Otherwise setGone removes both from the layout.
        if (item.buyOneGetOneFreeList!=null&&item.buyOneGetOneFreeList.size>0){
            helper.setGone(R.id.iv_buy11,false)
            helper.setGone(R.id.tv_buy11,false)
        }else{
            helper.setGone(R.id.iv_buy11,true)
            helper.setGone(R.id.tv_buy11,true)
        }

    }

}
