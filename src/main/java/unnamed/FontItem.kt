package unnamed

import android.graphics.Typeface

/**
 * A font of the components pack, with the sample text it is previewed with.
 */
class FontItem(val text: String, val typeface: Typeface)
