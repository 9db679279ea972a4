package unnamed

/**
 * What runs once the interstitial countdown is done with, whether an ad showed or not.
 */
abstract class InterstitialCallback {
    abstract fun onContinue()
}
