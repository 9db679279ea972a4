package unnamed

import java.io.Serializable

/**
 * A permission a screen is to ask for, with the title and message that explain it and the request
 * code its answer comes back under.
 */
class PermissionRequest(
    val title: String,
    val message: String,
    val requestCode: Int,
    val permission: String
) : Serializable
