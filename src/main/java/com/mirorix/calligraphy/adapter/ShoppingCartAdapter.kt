/*
 * Binds cart rows, using the goods layout for itemType 0 and the course layout for itemType 1. The
 * constructor's type sets the display mode. Mode 0 shows the checkbox. Modes 1 to 3 hide it, and
 * mode 3 also switches to a summary look with a total price, an xN count and a white background.
 * isShowDelete sets the delete icon on every row. Gifted items always show a price of 0.00.
 */
package com.mirorix.calligraphy.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.ShoppingCartBean
import com.mirorix.calligraphy.utils.getTowDot
import com.mirorix.calligraphy.utils.ImageUtils

/**
 * 购物车
 */
class ShoppingCartAdapter(val type:Int=0,private val isShowDelete:Boolean=true) : BaseMultiItemQuickAdapter<ShoppingCartBean.ListBean, BaseViewHolder>() {

    /**
     * These numbers must match each item's itemType, since BaseMultiItemQuickAdapter picks the
     * layout by that value.
     */
    init {
        addItemType(0, R.layout.item_shiwu_list)//实物
        addItemType(1, R.layout.item_confirm_course)//课程
    }

    override fun convert(helper: BaseViewHolder, item: ShoppingCartBean.ListBean) {


        when (helper.itemViewType) {

            0 -> {//实物

                // Goods modes: in mode 0 the checkbox and quantity controls are both shown. Mode 2
                // hides the checkbox but keeps the quantity controls. Modes 1 and 3 hide both, and
                // the quantity controls keep their space because setVisible(false) makes them
                // invisible rather than gone. Any other type value leaves these views as last
                // bound.
                when (type) {
                    1 -> {
                        helper.setGone(R.id.iv_check, true)
                        helper.setVisible(R.id.ll_jia_jian, false)
                    }
                    2 -> {
                        helper.setGone(R.id.iv_check, true)
                        helper.setVisible(R.id.ll_jia_jian, true)
                    }
                    3 -> {
                        helper.setGone(R.id.iv_check, true)
                        helper.setVisible(R.id.ll_jia_jian, false)
                    }
                    0 -> {
                        helper.setGone(R.id.iv_check, false)
                        helper.setVisible(R.id.ll_jia_jian, true)
                    }
                }

                helper.setText(R.id.tv_name, item.productName)
                helper.setText(R.id.tv_count_proNum, "" + item.proNum)
                if (item.isGive) {
                    helper.setText(R.id.tv_price, "￥" + "0.00")
                    helper.setText(R.id.tv_zong_price, "￥" + "0.00")
                } else {
                    // The line total is unitPrice times proNum, so 12.5 and 2 pass 25.0 to
                    // getTowDot.
                    helper.setText(R.id.tv_price, "￥" + getTowDot(item.unitPrice * item.proNum))
                    helper.setText(R.id.tv_zong_price, "￥" + getTowDot(item.unitPrice * item.proNum))
                }
                helper.setText(R.id.tv_by_count, "x" + item.proNum)
                // Mode 3 shows the total and the xN count in place of the unit price. Every other
                // mode reverses that, and both branches set all three views so recycled rows stay
                // consistent.
                if (type == 3) {
                    helper.setVisible(R.id.tv_zong_price, true)
                    helper.setVisible(R.id.tv_by_count, true)
                    helper.setVisible(R.id.tv_price, false)
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.bg_rountrect_white)
                } else {
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.edit_background_xg)
                    helper.setVisible(R.id.tv_price, true)
                    helper.setVisible(R.id.tv_zong_price, false)
                    helper.setVisible(R.id.tv_by_count, false)
                }

                helper.setText(R.id.tv_guige, "规格：" + item.skuName)

                helper.setText(R.id.tv_item_type, "实物")
                ImageUtils.loadImg(context, item.cover, helper.getView(R.id.iv_img))
                // The check icon is set on every bind from isCheck, so the drawable follows the
                // item and not the recycled view.
                if (item.isCheck) {//选中
                    helper.getView<ImageView>(R.id.iv_check).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle))
                } else {
                    helper.getView<ImageView>(R.id.iv_check).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unchecked_))
                }
                helper.setVisible(R.id.iv_delete,isShowDelete)
            }


            1 -> {//课程
                // Course rows have no quantity controls. Only mode 0 shows their checkbox.
                when (type) {
                    1 -> {
                        helper.setGone(R.id.iv_check, true)
                    }
                    2 -> {
                        helper.setGone(R.id.iv_check, true)
                    }
                    3 -> {
                        helper.setGone(R.id.iv_check, true)
                    }
                    0 -> {
                        helper.setGone(R.id.iv_check, false)
                    }
                }
                helper.setText(R.id.tv_name, item.productName)
                helper.setText(R.id.tv_number, "视频：${item.videoNum}集")
                ImageUtils.loadImg(context, item.cover, helper.getView<ImageView>(R.id.iv_img))
                helper.setText(R.id.tv_item_type, "课程")


                // Courses always show a count of x1.
                helper.setText(R.id.tv_by_count, "x" + 1)//现在就是0元购买 次数固定最多一份课程
                // tv_flag marks courses whose givePhysical is 1.
                helper.setVisible(R.id.tv_flag,item.givePhysical==1)

                if (item.isCheck) {//选中
                    helper.getView<ImageView>(R.id.iv_check).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle))
                } else {
                    helper.getView<ImageView>(R.id.iv_check).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unchecked_))
                }
                helper.setVisible(R.id.iv_delete,isShowDelete)
                if (item.isGive) {
                    helper.setText(R.id.tv_price, "￥" + "0.00")
                    helper.setText(R.id.tv_zong_price, "￥" + "0.00")
                } else {
                    // Unlike goods rows, a course price is unitPrice alone, with no quantity
                    // multiplier.
                    helper.setText(R.id.tv_price, "￥" + getTowDot(item.unitPrice))
                    helper.setText(R.id.tv_zong_price, "￥" + getTowDot(item.unitPrice))
                }

                // ll_flag appears only on the list's first gifted course, however often it is bound.
                if(item.isGive&&data.first { it.itemType == 1 && it.isGive } === item){
                    helper.setGone(R.id.ll_flag,false)
                }else{
                    helper.setGone(R.id.ll_flag,true)
                }

                // The same mode-3 summary switch as for goods rows, which also hides tv_xuni_count
                // in that mode and shows it otherwise.
                if (type == 3) {
                    helper.setVisible(R.id.tv_zong_price, true)
                    helper.setVisible(R.id.tv_by_count, true)
                    helper.setVisible(R.id.tv_price, false)
                    helper.setVisible(R.id.tv_xuni_count, false)
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.bg_rountrect_white)
                } else {
                    helper.setBackgroundResource(R.id.rl_bg, R.drawable.edit_background_xg)
                    helper.setVisible(R.id.tv_price, true)
                    helper.setVisible(R.id.tv_xuni_count,true)
                    helper.setVisible(R.id.tv_by_count, false)
                    helper.setVisible(R.id.tv_zong_price, false)
                }

            }
        }
    }
}
