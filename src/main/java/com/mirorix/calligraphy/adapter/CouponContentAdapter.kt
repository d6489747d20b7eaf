/*
 * Renders coupons offered in the coupon centre on the same item_coupon_adapter layout as
 * CouponAdapter. status decides whether the card reads as claimable (0, 立即领取 in red) or already
 * claimed (1, 已领取 in grey). couponType picks the name, type label, unit and amount, with the
 * amount taken from price.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.CouponCenterBean
import com.mirorix.calligraphy.utils.StringUtils

class CouponContentAdapter : BaseQuickAdapter<CouponCenterBean.ListBean, BaseViewHolder>(R.layout.item_coupon_adapter) {

    override fun convert(helper: BaseViewHolder ,  bean: CouponCenterBean.ListBean) {
        helper.setText(R.id.tv_time ,  "有效期至" + StringUtils.dealDateFormat(bean.endTime) )

        helper.setGone(R.id.tv_use , false)

        // Any other status matches no branch, so the background and tv_use keep whatever a
        // recycled holder last showed.
        when (bean.status) {
            0 -> {
                helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_unexpired)
                helper.setText(R.id.tv_use ,  "立即领取")
                helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_red_stock_round)
                helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.text_red))
            }
            1 -> {
                helper.setBackgroundResource(R.id.ll_root ,  R.mipmap.icon_coupon_expired)
                helper.setText(R.id.tv_use ,  "已领取")
                helper.setBackgroundResource(R.id.tv_use ,  R.drawable.bg_gary_stock_round)
                helper.setTextColor(R.id.tv_use ,  context .resources .getColor(R.color.textAAAAAA))
            }
        }


        helper.setGone(R.id.tv_use , false)
        // For couponType 2, price is divided by 10.0, so price 75 shows 7.5 with unit 折. Types 1
        // and 3 show price in yuan, and other values leave these text views unset.
        when (bean.couponType) {
            1-> {
                helper.setText(R.id.tv_name ,  bean.comboOrCurriclumName)
                helper.setText(R.id.tv_type ,  "学习卡")

                helper.setText(R.id.tv_typeName ,  "元")
                helper.setText(R.id.tv_money ,  bean.price .toString() + "")
            }
            2 -> {
                helper.setText(R.id.tv_name ,  "支付使用享受" + (bean.price / 10.0) + "折优惠")
                helper.setText(R.id.tv_type ,  "折扣券")

                helper.setText(R.id.tv_typeName ,  "折")
                helper.setText(R.id.tv_money ,  (bean.price / 10.0) .toString() + "")
            }
            3-> {
                helper.setText(R.id.tv_name ,  "全场课程抵扣券")
                helper.setText(R.id.tv_type ,  "抵扣券")

                helper.setText(R.id.tv_typeName ,  "元")
                helper.setText(R.id.tv_money ,  bean.price .toString() + "")
            }
        }
    }

}
