/*
 * Checks adapters by what their rows show. bind() attaches an adapter to a real RecyclerView and
 * hands it the beans, row() lays the list out so holders exist, and the small View helpers read a
 * row's text, visibility and drawable resource. Countdown cases move the main Looper's clock with
 * idleFor. The order() helper dates orders from now, so an order's age in minutes fixes its
 * remaining time.
 */
package com.mirorix.calligraphy

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirorix.calligraphy.adapter.*
import com.mirorix.calligraphy.bean.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** Each adapter bound to its beans through a RecyclerView, then OrderAdapter's countdown and ShoppingCartAdapter's modes. */
@RunWith(RobolectricTestRunner::class)
class AdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val free = listOf(VideoDetialsBean.BuyOneGetOneFreeListBean())

    /**
     * setList runs after the adapter is attached, so the list learns of the items; no row is bound
     * until row() lays it out.
     */
    private fun <T> bind(adapter: BaseQuickAdapter<T, *>, vararg items: T) = RecyclerView(app).apply {
        layoutManager = LinearLayoutManager(app)
        this.adapter = adapter
        adapter.setList(items.toList())
    }

    /** Lays the list out again and gives row i. */
    private fun RecyclerView.row(i: Int = 0): View {
        // The exact 20000 px height leaves room for every row of these short lists, so each
        // position gets a holder.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun addressJoinsPlaceAndContact() {
        val row = bind(AddressListAdapter(), AddressListBean.ListBean().apply {
            province = "浙江"; city = "杭州"; district = "西湖"; address = "文三路1号"; contact = "王羲之"; phone = "13800000000"
        }).row()
        // The four place parts join with no separator, then come a newline and the contact and
        // phone, separated by spaces.
        assertEquals("浙江杭州西湖文三路1号\n王羲之     13800000000", row.text(R.id.tv_address))
    }

    @Test
    fun chargeShowsDateAndPayTypeName() {
        // payType 2 and 9 are the two codes checked. Price 30.0 shows as 30.0元, with one decimal.
        val charge = { type: Int -> RecharHistoryBean.ListBean().apply { payTime = "2024-05-01 10:00:00"; payType = type; price = 30.0 } }
        val list = bind(ChargeAdapter(), charge(2), charge(9))
        assertEquals(listOf("2024-05-01", "微信", "30.0元"), listOf(R.id.tv_time, R.id.tv_type, R.id.tv_price).map { list.row(0).text(it) })
        assertEquals("后台充值", list.row(1).text(R.id.tv_type))
    }

    @Test
    fun withdrawalShowsReadableDate() {
        val row = bind(WithdrawalAdapter(), WithdrawalListBean.ListBean().apply {
            // Noon UTC keeps the calendar date at 2024-05-01 in every zone less than twelve hours
            // from UTC, so the expected date does not depend on the machine's zone.
            createdTime = "2024-05-01T12:00:00.000+0000"; aliUserName = "颜真卿"; price = 12.5
        }).row()
        assertEquals(listOf("2024-05-01", "颜真卿", "12.5元"), listOf(R.id.tv_time, R.id.tv_item_type, R.id.tv_price).map { row.text(it) })
    }

    @Test
    fun selectedCategoryIsWhite() {
        val list = bind(CotentFragmentAdapter(), CotentFragmentLeftBean().apply { title = "楷书"; isSelect = true }, CotentFragmentLeftBean().apply { title = "行书" })
        assertEquals("楷书", list.row(0).text(R.id.tv_title))
        // The cast fails unless the adapter sets a plain colour as the background.
        assertEquals(app.getColor(R.color.white), (list.row(0).findViewById<View>(R.id.ll_root).background as ColorDrawable).color)
        assertEquals(app.getColor(R.color.bg_gray), (list.row(1).findViewById<View>(R.id.ll_root).background as ColorDrawable).color)
    }

    @Test
    fun giftedCourseShowsPriceAndLearners() {
        // Prices are not padded here: 9.9 shows as ￥9.9, while CotentFragmentRightAdapter writes
        // ￥9.90.
        val row = bind(VideoZSAdapter(), VideoDetialsBean.BuyOneGetOneFreeListBean().apply { name = "九成宫"; presentPrice = 9.9; learnPeople = 12 }).row()
        assertEquals(listOf("九成宫", "￥9.9", "12人次"), listOf(R.id.tv_name, R.id.tv_price, R.id.tv_see_number).map { row.text(it) })
    }

    @Test
    fun homeCoursesShowBadgeOnlyWithGifts() {
        val course = { gifts: List<VideoDetialsBean.BuyOneGetOneFreeListBean>? -> HostIsFree.VideoListBean().apply {
            plateName = "楷书"; name = "多宝塔"; videoNum = 3; presentPrice = 9.9; originalPrice = 19.9; curriculumLearnPeople = "7"; buyOneGetOneFreeList = gifts
        } }
        val mf = bind(Host1Adapter(), course(free), course(null))
        assertEquals(listOf("楷书", "共3课", "￥9.9", "￥19.9"), listOf(R.id.tv_title, R.id.tv_number, R.id.tv_price, R.id.tv_price_2).map { mf.row(0).text(it) })
        // Only the row with gifts shows tv_buy11. A null list hides the badge, and so does the
        // empty list below.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(0, 1).map { mf.row(it).shown(R.id.tv_buy11) })
        val host3 = bind(Host3Adapter(), course(emptyList())).row()
        assertEquals(listOf("7人次", View.GONE), listOf(host3.text(R.id.tv_see_number), host3.shown(R.id.iv_buy11)))
        val host4 = bind(Host4Adapter(), course(free)).row()
        assertEquals(listOf("楷书", "7人次", View.VISIBLE), listOf(host4.text(R.id.tv_type), host4.text(R.id.tv_see_number), host4.shown(R.id.iv_buy11)))
    }

    @Test
    fun searchResultShowsCourse() {
        val row = bind(SearchContentAdapter(), SearchContentBean.ListBean().apply { name = "灵飞经"; videoNum = 5; presentPrice = 9.5; learnPeople = 3; buyOneGetOneFreeList = free }).row()
        assertEquals(listOf("共5课", "￥9.5", "3人次"), listOf(R.id.tv_number, R.id.tv_price, R.id.tv_see_number).map { row.text(it) })
        assertEquals(View.VISIBLE, row.shown(R.id.tv_buy11))
    }

    @Test
    fun plateCoursesShowTheirOwnCheck() {
        val course = { checked: Boolean -> PlateAllDataBean.ListBean().apply { name = "曹全碑"; presentPrice = 9.9; learnPeople = "4"; isCheck = checked } }
        val list = bind(CotentFragmentRightAdapter(), course(false), course(true))
        assertEquals(listOf("￥9.90", "4人次"), listOf(R.id.tv_price, R.id.tv_see_number).map { list.row(0).text(it) })
        // isCheck false shows ic_unchecked_ and true shows ic_circle, each row following its own
        // bean.
        assertEquals(listOf(R.drawable.ic_unchecked_, R.drawable.ic_circle), listOf(0, 1).map { list.row(it).icon(R.id.iv_check) })
    }

    @Test
    fun goodsShowTwoDecimalPrice() {
        val row = bind(CotentFragmentRight2Adapter(), ShiWuBean.ListBean().apply { productName = "毛笔"; skuPrice = 12.5; orderCount = "5" }).row()
        assertEquals(listOf("￥12.50", "5人次"), listOf(R.id.tv_price, R.id.tv_see_number).map { row.text(it) })
        assertEquals(listOf(View.INVISIBLE, View.GONE), listOf(row.shown(R.id.tv_guige), row.shown(R.id.iv_check)))
    }

    @Test
    fun couponsByStatusAndType() {
        // The arguments are status, type and coupon amount. A type-2 amount of 85.0 is shown as a
        // tenth, 8.5, both on its own and in the 折 text.
        val coupon = { s: Int, t: Int, c: Double -> CouponBean.ListBean().apply { endTime = "2024-05-01 10:00:00"; status = s; type = t; coupon = c; comboOrCurriclumName = "学习卡" } }
        val adapter = CouponAdapter()
        // The rows are a usable discount, a used one, an expired one and a usable type-1 coupon,
        // which the adapter's default mode marks 不支持.
        val list = bind(adapter, coupon(1, 2, 85.0), coupon(2, 3, 10.0), coupon(3, 3, 10.0), coupon(1, 1, 50.0))
        assertEquals(listOf("8.5", "支付使用享受8.5折优惠", "有效期至2024-05-01"), listOf(R.id.tv_money, R.id.tv_name, R.id.tv_time).map { list.row(0).text(it) })
        assertEquals(listOf("立即使用", "已使用", "已过期", "不支持"), (0..3).map { list.row(it).text(R.id.tv_use) })
        // Mode 0 lets type-1 coupons be used; notifyDataSetChanged rebinds the rows so row(3)
        // shows the change.
        adapter.setType(0)
        adapter.notifyDataSetChanged()
        assertEquals("立即使用", list.row(3).text(R.id.tv_use))
    }

    @Test
    fun couponCenterShowsClaimState() {
        val coupon = { s: Int -> CouponCenterBean.ListBean().apply { endTime = "2024-05-01 10:00:00"; status = s; couponType = 2; price = 75 } }
        val list = bind(CouponContentAdapter(), coupon(0), coupon(1))
        assertEquals(listOf("立即领取", "已领取"), listOf(0, 1).map { list.row(it).text(R.id.tv_use) })
        assertEquals("7.5", list.row(0).text(R.id.tv_money))
    }

    @Test
    fun historyShowsProgress() {
        // Times are in seconds: 90 of 360 reads 01:30/06:00 and 25.00%. videoNum is the episode
        // reached and episodes the course's count.
        val row = bind(VideoHistoryAdapter(), HostoryListBean.ListBean().apply { curriculumName = "兰亭序"; videoPlayNowTime = 90; videoTimelen = 360; videoNum = 2; episodes = 8 }).row()
        assertEquals(listOf("兰亭序", "01:30/06:00", "第2集", "共8课", "观看至25.00%"),
            listOf(R.id.tv_name, R.id.tv_position, R.id.tv_episodes, R.id.tv_number, R.id.tv_progress).map { row.text(it) })
    }

    /**
     * Makes an order created minutesAgo minutes before now, in the back end's yyyy-MM-dd HH:mm:ss.
     * Status 1 is the waiting state that counts down, kind 1 is a course and place sets placeType.
     */
    private fun order(minutesAgo: Int, status: Int = 1, kind: Int = 1, place: Int = 0) = OrederBean.ListBean().apply {
        createdTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis() - minutesAgo * 60_000L)
        orderNum = "A1"; type = kind; videoNum = 3; name = "九成宫"; wxPrice = 5; coinPrice = 3; price = 20; orderStatus = status; placeType = place
    }

    private fun View.buttons() = listOf(shown(R.id.btn_cancel), shown(R.id.btn_pay))

    @Test
    fun ordersShowKindAndPaidSum() {
        // Both orders have status 2: a goods order, and a course whose wxPrice and coinPrice are
        // 0, so its price of 20 is shown.
        val list = bind(OrderAdapter(), order(40, 2, kind = 0), order(5, 2).apply { wxPrice = 0; coinPrice = 0 })
        assertEquals(listOf("实物", "实付:8", "九成宫", View.GONE), list.row(0).let { listOf(it.text(R.id.tv_status), it.text(R.id.tv_order_price), it.text(R.id.tv_name), it.shown(R.id.tv_number)) })
        // Being 40 minutes old does not turn a status-2 order to 0 the way it does a waiting one.
        assertEquals(2, (list.adapter as OrderAdapter).data[0].orderStatus)
        assertEquals(listOf("课程", "实付:20", "视频：3集"), listOf(R.id.tv_status, R.id.tv_order_price, R.id.tv_number).map { list.row(1).text(it) })
    }

    private var refreshes = 0

    /**
     * Subscribed in the default posting mode, so the event arrives on the posting thread, here the
     * main Looper.
     */
    @Subscribe
    fun onRefresh(event: OrderRefreshEvent) {
        refreshes++
    }

    @Test
    fun waitingOrderCountsDownThenCancels() {
        EventBus.getDefault().register(this)
        val adapter = OrderAdapter()
        // The first order has about twenty minutes left. The second, at 40 minutes old, is past
        // the window, so its row binds with no buttons and no countdown.
        val list = bind(adapter, order(10), order(40))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), list.row(0).buttons())
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), list.row(1).let { it.buttons() + it.shown(R.id.tv_retime) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Twenty minutes less two seconds reads 19 followed by a full-width colon, which fits a
        // thirty-minute window to pay.
        assertEquals("19：", list.row(0).text(R.id.tv_retime).take(3))
        // Twenty more minutes run the first order out: the adapter sets its orderStatus to 0 and
        // posts one OrderRefreshEvent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20))
        assertEquals(listOf(0, 1), listOf(adapter.data[0].orderStatus, refreshes))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), list.row(0).let { it.buttons() + it.shown(R.id.tv_retime) })

        // A new waiting order replaces the list; row(0) binds it and starts its countdown before
        // cancelAllDownTimer stops it.
        adapter.setList(listOf(order(10)))
        list.row(0)
        adapter.cancelAllDownTimer()
        // Past its remaining time, the order keeps status 1 and no event is posted, because its
        // timer was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        assertEquals(listOf(1, 1), listOf(adapter.data[0].orderStatus, refreshes))
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun recycledRowShowsOnlyItsNewOrdersCountdown() {
        val list = bind(OrderAdapter(), order(5), order(20))
        list.row(0)
        val holder = list.findViewHolderForAdapterPosition(0)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Binds the same holder to position 1, as recycling would, without a layout pass.
        list.adapter!!.bindViewHolder(holder, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // order(20) has ten minutes left, so it reads 9： after about two seconds. A countdown
        // still writing for order(5) would read 24：.
        assertEquals("9：", holder.itemView.text(R.id.tv_retime).take(2))
    }

    @Test
    fun cancelShowsWherePlaceTypeFitsTheDevice() {
        val list = bind(OrderAdapter(), order(5, place = 0), order(5, place = 1), order(5, status = 2))
        // Where isKedaPad() is false, placeType 0 shows cancel and pay, placeType 1 shows only
        // pay, and status 2 shows neither.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), list.row(0).buttons())
        assertEquals(listOf(View.GONE, View.VISIBLE), list.row(1).buttons())
        assertEquals(listOf(View.GONE, View.GONE), list.row(2).buttons())
        // isKedaPad() now holds, which swaps cancel between placeType 0 and 1; Robolectric resets
        // ShadowBuild after the test.
        ShadowBuild.setManufacturer("Keda")
        list.adapter!!.notifyDataSetChanged()
        assertEquals(listOf(View.GONE, View.VISIBLE), list.row(0).buttons())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), list.row(1).buttons())
    }

    private fun cartItem(kind: Int, gift: Boolean = false) = ShoppingCartBean.ListBean().apply {
        type = kind; productName = "宣纸"; unitPrice = 12.5; proNum = 3; videoNum = 4; isGive = gift; isCheck = true
    }

    @Test
    fun cartShowsGoodsCoursesAndGifts() {
        val list = bind(ShoppingCartAdapter(), cartItem(0), cartItem(1), cartItem(0, gift = true))
        // A goods line shows unitPrice times proNum, 12.5 × 3 = ￥37.50. A course line shows
        // unitPrice alone, and a gift line costs ￥0.00.
        assertEquals(listOf("￥37.50", "实物"), listOf(R.id.tv_price, R.id.tv_item_type).map { list.row(0).text(it) })
        assertEquals(listOf("￥12.50", "视频：4集", "课程"), listOf(R.id.tv_price, R.id.tv_number, R.id.tv_item_type).map { list.row(1).text(it) })
        assertEquals("￥0.00", list.row(2).text(R.id.tv_price))
        assertEquals(R.drawable.ic_circle, list.row(0).icon(R.id.iv_check))
        // Two gift courses are laid out once and then rebound, and ll_flag must stay on the first
        // only.
        val courses = bind(ShoppingCartAdapter(), cartItem(1, gift = true), cartItem(1, gift = true))
        courses.row(0)
        courses.adapter!!.notifyDataSetChanged()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(0, 1).map { courses.row(it).shown(R.id.ll_flag) })
    }

    @Test
    fun cartModesShowTheirControls() {
        val views = listOf(R.id.iv_check, R.id.ll_jia_jian, R.id.tv_price, R.id.tv_zong_price, R.id.tv_by_count, R.id.iv_delete)
        // Modes 0 to 3 get one goods line each, with isShowDelete false only in mode 3.
        val seen = (0..3).map { mode -> bind(ShoppingCartAdapter(mode, isShowDelete = mode != 3), cartItem(0)).row().let { row -> views.map { row.shown(it) } } }
        val (v, i, g) = listOf(View.VISIBLE, View.INVISIBLE, View.GONE)
        // Mode 0 shows iv_check, ll_jia_jian, tv_price and iv_delete. Modes 1 and 2 drop iv_check
        // and differ only in ll_jia_jian. Mode 3 shows tv_zong_price and tv_by_count in place of
        // tv_price, ll_jia_jian and iv_delete.
        assertEquals(listOf(v, v, v, i, i, v), seen[0])
        assertEquals(listOf(g, i, v, i, i, v), seen[1])
        assertEquals(listOf(g, v, v, i, i, v), seen[2])
        assertEquals(listOf(g, i, i, v, v, i), seen[3])
    }
}
