/*
 * Binds watch-history rows: rounded cover, course name, playback position over duration as mm:ss,
 * episode number, total lesson count and percentage watched.
 */
package com.mirorix.calligraphy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.bean.HostoryListBean
import com.mirorix.calligraphy.utils.ImageUtils
import java.text.SimpleDateFormat

//观看历史
class VideoHistoryAdapter : BaseQuickAdapter<HostoryListBean.ListBean, BaseViewHolder>(R.layout.item_rv_video_history) {

    override fun convert(helper: BaseViewHolder, item: HostoryListBean.ListBean) {
        ImageUtils.loadRoundImg(context, item.curriculumImageVertical, helper.getView(R.id.iv), 10, 10, 10, 10)
        helper.setText(R.id.tv_name, item.curriculumName)
        var sdf = SimpleDateFormat("mm:ss")
        // The times are in seconds and are multiplied by 1000 to give the milliseconds
        // SimpleDateFormat expects, so 125 becomes "02:05".
        helper.setText(R.id.tv_position, sdf.format(item.videoPlayNowTime * 1000).toString() + "/" + sdf.format(item.videoTimelen * 1000))
        helper.setText(R.id.tv_episodes, "第" + item.videoNum.toString() + "集")
        helper.setText(R.id.tv_number, "共" + item.episodes.toString() + "课")
        // The percentage is position over length, printed to two decimals; 30 of 120 seconds gives
        // "25.00".
        val percent = item.videoPlayNowTime * 100f / item.videoTimelen
        var p = String.format("%.2f", percent)
        helper.setText(R.id.tv_progress, "观看至" + p + "%")
    }

}
