// Stand-in for the partner sign-in SDK (zaltafen.sdk.auth), which no registry serves: the package
// of the partner's app that signs the user in. No such app is installed on a test device.
package zaltafen.sdk.auth;

public final class ZaltaFenApp {
    private static final String PACKAGE_NAME = "zaltafen.sdk.app";

    private ZaltaFenApp() {
    }

    public static String getPackageName() {
        return PACKAGE_NAME;
    }
}
