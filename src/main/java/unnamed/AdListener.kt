package unnamed

/**
 * The app's ad events, each ignored unless overridden. A failed load counts as closed, and a
 * closed ad is finished, so a caller that listens to onAdClosed or onAdFinished alone still goes
 * on when no ad comes.
 */
interface AdListener {
    fun onAdClicked() {}

    fun onAdClosed() {
        onAdFinished()
    }

    fun onAdFailedToLoad(errorCode: Int) {
        onAdClosed()
    }

    fun onAdImpression() {}

    fun onAdLeftApplication() {}

    fun onAdLoaded() {}

    fun onAdOpened() {}

    fun onAdFinished() {}
}
