/*
 * Launches whichever activity the manifest marks as the launcher, under Robolectric, while a
 * BackendStub server listens on the port taken from base_url. It then flattens the window's
 * visible views into text with describe and checks that the text opens with the profile header and
 * the avatar image. describe walks the view tree depth first, so the lines follow child order in
 * the layouts. The server is stopped in finally, so a failing assertion does not leave the port
 * bound.
 */
package com.mirorix.calligraphy

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.BackendStub

/** The app's start: the manifest's launcher activity, with the back end's stand-in running; prints the screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsProfile() {
        val app = RuntimeEnvironment.getApplication()
        // base_url must name an explicit port, because Uri.port gives -1 when it has none, and the
        // server is bound to that same port so the app's requests reach it.
        val backend = BackendStub(Uri.parse(app.getString(R.string.base_url)).port)
        try {
            // getLaunchIntentForPackage returns null when no launcher activity is declared, and !!
            // turns that into an immediate failure.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs create, start and resume, so the layout is inflated and laid out before
            // it is read.
            val activity = Robolectric.buildActivity(launcher, intent).setup().get()
            val screen = describe(activity.window.decorView).trim()
            println("${launcher.simpleName} shows:\n$screen")
            // The screen text doubles as the failure message. Only the prefix up to "[avatar: " is
            // checked, so the image may be "none" or "shown".
            assertTrue(screen, screen.startsWith("个人资料\n头像\n[avatar: "))
            assertTrue(screen, screen.contains("\n昵称"))
        } finally {
            backend.stop()
        }
    }

    /** Visible texts and images, a line each, top to bottom. */
    private fun describe(view: View): String = when {
        // Both INVISIBLE and GONE drop the view together with its whole subtree.
        view.visibility != View.VISIBLE -> ""
        // ViewGroup is tested before TextView, so containers only concatenate their children's
        // lines in order.
        view is ViewGroup -> (0 until view.childCount).joinToString("") { describe(view.getChildAt(it)) }
        view is TextView -> if (view.text.isNullOrEmpty()) "" else "${view.text}\n"
        // For example, id image_avatar with a drawable gives "[avatar: shown]". An ImageView
        // without an id makes getResourceEntryName throw.
        view is ImageView -> "[${view.resources.getResourceEntryName(view.id).removePrefix("image_")}: " +
            "${if (view.drawable == null) "none" else "shown"}]\n"
        else -> ""
    }
}
