package unnamed

import java.io.OutputStream

/**
 * Writes through to another stream and reports, on each change, the percent of the total size
 * written so far.
 */
class ProgressOutputStream(
    private val total: Long,
    private val out: OutputStream,
    private val onProgress: (Int) -> Unit
) : OutputStream() {
    private var written = 0L
    private var percent = -1

    override fun write(b: Int) {
        out.write(b)
        count(1)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        count(len)
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    private fun count(bytes: Int) {
        written += bytes
        val now = if (total > 0) (written * 100 / total).toInt() else 100
        if (now != percent) {
            percent = now
            onProgress(now)
        }
    }
}
