/*
 * Carries the fourteen status texts of the components download as one Parcelable, so they can be
 * passed through a Parcel and rebuilt on the other side. Writing and reading go field by field in
 * one fixed order, and that order is the only link between a written string and the field it lands
 * in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts the components download shows at each step, in the order of the string array
 * download_assets_status.
 */
public final class DownloadStatusMessages implements Parcelable {
    public final String preparingText;
    public final String downloadingText;
    public final String downloadedText;
    public final String failedText;
    public final String timeoutText;
    public final String progressStatus;
    public final String completeStatus;
    public final String failedStatus;
    public final String filesFoundStatus;
    public final String extractingText;
    public final String extractedText;
    public final String verifyingText;
    public final String verifiedText;
    public final String retryText;

    public DownloadStatusMessages(String preparingText, String downloadingText, String downloadedText,
            String failedText, String timeoutText, String progressStatus, String completeStatus,
            String failedStatus, String filesFoundStatus, String extractingText, String extractedText,
            String verifyingText, String verifiedText, String retryText) {
        this.preparingText = preparingText;
        this.downloadingText = downloadingText;
        this.downloadedText = downloadedText;
        this.failedText = failedText;
        this.timeoutText = timeoutText;
        this.progressStatus = progressStatus;
        this.completeStatus = completeStatus;
        this.failedStatus = failedStatus;
        this.filesFoundStatus = filesFoundStatus;
        this.extractingText = extractingText;
        this.extractedText = extractedText;
        this.verifyingText = verifyingText;
        this.verifiedText = verifiedText;
        this.retryText = retryText;
    }

    /**
     * Java evaluates arguments left to right, so the fourteen readString calls fill the parameters
     * in the order writeToParcel wrote them; reordering either side silently swaps texts.
     */
    private DownloadStatusMessages(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This array order must stay the constructor's parameter order, which the Parcel
        // constructor relies on.
        for (String text : new String[] {preparingText, downloadingText, downloadedText, failedText,
                timeoutText, progressStatus, completeStatus, failedStatus, filesFoundStatus,
                extractingText, extractedText, verifyingText, verifiedText, retryText}) {
            // writeString accepts null and readString gives it back as null, so a missing text
            // survives the round trip.
            out.writeString(text);
        }
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires this public static CREATOR; Android uses it to rebuild
     * single objects and arrays of them.
     */
    public static final Creator<DownloadStatusMessages> CREATOR = new Creator<DownloadStatusMessages>() {
        @Override
        public DownloadStatusMessages createFromParcel(Parcel in) {
            return new DownloadStatusMessages(in);
        }

        @Override
        public DownloadStatusMessages[] newArray(int size) {
            return new DownloadStatusMessages[size];
        }
    };
}
