/*
 * Binds each address bean to item_address by joining province, city, district and street address
 * on one line, then contact and phone, five spaces apart, on the next.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.AddressListBean

class AddressListAdapter :   BaseQuickAdapter<AddressListBean.ListBean, BaseViewHolder>(R.layout.item_address) {
    override fun convert(helper: BaseViewHolder ,  item: AddressListBean.ListBean) {
        helper.setText(R.id.tv_address , item.province+ item.city + item.district + item.address+"\n"+item.contact + "     " + item.phone)
    }
}
