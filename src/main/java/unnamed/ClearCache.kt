package unnamed

import java.io.File

/** Deletes everything inside the folder, which stays. */
fun clearCache(dir: File) {
    dir.listFiles()?.forEach { it.deleteRecursively() }
}
