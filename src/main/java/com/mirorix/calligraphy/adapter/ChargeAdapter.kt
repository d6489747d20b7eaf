/*
 * Renders recharge history rows. Each bound item shows the first ten characters of its pay time, a
 * label chosen from its numeric pay type, and its price followed by 元.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.RecharHistoryBean

class ChargeAdapter : BaseQuickAdapter<RecharHistoryBean.ListBean, BaseViewHolder>(R.layout.item_list_charge_history) {
    override fun convert(helper: BaseViewHolder, item: RecharHistoryBean.ListBean) {

        var time=item.payTime
        // Assumes payTime holds at least ten characters, because substring throws on a shorter
        // string.
        var dealTime =time.substring(0,10)
        helper.setText(R.id.tv_time,dealTime)
        var payType: String
        // Codes outside 1 to 6, such as 0, fall to the else branch and show 后台充值.
        when(item.payType){
            //1支付宝支付，2微信支付，3苹果支付，4虚拟币，5学习卡支付，6抖音
            1-> payType = "支付宝"
            2-> payType = "微信"
            3-> payType = "IOS"
            4-> payType = "虚拟币"
            5-> payType = "学习卡"
            6-> payType = "抖音"
            else -> payType = "后台充值"
        }
        helper.setText(R.id.tv_type,payType)
        helper.setText(R.id.tv_price,item.price.toString() + "元")
    }
}
