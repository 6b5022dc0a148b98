/*
 * Client for the ID service. login starts a sign-in activity chosen by social network, and
 * handleAuthResult turns the Intent it returns into a Session. Each other method sends one
 * JSON-RPC body from RpcRequestBuilder through the ApiRequester and maps the typed result. Every
 * session-creating call passes through toSession, which rejects results without an rsid.
 */
package ru.rambler.id.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import ru.rambler.id.api.RpcRequestBuilder;
import ru.rambler.id.client.activity.AuthGoogleNetworkActivity;
import ru.rambler.id.client.activity.AuthNativeActivity;
import ru.rambler.id.client.activity.AuthSocialNetworkActivity;
import ru.rambler.id.client.error.ApiResponseException;
import ru.rambler.id.client.error.ApiServerException;
import ru.rambler.id.client.error.ClientException;
import ru.rambler.id.client.error.ResponseFormatException;
import ru.rambler.id.client.mapper.AccountMapper;
import ru.rambler.id.client.model.external.Captcha;
import ru.rambler.id.client.model.external.EmailType;
import ru.rambler.id.client.model.external.Profile;
import ru.rambler.id.client.model.external.Session;
import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.id.client.model.external.request.LoginRequest;
import ru.rambler.id.client.model.internal.request.ExternalEmailLoginData;
import ru.rambler.id.client.model.internal.request.RamblerEmailLoginData;
import ru.rambler.id.client.model.internal.response.EmailTypeResponse;
import ru.rambler.id.client.model.internal.response.IsRegisteredResponse;
import ru.rambler.id.client.model.internal.response.ProfileInfoResponse;
import ru.rambler.id.client.model.internal.response.RpcOrderResponse;
import ru.rambler.id.client.model.internal.response.SessionResponse;
import ru.rambler.id.client.model.internal.response.result.IsRegisteredResult;
import ru.rambler.id.client.model.internal.response.result.RpcOrderResult;
import ru.rambler.id.client.network.ApiClient;
import ru.rambler.id.client.network.ApiRequester;
import ru.rambler.id.client.network.IdHost;

/**
 * The ID service client the app uses: each call is one JSON-RPC request to the endpoint the IdHost
 * setting names, made on the calling thread.
 */
public class RamblerIdClient implements IdClient {

    /**
     * Request code of the sign-in activities login starts.
     */
    public static final int REQUEST_CODE_AUTH = 176;

    /**
     * Every request goes through this requester; the second constructor lets another one be
     * supplied.
     */
    private final ApiRequester requester;

    /**
     * The application id and secret identify the app to the service; the stand-in server asks for
     * neither.
     */
    public RamblerIdClient(String applicationId, String secret) {
        // The endpoint is IdHost's URL with "jsonrpc" appended directly, with no separator added.
        this(new ApiClient(IdHost.getUrl() + "jsonrpc"));
    }

    public RamblerIdClient(ApiRequester requester) {
        this.requester = requester;
    }

    @Override
    public void login(Fragment fragment, SocialNetwork socialNetwork) {
        Intent intent;
        // Google has its own activity, the three standalone networks sign in natively, and every
        // other network goes through the web sign-in activity.
        switch (socialNetwork) {
            case GOOGLE:
                intent = AuthGoogleNetworkActivity.createIntent(fragment.requireContext());
                break;
            case FACEBOOK_STANDALONE:
            case VKONTAKTE_STANDALONE:
            case VKONTAKTE_RID_STANDALONE:
                intent = AuthNativeActivity.createIntent(fragment.requireContext(), socialNetwork);
                break;
            default:
                intent = AuthSocialNetworkActivity.createIntent(fragment.requireContext(), socialNetwork);
        }
        // Starting from the fragment sends the result to the fragment's onActivityResult with
        // REQUEST_CODE_AUTH, whose Intent then goes to handleAuthResult.
        fragment.startActivityForResult(intent, REQUEST_CODE_AUTH);
    }

    /**
     * Turns what a sign-in activity handed back into a session: an rsid is taken as it is, a token
     * of a social network is exchanged for a session.
     */
    public Session handleAuthResult(int resultCode, Intent data)
            throws ClientException, ResponseFormatException, ApiResponseException, ApiServerException {
        // resultCode is not read; only the extras of the Intent decide the outcome.
        if (data == null) {
            throw new ClientException("No sign-in result");
        }
        // An error extra wins over any session data in the same result.
        String error = data.getStringExtra("social_network_error");
        if (error != null) {
            throw new ClientException(error);
        }
        String rsid = data.getStringExtra("rsid");
        // A ready rsid needs no exchange with the service; an empty string counts as missing.
        if (!TextUtils.isEmpty(rsid)) {
            return new Session(rsid);
        }
        SocialNetwork socialNetwork = (SocialNetwork) data.getSerializableExtra("social_network");
        String token = data.getStringExtra("oauth_token");
        if (socialNetwork == null || TextUtils.isEmpty(token)) {
            throw new ResponseFormatException("Sign-in result without a network or token");
        }
        String nonce = data.getStringExtra("nonce");
        // With a nonce, the token is exchanged through the request variant that carries it.
        // Otherwise loginSocial picks the body, with oauth_verifier passed as the secret.
        if (!TextUtils.isEmpty(nonce)) {
            return toSession(requester.execute(RpcRequestBuilder.createOauth2WebSessionWithExtra(
                    token, socialNetwork.getProvider(), nonce), SessionResponse.class));
        }
        return loginSocial(socialNetwork, token, data.getStringExtra("oauth_verifier"));
    }

    public Session loginSocial(SocialNetwork socialNetwork, String token, String secret)
            throws ApiResponseException, ApiServerException {
        String body;
        // Twitter sends both token and secret, the standalone networks use the native OAuth2
        // session, and every other network uses the web OAuth2 session.
        switch (socialNetwork) {
            case TWITTER:
                body = RpcRequestBuilder.createTwitterWebSession(token, secret);
                break;
            case FACEBOOK_STANDALONE:
            case VKONTAKTE_STANDALONE:
            case VKONTAKTE_RID_STANDALONE:
                body = RpcRequestBuilder.createOauth2NativeSession(token, socialNetwork.getProvider());
                break;
            default:
                body = RpcRequestBuilder.createOauth2WebSession(token, socialNetwork.getProvider());
        }
        return toSession(requester.execute(body, SessionResponse.class));
    }

    /**
     * The profile of the session's user; the access token, when given, is asked for instead of the
     * session.
     */
    public Profile getProfile(String accessToken, String rsid) throws ApiResponseException, ApiServerException {
        // A null or empty access token falls back to the rsid.
        String token = TextUtils.isEmpty(accessToken) ? rsid : accessToken;
        return AccountMapper.toExternalProfile(
                requester.execute(RpcRequestBuilder.getProfileInfo(token), ProfileInfoResponse.class));
    }

    /**
     * Fails (ApiErrorException and the like) when the session is no longer valid.
     */
    public void validateSession(String rsid) throws ApiResponseException, ApiServerException {
        // The result is parsed only so that the requester raises its errors; the session it
        // returns is discarded.
        requester.execute(RpcRequestBuilder.prolongateSession(rsid), SessionResponse.class);
    }

    public EmailType getEmailType(String login) throws ApiResponseException, ApiServerException {
        String domain = login.substring(login.indexOf('@') + 1);
        return EmailType.getByApiEmailType(
                requester.execute(RpcRequestBuilder.getEmailType(domain), EmailTypeResponse.class).type);
    }

    /**
     * Signs in with a mailbox of the service itself and returns the rsid.
     */
    public String loginRambler(LoginRequest request) throws ApiResponseException, ApiServerException {
        RamblerEmailLoginData data = new RamblerEmailLoginData();
        data.email = request.getLogin();
        data.password = request.getPassword();
        // toSession throws when the service answers without an rsid, so this never returns an
        // empty one.
        return toSession(requester.execute(RpcRequestBuilder.createEmailWebSession(data), SessionResponse.class)).getRsid();
    }

    /**
     * Signs in with an outside mailbox (login with '#' for '@') and returns the rsid.
     */
    public String loginOther(LoginRequest request) throws ApiResponseException, ApiServerException {
        ExternalEmailLoginData data = new ExternalEmailLoginData();
        data.email = request.getLogin();
        data.password = request.getPassword();
        return toSession(requester.execute(RpcRequestBuilder.createExternalEmailSession(data), SessionResponse.class)).getRsid();
    }

    public boolean checkRamblerLogin(String login) throws ApiResponseException, ApiServerException {
        // This sends the same existence request as checkOtherLogin and returns only its success
        // flag.
        return checkOtherLogin(login).isSuccess();
    }

    public IsRegisteredResult checkOtherLogin(String login) throws ApiResponseException, ApiServerException {
        return requester.execute(RpcRequestBuilder.checkUserExistence(login), IsRegisteredResponse.class);
    }

    /**
     * A new captcha, ordered from the service as a picture.
     */
    public Captcha getCaptcha() throws ApiResponseException, ApiServerException {
        RpcOrderResult order = requester.execute(RpcRequestBuilder.createRpcOrder("{\"type\":\"captcha\"}"),
                RpcOrderResponse.class);
        // A missing image is decoded from an empty array, which leaves the Bitmap null.
        byte[] png = order.image == null ? new byte[0] : Base64.decode(order.image, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        return new Captcha(order.id, image, null);
    }

    private static Session toSession(ru.rambler.id.client.model.internal.response.result.SessionResult result) {
        // loginSocial and others do not declare ResponseFormatException yet reach this throw, so
        // it is unchecked and can escape any session call.
        if (TextUtils.isEmpty(result.rsid)) {
            throw new ResponseFormatException("Session without rsid");
        }
        return new Session(result.rsid);
    }
}
