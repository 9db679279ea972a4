/*
 * Wraps a stream and inserts a fixed header followed by one orientation byte after the wrapped
 * stream's first two bytes. Once those have been delivered, the wrapped stream resumes where it
 * stopped. Both read methods use position, the count of bytes delivered, to choose between passing
 * bytes through, serving header bytes, or serving the orientation byte. Mark and reset are
 * refused, so callers cannot rewind into the inserted bytes.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
   public static final byte[] EXIF_HEADER;
   public static final int EXIF_HEADER_LENGTH;
   public static final int ORIENTATION_OFFSET;
   public final byte orientation;
   /**
    * Counts bytes handed out, inserted ones included, and selects which region the next read
    * serves.
    */
   public int position;

   public ExifOrientationStream(InputStream in, int orientation) {
      super(in);
      String message;
      // Only -1 through 8 are accepted; any other value throws before the stream is used.
      if (orientation >= -1 && orientation <= 8) {
         this.orientation = (byte)orientation;
      } else {
         StringBuilder builder = new StringBuilder();
         message = "Cannot add invalid orientation: ";
         builder.append(message);
         builder.append(orientation);
         throw new IllegalArgumentException(builder.toString());
      }
   }

   public void mark(int readLimit) {
      throw new UnsupportedOperationException();
   }

   public boolean markSupported() {
      return false;
   }

   public int read() throws IOException {
      int pos = this.position;
      int value;
      // Positions 0 and 1 and anything after the orientation byte come from the wrapped stream.
      // Positions 2 to 30 map to header indexes 0 to 28.
      if (pos >= 2) {
         int offsetEnd = ORIENTATION_OFFSET;
         if (pos <= offsetEnd) {
            if (pos == offsetEnd) {
               value = this.orientation;
            } else {
               byte[] header = EXIF_HEADER;
               int index = pos - 2;
               value = header[index] & 255;
            }
         } else {
            value = super.read();
         }
      } else {
         value = super.read();
      }

      // End of stream does not advance position.
      if (value != -1) {
         ++this.position;
      }

      return value;
   }

   public int read(byte[] buffer, int offset, int length) throws IOException {
      int pos = this.position;
      int offsetEnd = ORIENTATION_OFFSET;
      int result;
      if (pos > offsetEnd) {
         result = super.read(buffer, offset, length);
      } else if (pos == offsetEnd) {
         buffer[offset] = this.orientation;
         result = 1;
      } else if (pos < 2) {
         // Reads at most up to position 2, so a single call never crosses into the inserted
         // header.
         result = super.read(buffer, offset, 2 - pos);
      } else {
         // Copies header bytes only up to the orientation byte. For example, at position 2 with
         // length 100 it returns 29, and the next call returns the orientation byte alone.
         result = Math.min(offsetEnd - pos, length);
         System.arraycopy(EXIF_HEADER, this.position - 2, buffer, offset, result);
      }

      if (result > 0) {
         this.position += result;
      }

      return result;
   }

   public void reset() {
      throw new UnsupportedOperationException();
   }

   public long skip(long count) throws IOException {
      // Skipped bytes come from the wrapped stream and advance position by the same count.
      long skipped = super.skip(count);
      if (skipped > 0L) {
         this.position += (int)skipped;
      }

      return skipped;
   }

   static {
      byte[] header = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0,
              2, 0, 0, 0, 1, 0};
      EXIF_HEADER = header;
      int length = header.length;
      EXIF_HEADER_LENGTH = length;
      // The orientation byte follows the header: 2 source bytes plus 29 header bytes place it at
      // position 31.
      ORIENTATION_OFFSET = length + 2;
   }
}
