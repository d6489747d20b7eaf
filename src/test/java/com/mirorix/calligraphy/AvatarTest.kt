/*
 * Drives the profile screen's avatar flow under Robolectric. setUp starts BackendStub, marks
 * external storage as mounted, registers an image picker, creates UserSettingActivity and taps the
 * avatar row to open avatarDailog. Each test plays the outside apps: it takes the activity's next
 * started-for-result intent and feeds an answer back with receiveResult. Request 1 is the camera
 * and request 2 the album, and either is followed by a crop intent whose EXTRA_OUTPUT file the
 * test writes. Permission answers are delivered by calling onRequestPermissionsResult directly.
 * The upload finishes asynchronously, so cropAndUpload pumps the main looper until the avatar has
 * a drawable.
 */
package com.mirorix.calligraphy

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common_lib.utils.SPHelper
import com.mirorix.calligraphy.activity.UserSettingActivity
import com.mirorix.calligraphy.dialog.MsgDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub
import java.io.File

/** The avatar jobs; the camera, picker, crop and settings apps are played by answering startActivityForResult. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new BackendStub is made per test, and each one creates its own temp directory, so the
     * empty-directory check at the end of the error test sees only that test's uploads.
     */
    private lateinit var backend: BackendStub
    private lateinit var activity: UserSettingActivity

    @Before
    fun setUp() {
        backend = BackendStub(Uri.parse(app.getString(R.string.base_url)).port)
        // Mounted storage is the default here; the error test switches it to MEDIA_REMOVED to
        // trigger "SD卡不可用".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val picker = ComponentName("com.android.documentsui", "Picker")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        // The filter needs CATEGORY_DEFAULT because implicit intents resolved for starting an
        // activity carry that category, and filters without it do not match.
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        activity = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // This opens avatarDailog, whose layout_photo, layout_choose and layout_cancel rows the
        // tests tap.
        activity.findViewById<View>(R.id.layout_avatar).performClick()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun cameraPhotoIsCroppedUploadedAndShown() {
        val asked = askForCamera(PackageManager.PERMISSION_GRANTED)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_tip).visibility)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, camera.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Three bytes go where the camera would save its photo, at the file named by EXTRA_OUTPUT.
        val photo = output(camera.intent).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The data is null because the photo is passed back through the output file, not through
        // the result intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        cropAndUpload(Uri.fromFile(photo))
        // The list comes from the permission request made by askForCamera and is only checked
        // after the upload has finished.
        assertTrue(asked.containsAll(listOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)))
    }

    @Test
    fun albumImageIsCroppedAndUploaded() {
        val picked = pickFromAlbum()
        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, Intent().setData(image))
        cropAndUpload(image)
    }

    @Test
    fun refusedPermissionsLeadToSettings() {
        // When denied, grantPermissions is skipped, so the permissions stay ungranted and every
        // result is DENIED.
        askForCamera(PackageManager.PERMISSION_DENIED)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_tip).visibility)
        // The cast fails unless the latest dialog is a MsgDialog.
        val dialog = ShadowDialog.getLatestDialog() as MsgDialog
        assertEquals("权限不足", dialog.findViewById<TextView>(R.id.tv_title).text)
        dialog.findViewById<View>(R.id.tv_yes).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        // Cancel has to close the MsgDialog, and the cancel row then has to close avatarDailog.
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        activity.avatarDailog.findViewById<View>(R.id.layout_cancel).performClick()
        assertFalse(activity.avatarDailog.isShowing)
    }

    @Test
    fun storageCropAndFileErrorsStopTheUpload() {
        val picked = pickFromAlbum()
        val image = Intent().setData(Uri.parse("content://media/external/images/media/7"))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, image)
        assertEquals("SD卡不可用", ShadowToast.getTextOfLatestToast())

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, image)
        // A cancelled crop must report "取消选择".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast())

        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, image)
        // The crop returns OK but no output file was written, which must end in "取消上传".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertEquals("取消上传", ShadowToast.getTextOfLatestToast())
        // dir exists for the server's lifetime, so list() is non-null here, and 0 means nothing
        // was stored.
        assertEquals(0, backend.dir.list()!!.size)
    }

    /** Taps 拍照, checks the explanation shown while the system asks, and answers with result; gives what was asked. */
    private fun askForCamera(result: Int): List<String> {
        activity.avatarDailog.findViewById<View>(R.id.layout_photo).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_tip).visibility)
        assertEquals("读取相机/存储空间/照片权限说明", activity.findViewById<TextView>(R.id.tv_tip).text)
        val request = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application makes later permission checks agree with the answer
        // given to the callback.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Fills one result per requested permission; for example, two permissions with DENIED give
        // [DENIED, DENIED].
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        return request.requestedPermissions.toList()
    }

    private fun pickFromAlbum(): Intent {
        activity.avatarDailog.findViewById<View>(R.id.layout_choose).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2, picker.requestCode)
        assertEquals("image/*", picker.intent.type)
        return picker.intent
    }

    /**
     * EXTRA_OUTPUT must be a Uri with a local path, and !! fails when the extra or its path is
     * absent.
     */
    private fun output(intent: Intent) = File(intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)

    /** Plays the crop app on source, then waits for the upload to be kept and shown. */
    private fun cropAndUpload(source: Uri) {
        // The crop is the next activity started for result after the camera or album answer.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        assertEquals(source, crop.intent.data)
        val cropped = output(crop.intent).apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        // The result intent is empty, so the app has to read the cropped image from the output
        // file it named.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        val avatar = activity.findViewById<ImageView>(R.id.image_avatar)
        // Polls for up to 10 s, idling the main looper every 20 ms so that posted callbacks run.
        // It stops as soon as the drawable appears, and the asserts below report a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (avatar.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The stored URL must equal what BackendStub answers: baseUrl, then "files/", then the
        // cropped file's name.
        assertEquals(backend.baseUrl + "files/" + cropped.name, SPHelper.getUserImage())
        // The bytes 9, 8, 7, 6 must arrive on the server byte for byte.
        assertArrayEquals(cropped.readBytes(), File(backend.dir, cropped.name).readBytes())
        assertNotNull(avatar.drawable)
        assertFalse(activity.avatarDailog.isShowing)
    }
}
