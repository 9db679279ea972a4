package com.garlevan.textonphotos.util

import android.view.View

/**
 * Hears a tap on a row of a RecyclerView.
 */
interface OnRecyclerItemClickListener {
    fun onItemClick(view: View, position: Int)
}
