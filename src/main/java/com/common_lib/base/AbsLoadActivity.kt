/*
 * Builds each subclass screen from the shared activity_base layout. onCreate inflates that layout,
 * puts the subclass's view into its fl_content frame, makes the whole the window's content and
 * only then calls afterCreate. Runtime permission answers are passed on to the PermissionsUtils
 * singleton.
 */
package com.common_lib.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.common_lib.utils.PermissionsUtils
import com.common_lib.widget.TitleView
import com.mirorix.calligraphy.R

/**
 * Base screen: the title bar (mBaseBinding.titleView) above the view from addMainView(); afterCreate()
 * runs once both are in place.
 */
abstract class AbsLoadActivity : Activity() {

    /**
     * Assigned at the start of onCreate, so addMainView and afterCreate may both read it.
     */
    lateinit var mBaseBinding: BaseBinding

    class BaseBinding(val root: View) {
        val titleView: TitleView = root.findViewById(R.id.titleView)
        val flContent: FrameLayout = root.findViewById(R.id.fl_content)
    }

    abstract fun addMainView(): View

    abstract fun afterCreate(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBaseBinding = BaseBinding(layoutInflater.inflate(R.layout.activity_base, null))
        mBaseBinding.flContent.addView(addMainView())
        setContentView(mBaseBinding.root)
        afterCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code is forwarded, and PermissionsUtils drops any code that is not its
        // own.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
