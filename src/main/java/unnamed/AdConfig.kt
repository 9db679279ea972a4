package unnamed

/**
 * The app's ad unit ids (AdMob's test ids) and the addresses it reaches. Each address is a
 * setting: the system property "textonphotos.<name>" when set, else a server on this machine.
 */
class AdConfig {
    companion object {
        private fun setting(name: String, default: String): String =
            System.getProperty("textonphotos.$name", default)

        fun getAppUnitId(): String = AdHelper.APP_ID_TEST

        fun getBannerUnitId(): String = AdHelper.BANNER_UNIT_ID_TEST

        fun getInterstitialUnitId(): String = AdHelper.INTERSTITIAL_UNIT_ID_TEST

        fun nativeAdvancedUnitId(): String = AdHelper.NATIVE_UNIT_ID_TEST

        /** The AdMob publisher id of the app id above. */
        fun publisherId(): String = setting("publisherId", "pub-3940256099942544")

        /** Whether the consent service is to place this device in the EEA, for testing. */
        fun debugGeography(): Boolean = setting("debugGeography", "false").toBoolean()

        fun componentsUrl(): String = setting("componentsUrl", "http://localhost:8080/components.json")

        /** Path of the components pack in the Dropbox app folder. */
        fun archiveUrl(): String = setting("archiveUrl", "/components.zip")

        /** The Dropbox access token. */
        fun fileName(): String = setting("fileName", "components-token")

        /** Base address of the Dropbox API that the download service calls. */
        fun dropboxUrl(): String = setting("dropboxUrl", "http://localhost:8081")

        fun appsUrl(): String = setting("appsUrl", "http://localhost/apps.json")

        fun privacyPolicyUrl(): String = setting("privacyPolicyUrl", "http://localhost:8080/privacy.html")

        fun ourWebsiteUrl(): String = setting("ourWebsiteUrl", "http://localhost:8080/index.html")

        fun developerWebsiteUrl(): String = setting("developerWebsiteUrl", "http://localhost:8080/developer.html")
    }
}
