/*
 * Draws the left-hand list of titles. The item whose isSelect flag is set gets a white background
 * and every other row gets bg_gray.
 */
package com.mirorix.calligraphy.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.CotentFragmentLeftBean

class CotentFragmentAdapter: BaseQuickAdapter<CotentFragmentLeftBean, BaseViewHolder>(R.layout.item_cotent_fragment_one) {
    override fun convert(helper: BaseViewHolder, item: CotentFragmentLeftBean) {
        helper.setText(R.id.tv_title,item.title)

        // Both branches set the background, so a recycled row never keeps the colour of the item
        // it showed before.
        if (item.isSelect){
            helper.getView<LinearLayout>(R.id.ll_root).setBackgroundResource(R.color.white)
        }else{
            helper.getView<LinearLayout>(R.id.ll_root).setBackgroundResource(R.color.bg_gray)

        }

    }
}
