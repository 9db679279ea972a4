package unnamed

/**
 * Hears that a native ad could not be loaded.
 */
open class NativeAdCallback {
    open fun onAdFailedToLoad(errorCode: Int) {}
}
