/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): would hear that an ad image
 * loaded.
 */
package unnamed;

public interface LoadListener {
}
