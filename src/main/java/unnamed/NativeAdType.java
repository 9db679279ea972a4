/*
 * Three kinds of native ad: app install, content and unified native.
 */
package unnamed;

public enum NativeAdType {

    APP_INSTALL, CONTENT, UNIFIED_NATIVE;

    NativeAdType() {
    }
}
