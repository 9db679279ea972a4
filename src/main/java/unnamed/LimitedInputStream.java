/*
 * Wraps a stream so that, after mark, reads and skips cannot go past the mark's read limit,
 * keeping consumed data within what reset can rewind. The limit field counts the bytes still
 * allowed. clamp shrinks each request to that count, and consume subtracts what was actually read
 * or skipped. reset restores the position and lifts the limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  // Integer.MIN_VALUE means that no limit is set
  public int limit = Integer.MIN_VALUE;

  public final long clamp(long max) {
    // Zero remaining means the limit is used up, and -1 tells callers to report end of stream.
    // Example: after mark(10), a request for 16 bytes is cut to 10.
    if (this.limit == 0) {
      return -1L;
    }
    if (this.limit != Integer.MIN_VALUE && max > this.limit) {
      max = ((long) this.limit);
    }
    return max;
  }

  public final void consume(long amount) {
    // A -1 from an end-of-stream read leaves the limit unchanged.
    if (this.limit != Integer.MIN_VALUE && amount != -1L) {
      this.limit = (int) (this.limit - amount);
    }
  }

  @Override
  public int available() throws IOException {
    if (this.limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      return Math.min(this.limit, super.available());
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    this.limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (this.clamp(1L) == -1L) {
      return -1;
    }
    int result = super.read();
    consume(1L);
    return result;
  }

  @Override
  public int read(byte[] buffer, int offset, int byteCount) throws IOException {
    int readBytes = (int) this.clamp(byteCount);
    if (readBytes == -1) {
      return -1;
    }
    int result = super.read(buffer, offset, readBytes);
    consume(result);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    byteCount = clamp(byteCount);
    if (byteCount == -1L) {
      return 0L;
    }
    long skipped = super.skip(byteCount);
    consume(skipped);
    return skipped;
  }

  public LimitedInputStream(InputStream in) {
    super(in);
  }
}
