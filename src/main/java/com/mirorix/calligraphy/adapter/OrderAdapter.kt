/*
 * Binds each order row from an OrederBean.ListBean: order number, creation time, paid amount,
 * subject, goods or course details, image, a payment countdown for waiting orders, and the buttons
 * for its status. convert passes orderStatus through getItemType to get a status label, and
 * setButtonVisible uses that label to choose buttons. setBtnVisible then hides every button in the
 * bottom bar and shows only the ones asked for. Each running timer is kept both in downTimerMap,
 * keyed by adapter position, and in the tag of its text view. A finishing timer marks its order as
 * 0, posts OrderRefreshEvent and redraws the list. cancelAllDownTimer stops every timer still held
 * in the map.
 */
package com.mirorix.calligraphy.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common_lib.utils.CommonUtils
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.OrderRefreshEvent
import com.mirorix.calligraphy.bean.OrederBean
import com.mirorix.calligraphy.utils.ImageUtils
import com.mirorix.calligraphy.utils.StringUtils
import org.greenrobot.eventbus.EventBus

class OrderAdapter : BaseQuickAdapter<OrederBean.ListBean, BaseViewHolder>(R.layout.adapter_list_product_course) {


    /**
     * Status labels that getItemType returns and setButtonVisible matches on, so the two must stay
     * in step.
     */
    val WAIT_PAY = "待支付"
    val SUCESS_PAY = "支付成功"
    val REFUNDED = "已退款"
    val CHANCELED = "已取消"

    //防止复用导致的混乱，每个订单都有倒计时
    var downTimerMap = LinkedHashMap<Int, CountDownTimer?>()

    override fun convert(helper: BaseViewHolder, item: OrederBean.ListBean) {

        helper.setText(R.id.tv_orderid, String.format("订单号:%s", item.orderNum))
        helper.setText(R.id.tv_creattime, String.format("下单时间:%s", item.createdTime))

        // The paid figure adds the three payment channels; when that sum is zero or less,
        // item.price is shown instead. For example, 10 from one channel and 5 from another shows
        // 15.
        var sum = item.wxPrice + item.aliPrice + item.coinPrice
        if (sum <= 0) {
            helper.setText(
                R.id.tv_order_price, StringUtils.addColorForWithNumString(
                    String.format("实付:%s", item.price), context.resources.getColor(R.color.theme_orange), 1f
                )
            )
        } else {
            helper.setText(
                R.id.tv_order_price, StringUtils.addColorForWithNumString(
                    String.format("实付:%s", sum), context.resources.getColor(R.color.theme_orange), 1f
                )
            )
        }

        helper.setText(R.id.tv_kemu, "科目：${item.plateName}")

        val ivImg = helper.getView<ImageView>(R.id.iv_course)

        val layoutParams = ivImg.layoutParams

        // Type 0 is physical goods: the video count is hidden and the image is 72x72dp. Any other
        // type shows the video count with a 72dp wide, 96dp tall image. Both branches set the size
        // because a recycled view keeps whatever size it was last given.
        if (item.type == 0) {
            helper.setText(R.id.tv_status, "实物")
            helper.setGone(R.id.tv_number, true)
            layoutParams.height = CommonUtils.dp2px(context, 72)
            layoutParams.width = CommonUtils.dp2px(context, 72)
            ivImg.layoutParams = layoutParams
        } else {
            helper.setText(R.id.tv_number, "视频：${item.videoNum}集")
            helper.setGone(R.id.tv_number, false)
            helper.setText(R.id.tv_status, "课程")
            layoutParams.height = CommonUtils.dp2px(context, 96)
            layoutParams.width = CommonUtils.dp2px(context, 72)
            ivImg.layoutParams = layoutParams
        }

        helper.setText(R.id.tv_name, item.name)

        ImageUtils.loadRoundImg(context, item.image, helper.getView(R.id.iv_course), 10, 10, 10, 10)

        // Milliseconds left in a 30-minute window from creation. An order created 10 minutes ago
        // gives 1,200,000; one created 40 minutes ago gives a negative value.
        var timer: Long =
            StringUtils.getDateLong2(item.createdTime) + 30 * 60 * 1000 - System.currentTimeMillis()

        // An expired window sets a waiting order's status to 0 before the check below, so no timer
        // is started and the row reads as canceled.
        if (timer <= 0 && item.orderStatus == 1) {
            item.orderStatus = 0
        }

        if (item.orderStatus == 1) {
            helper.setGone(R.id.tv_retime, false)
            // The adapter position is the key in downTimerMap, and onFinish uses it to find the
            // order again.
            createDownTimer(getItemPosition(item), timer, helper.getView(R.id.tv_retime))
        } else {
            helper.setGone(R.id.tv_retime, true)
        }

        setButtonVisible(helper, item)
    }


    private fun setButtonVisible(helper: BaseViewHolder, item: OrederBean.ListBean) {
        // Only the waiting-to-pay label shows any buttons; every other label falls to the else
        // branch.
        val type: String = getItemType(item)
        when (type) {
            WAIT_PAY -> {
                // Cancel is offered only when the device check and placeType agree: isKedaPad with
                // placeType 1, or not isKedaPad with placeType 0. Every other combination shows
                // pay alone.
                if (StringUtils.isKedaPad() && item.placeType == 1) {//允许pay为云壁板支付的方式
                    setBtnVisible(helper, R.id.btn_cancel, R.id.btn_pay)
                } else {
                    if (!StringUtils.isKedaPad() && item.placeType == 0) {//允许pay为非云壁板支付的方式
                        setBtnVisible(helper, R.id.btn_cancel, R.id.btn_pay)
                    } else {
                        setBtnVisible(helper, R.id.btn_pay)
                    }
                }
            }
            else -> {
                // 0 matches no generated view id, so every button in the bar stays hidden.
                setBtnVisible(helper, 0)
            }
        }
    }

    fun getItemType(item: OrederBean.ListBean): String {

        when (item.orderStatus) {
            2 -> {
                return SUCESS_PAY
            }
            1 -> {
                return WAIT_PAY
            }
            0 -> {
                return CHANCELED
            }
            3 -> {
                return REFUNDED
            }
        }
        // Statuses other than 0 to 3 get this placeholder label, which hides all buttons.
        return "null"
    }

    fun setBtnVisible(helper: BaseViewHolder, vararg id: Int) {
        // Hiding all children first and then showing the listed ids clears buttons left over from
        // the row's earlier binding.
        val layout = helper.getView<LinearLayout>(R.id.ll_item_product_mall_course_bottom)
        //所有布局
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).visibility = View.GONE
        }
        //需要出现布局
        for (i in 0 until layout.childCount) {
            for (j in id.indices) {
                if (layout.getChildAt(i).id == id[j]) {
                    layout.getChildAt(i).visibility = View.VISIBLE
                }
            }
        }
    }

    fun cancelAllDownTimer() {
        // Timers are canceled but stay in the map until createDownTimer replaces them.
        downTimerMap.forEach { (_, u) -> u?.cancel() }
    }

    /**
     * A rebound row cancels the timer already kept for its position and the one last started on
     * its text view first, so two timers never write the same row.
     */
    fun createDownTimer(itemPosition: Int, longTime: Long, tvTime: TextView) {
        val downTimer = downTimerMap[itemPosition]
        downTimer?.cancel()
        (tvTime.tag as? CountDownTimer)?.cancel()
        downTimerMap.remove(itemPosition)
        // Ticks once a second from the remaining time given.
        val newDownTimer = object : CountDownTimer(longTime, 1000) {
            override fun onFinish() {
                // Marking the order 0 makes the rebind started by notifyDataSetChanged hide the
                // countdown and the buttons for that row.
                data[itemPosition].orderStatus = 0//每次加载的item都是new的 ，更改了状态的item会在上面的变量中被保存，位置不变的情况下拖动数据更新

                EventBus.getDefault().post(OrderRefreshEvent())
                notifyDataSetChanged()
            }

            override fun onTick(l: Long) {
                // Whole minutes and leftover seconds with no zero padding; 125,000 ms shows as
                // "2：5".
                val minute = l / 1000 / 60
                val second = l / 1000 % 60
                tvTime.text = "$minute" + "：" + second
            }
        }.start()
        downTimerMap[itemPosition] = newDownTimer
        tvTime.tag = newDownTimer
    }

}
