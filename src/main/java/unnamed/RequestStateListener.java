package unnamed;

/**
 * The can* methods gate request steps; onSucceeded and onFailed report outcomes.
 */
public interface RequestStateListener {

	public abstract boolean canNotify(unnamed.Request request);

	public abstract boolean canStart(unnamed.Request request);

	public abstract boolean canClear(unnamed.Request request);

	public abstract boolean isSet();

	public abstract void onFailed(unnamed.Request request);

	public abstract void onSucceeded(unnamed.Request request);

}
