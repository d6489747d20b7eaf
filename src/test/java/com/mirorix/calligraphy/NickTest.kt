/*
 * Follows a nickname edit across two activities. It seeds the stored name, opens
 * UserSettingActivity, taps the nick row and builds NickSettingActivity from the exact intent the
 * profile started. The edit screen refuses a blank name and stays open; on a valid name it
 * finishes with UserSettingRresultCode. The test hands that code and intent back to the profile
 * with receiveResult, as the system would. The profile must then update its label, set its own
 * result carrying "nick", and leave SPHelper holding the new name.
 */
package com.mirorix.calligraphy

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.common_lib.utils.SPHelper
import com.mirorix.calligraphy.activity.NickSettingActivity
import com.mirorix.calligraphy.activity.UserSettingActivity
import com.mirorix.calligraphy.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NickTest {

    @Test
    fun nicknameIsEditedKeptAndShown() {
        // Seeds SPHelper before the activity is created, so the label can show the stored name.
        SPHelper.setUserName("墨香")
        val profile = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        val describe = profile.findViewById<TextView>(R.id.tv_describe)
        assertEquals("墨香", describe.text.toString())
        profile.findViewById<View>(R.id.piv_nick).performClick()
        val started = shadowOf(profile).nextStartedActivityForResult
        assertEquals(StringUtils.UserSettingRequest, started.requestCode)

        // Building the edit screen from started.intent carries whatever extras the profile put on
        // it.
        val nick = Robolectric.buildActivity(NickSettingActivity::class.java, started.intent).setup().get()
        val field = nick.findViewById<EditText>(R.id.et_nick)
        assertEquals("墨香", field.text.toString())
        // Two spaces count as blank, so saving is refused with "昵称不能为空" and the screen does not
        // finish.
        field.setText("  ")
        nick.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(nick.isFinishing)

        field.setText("兰亭")
        nick.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(nick.isFinishing)
        assertEquals(StringUtils.UserSettingRresultCode, shadowOf(nick).resultCode)
        // Passes the edit screen's result code and intent to the profile, which does not happen on
        // its own under Robolectric.
        shadowOf(profile).receiveResult(started.intent, shadowOf(nick).resultCode, shadowOf(nick).resultIntent)
        assertEquals("兰亭", describe.text.toString())
        // The profile forwards the new nickname to its own caller under the extra "nick".
        assertEquals("兰亭", shadowOf(profile).resultIntent.getStringExtra("nick"))
        assertEquals(StringUtils.UserSettingRresultCode, shadowOf(profile).resultCode)
        assertEquals("兰亭", SPHelper.getUserName())
    }
}
