/*
 * Closes the given dialog whenever the view it is attached to is clicked.
 */
package com.garlevan.textonphotos.ui.activity

import android.app.Dialog
import android.view.View

class DismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
