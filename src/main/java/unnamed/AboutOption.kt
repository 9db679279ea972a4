package unnamed

/**
 * One choice of the link options sheet: its text and icon.
 */
class AboutOption(val text: String, val iconRes: Int)
