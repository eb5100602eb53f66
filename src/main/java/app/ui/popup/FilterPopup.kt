/*
 * A focusable, full-screen PopupWindow for a filter view that a touch outside dismisses. show and
 * showAt place it baseDistance pixels down from the top-left. showBelow drops it under the anchor
 * instead and ignores baseDistance.
 */
package app.ui.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 筛选弹窗: shows [contentView] full width from [baseDistance] pixels below the top of the screen
 * (the title bar's bottom edge), over a dim background.
 */
class FilterPopup @JvmOverloads constructor(val context: Context, contentView: View, private val baseDistance: Int = 0) :
        PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {

    init {
        setBackgroundDrawable(ColorDrawable(0x66000000))
        isOutsideTouchable = true
    }

    fun show(anchor: View) {
        // x is 0 and y is baseDistance from the window's top-left; with the @JvmOverloads default
        // of 0, the popup starts at the very top.
        showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, baseDistance)
    }

    fun showAt(anchor: View) = show(anchor)

    fun showBelow(anchor: View) = showAsDropDown(anchor)
}
