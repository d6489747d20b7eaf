/*
 * Fills the field with the stored name. Saving trims the input and refuses an empty result with a
 * toast; otherwise it stores the name with SPHelper and closes with the new name for the opening
 * screen.
 */
package com.mirorix.calligraphy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.common_lib.base.AbsLoadActivity
import com.common_lib.utils.SPHelper
import com.common_lib.utils.ToastUtils
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.utils.StringUtils
import kotlinx.android.synthetic.main.activity_nick_setting.*

/** Edits the nickname; answers StringUtils.UserSettingRresultCode with the extra "nick". */
class NickSettingActivity : AbsLoadActivity() {

    // Inflated without a parent; AbsLoadActivity adds it to its content frame.
    override fun addMainView(): View = layoutInflater.inflate(R.layout.activity_nick_setting, null, false)

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBaseBinding.titleView.setMidTitle("修改昵称")
        et_nick.setText(SPHelper.getUserName())
        btn_save.setOnClickListener {
            val nick = et_nick.text.toString().trim()
            if (nick.isEmpty()) {
                ToastUtils.showToast("昵称不能为空")
                return@setOnClickListener
            }
            SPHelper.setUserName(nick)
            // The caller has to match this custom result code, not RESULT_OK.
            setResult(StringUtils.UserSettingRresultCode, Intent().putExtra("nick", nick))
            finish()
        }
    }
}
