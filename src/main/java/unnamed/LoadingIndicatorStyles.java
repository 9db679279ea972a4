/*
 * Int constants for a loading indicator style and its large and small variants.
 */
package unnamed;

public final class LoadingIndicatorStyles {
	public static final int AVLoadingIndicatorView;
	public static final int AVLoadingIndicatorView_Large = 2131820545;
	public static final int AVLoadingIndicatorView_Small = 2131820546;

	static {
		AVLoadingIndicatorView = 2131820544;
	}
}
