package unnamed

/** How a dialog is shown. */
enum class DialogMode {
    SHEET_BOTTOM
}
