/*
 * Binds commission withdrawal history rows: creation time passed through
 * StringUtils.dealDateFormat, the aliUserName text, and the amount followed by 元.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.WithdrawalListBean
import com.mirorix.calligraphy.utils.StringUtils

/**
 * 我的佣金 提现记录
 */
class WithdrawalAdapter : BaseQuickAdapter<WithdrawalListBean.ListBean, BaseViewHolder>(R.layout.item_list_charge_history) {

    override fun convert(helper: BaseViewHolder, item: WithdrawalListBean.ListBean) {
        helper.setText(R.id.tv_time, StringUtils.dealDateFormat(item.createdTime))
        helper.setText(R.id.tv_item_type, item.aliUserName)
        helper.setText(R.id.tv_price, item.price.toString() + "元")
    }

}
