/*
 * Shows product rows from ShiWuBean in item_shiwu_list: name, ￥ price formatted through getTowDot,
 * order count, spec and image. The layout also carries total, buy, type, count and plus/minus
 * controls and a check icon, and this adapter hides every one of them on each bind.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.ShiWuBean
import com.mirorix.calligraphy.utils.ImageUtils
import com.mirorix.calligraphy.utils.getTowDot

/**
 * isShow is true unless the caller passes otherwise, and it decides whether the order-count text
 * is visible.
 */
class CotentFragmentRight2Adapter(
    private val isShow: Boolean = true,
) :
    BaseQuickAdapter<ShiWuBean.ListBean, BaseViewHolder>(R.layout.item_shiwu_list) {
    override fun convert(helper: BaseViewHolder, item: ShiWuBean.ListBean) {

        helper.setText(R.id.tv_name, item.productName)
        helper.setText(R.id.tv_price, "￥"+ getTowDot(item.skuPrice))
        helper.setText(R.id.tv_see_number, item.orderCount + "人次")
        helper.setVisible(R.id.tv_see_number, isShow)
        ImageUtils.loadImg(
            context,
            item.url,
            helper.getView<ImageView>(R.id.iv_img)
        )

        helper.setText(R.id.tv_guige,"规格："+item.skuName)
        // The spec line is hidden when skuName is null or empty.
        helper.setVisible(R.id.tv_guige,!item.skuName.isNullOrEmpty())

        helper.setBackgroundColor(R.id.rl_bg, ContextCompat.getColor(context, R.color.translucent))

        helper.setVisible(R.id.tv_zong_price, false)
        helper.setVisible(R.id.tv_buy, false)
        helper.setVisible(R.id.tv_type, false)
        helper.setVisible(R.id.tv_by_count, false)
        helper.setVisible(R.id.ll_jia_jian, false)
        // setGone removes iv_check from the layout, unlike the setVisible(false) calls above,
        // which keep the space.
        helper.setGone(R.id.iv_check, true)

    }


}
