package com.garlevan.textonphotos.model

/**
 * One row of the About screen: a title, its value and an icon (none by default).
 */
class InfoItem(val title: String, val value: String?, val iconRes: Int = 0)
