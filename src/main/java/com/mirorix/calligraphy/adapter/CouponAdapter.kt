/*
 * Renders the user's coupons in three passes. convert first styles the card and its tv_use button
 * from status. It then fills the name, type label, unit and amount from type. Last, it overrides
 * the styling for study-card coupons whenever selectType is not 0. selectType is shared adapter
 * state, set through setType before rows are bound.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.CouponBean
import com.mirorix.calligraphy.utils.StringUtils

class CouponAdapter : BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(R.layout.item_coupon_adapter) {
    /**
     * Starts at -1, so until setType(0) is called every type 1 coupon is shown as 不支持.
     */
    var selectType=-1
    override fun convert(helper: BaseViewHolder ,  bean: CouponBean.ListBean) {
        helper.setText(R.id.tv_time ,  "有效期至" + StringUtils.dealDateFormat(bean.endTime) )

        // A status outside 1 to 3 matches no branch and leaves ll_root and tv_use as the recycled
        // holder last set them.
        helper.setGone(R.id.tv_use , false)
//        1 未使用  2 已使用  3 已过期
        when (bean.status) {
            1 -> {
                helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_unexpired)
                helper.setText(R.id.tv_use ,  "立即使用")
                helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_red_stock_round)
                helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.text_red))
            }
            2 -> {
                helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_expired)
                helper.setText(R.id.tv_use ,  "已使用")
                helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_gary_stock_round)
                helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.textAAAAAA))
            }
            3 -> {
                helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_expired)
                helper.setText(R.id.tv_use ,  "已过期")
                helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_gary_stock_round)
                helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.textAAAAAA))
            }
        }

        //1课程  2折扣  3抵扣


        helper.setGone(R.id.tv_use , false)
        // Type 2 treats coupon as tenths: coupon 85 becomes 8.5, shown as 8.5 with unit 折 and in
        // the name as 支付使用享受8.5折优惠. Types 1 and 3 show coupon as a yuan amount.
        when (bean.type) {
            1-> {
                helper.setText(R.id.tv_name ,  bean.comboOrCurriclumName)
                helper.setText(R.id.tv_type ,  "学习卡")

                helper.setText(R.id.tv_typeName ,  "元")
                helper.setText(R.id.tv_money ,  bean.coupon .toString() + "")
            }
            2 -> {
                helper.setText(R.id.tv_name ,  "支付使用享受" + (bean.coupon .toInt() / 10.0) + "折优惠")
                helper.setText(R.id.tv_type ,  "折扣券")

                helper.setText(R.id.tv_typeName ,  "折")
                helper.setText(R.id.tv_money ,  (bean.coupon .toInt() / 10.0) .toString() + "")
            }
            3-> {
                helper.setText(R.id.tv_name ,  "全场课程抵扣券")
                helper.setText(R.id.tv_type ,  "抵扣券")

                helper.setText(R.id.tv_typeName ,  "元")
                helper.setText(R.id.tv_money ,  bean.coupon .toString() + "")
            }
        }

        // This block runs after the status block, so it wins. With selectType -1, a type 1 coupon
        // of status 1 still gets the expired background and 不支持.
        if(selectType!=0&&bean.type==1){
            helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_expired)
            helper.setText(R.id.tv_use ,  "不支持")
            helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_gary_stock_round)
            helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.textAAAAAA))
        }
    }

    //为0时才支持学习卡，其他值时学习卡显示不支持
    fun setType(type:Int){
        // Only assigns the field, so rows already bound keep their look until they are bound
        // again.
        selectType=type
    }

}
