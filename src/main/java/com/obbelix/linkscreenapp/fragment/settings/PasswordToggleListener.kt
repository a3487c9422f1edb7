/*
 * Expands or collapses a section and swaps its arrow icon to match: down when it is visible, right
 * when it is gone.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obbelix.linkscreenapp.R

class PasswordToggleListener(val layout: ConstraintLayout, val view: ImageView): View.OnClickListener {

    /**
     * The click parameter shadows the property; this.view is the arrow icon, not the clicked view.
     */
    override fun onClick(view: View) {

        if (this.layout.visibility == View.GONE) {
            this.layout.visibility = View.VISIBLE
            this.view.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        } else {
            this.layout.visibility = View.GONE
            this.view.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24)
        }
    }
}
