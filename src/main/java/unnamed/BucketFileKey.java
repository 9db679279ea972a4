/*
 * Holds the path of a bucket file. The constructor requires a non-null date, bucket name and path,
 * but stores only the path; the sizes, date and bucket name are not kept.
 */
package unnamed;

import java.util.Date;

public final class BucketFileKey {
    public final String filePath;

    public BucketFileKey(int downloadSize, Date date, String bucketName, String filePath, int batchSize) {
        if (date == null) {
            Preconditions.throwParameterIsNullException("date");
            throw null;
        }
        if (bucketName == null) {
            Preconditions.throwParameterIsNullException("bucket");
            throw null;
        }
        if (filePath == null) {
            Preconditions.throwParameterIsNullException("filePath");
            throw null;
        }
        this.filePath = filePath;
    }
}
