/*
 * Builds and shows a two-button message dialog. The builder's setters keep the texts and click
 * handlers and return the builder for chaining. show() creates a new dialog in the dialog_common
 * style, fills dialog_msg and wires tv_cancel and tv_yes.
 */
package com.mirorix.calligraphy.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.mirorix.calligraphy.R

/** A message with a title, 取消 and 确定; MsgBuild sets it up and shows it. */
class MsgDialog(context: Context) : Dialog(context, R.style.dialog_common) {

    class MsgBuild(private val context: Context) {
        private var title = ""
        private var message = ""
        /**
         * Both handlers default to doing nothing, and the buttons never close the dialog
         * themselves, so a handler has to call dismiss().
         */
        private var cancelListener: (MsgDialog) -> Unit = {}
        private var yesListener: (MsgDialog) -> Unit = {}

        fun settitle(title: String) = apply { this.title = title }

        fun setmessage(message: String) = apply { this.message = message }

        fun setCancelListener(listener: (MsgDialog) -> Unit) = apply { cancelListener = listener }

        fun setYesListener(listener: (MsgDialog) -> Unit) = apply { yesListener = listener }

        /**
         * Each call makes a fresh dialog, so one builder can show several.
         */
        fun show(): MsgDialog {
            val dialog = MsgDialog(context)
            dialog.setContentView(R.layout.dialog_msg)
            dialog.findViewById<TextView>(R.id.tv_title).text = title
            dialog.findViewById<TextView>(R.id.tv_message).text = message
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { cancelListener(dialog) }
            dialog.findViewById<TextView>(R.id.tv_yes).setOnClickListener { yesListener(dialog) }
            dialog.show()
            return dialog
        }
    }
}
