/*
 * Binds course entries from PlateAllDataBean to the right-hand list: name, lesson count as 共N课, ￥
 * price via getTowDot, learner count and vertical image. Each row also shows a buy-one-get-one
 * badge and a check icon, both driven by the item's own data.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.PlateAllDataBean
import com.mirorix.calligraphy.utils.ImageUtils
import com.mirorix.calligraphy.utils.getTowDot

class CotentFragmentRightAdapter: BaseQuickAdapter<PlateAllDataBean.ListBean, BaseViewHolder>(R.layout.item_cotent_fragment_right) {
    override fun convert(helper: BaseViewHolder, item: PlateAllDataBean.ListBean) {
        helper.setText(R.id.tv_name,item.name)
        helper.setText(R.id.tv_number,"共"+item.videoNum+"课")
       helper.setText(R.id.tv_price, "￥"+getTowDot(item.presentPrice))
        helper.setText(R.id.tv_see_number,item.learnPeople+"人次")
        ImageUtils.loadImg(context,item.imageVertical, helper.getView<ImageView>(R.id.iv_img))

        // The iv_buy11 and tv_buy11 badge pair appears only when buyOneGetOneFreeList is non-null
        // with at least one entry. Both branches set visibility, so recycled rows stay correct.
        if (item.buyOneGetOneFreeList!=null&&item.buyOneGetOneFreeList.size>0){
            helper.setGone(R.id.iv_buy11,false)
            helper.setGone(R.id.tv_buy11,false)
        }else{
            helper.setGone(R.id.iv_buy11,true)
            helper.setGone(R.id.tv_buy11,true)
        }

        // isCheck picks ic_circle for selected rows and ic_unchecked_ for the rest.
        if (item.isCheck) {
            helper.getView<ImageView>(R.id.iv_check)
                .setImageDrawable(context.getDrawable(R.drawable.ic_circle))
        } else {
            helper.getView<ImageView>(R.id.iv_check)
                .setImageDrawable(context.getDrawable(R.drawable.ic_unchecked_))
        }
    }
}
