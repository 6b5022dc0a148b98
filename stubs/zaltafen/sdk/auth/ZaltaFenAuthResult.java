// Stand-in for the partner sign-in SDK (zaltafen.sdk.auth), which no registry serves: the answer
// of the partner's app. Successful when it carries a code and no error.
package zaltafen.sdk.auth;

public class ZaltaFenAuthResult {
    private final String authCode;
    private final String errorDescription;
    private final String errorCode;
    private final String nonce;

    public ZaltaFenAuthResult(String authCode, String errorDescription, String errorCode, String nonce) {
        this.authCode = authCode;
        this.errorDescription = errorDescription;
        this.errorCode = errorCode;
        this.nonce = nonce;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Boolean isSuccess() {
        return authCode != null && errorCode == null;
    }

    public String getNonce() {
        return nonce;
    }
}
