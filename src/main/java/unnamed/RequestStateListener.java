/*
 * Callbacks a Request uses to ask whether it may start, notify or clear, and to report success or
 * failure.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface RequestStateListener {

	public abstract boolean canNotify(Request request);

	public abstract boolean canStart(Request request);

	public abstract boolean canClear(Request request);

	public abstract boolean isSet();

	public abstract void onFailed(Request request);

	public abstract void onSucceeded(Request request);

}
