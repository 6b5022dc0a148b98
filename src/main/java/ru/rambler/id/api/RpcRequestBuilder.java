/*
 * Builds request strings for the ID service's RPC API. Each public method fills a request-data
 * object, either directly or through SocialRequestFactory. It then hands that object, with a fixed
 * remote method name, to buildRequest, which wraps both in an ApiRequest and returns its string
 * form. The class keeps no state, so its methods can be called in any order and from any thread.
 */
package ru.rambler.id.api;

import ru.rambler.id.client.model.internal.base.ApiRequest;
import ru.rambler.id.client.model.internal.request.ApiRequestData;
import ru.rambler.id.client.model.internal.request.ExternalEmailLoginData;
import ru.rambler.id.client.model.internal.request.GetEmailAccountInfoData;
import ru.rambler.id.client.model.internal.request.GetEmailTypeData;
import ru.rambler.id.client.model.internal.request.IsRegisteredData;
import ru.rambler.id.client.model.internal.request.RamblerEmailLoginData;
import ru.rambler.id.client.model.internal.request.RpcOrderData;

/**
 * Хелпер для создания rpc-запросов чере API
 */
public class RpcRequestBuilder {

    private final static String TAG = "ru.rambler.id.b.d";

    /**
     * Every public method ends here. The method string names the remote procedure and data carries
     * its parameters. The result is whatever ApiRequest.toString produces, so the wire format is
     * decided there and not in this class.
     */
    private static <T extends ApiRequestData> String buildRequest(String method, T data) {
        ApiRequest<T> request = new ApiRequest<>(method, data);
        return request.toString();
    }

    /**
     * The json argument is stored as is in the order field, with no parsing or checking, so it
     * must already be serialized.
     */
    public static String createRpcOrder(String json) {
        RpcOrderData data = new RpcOrderData();
        data.order = json;
        return buildRequest("Rambler::Common::create_rpc_order", data);
    }

    /**
     * Argument names shift on the way to the factory. method fills the factory's token parameter
     * and apiMethod fills its method parameter, while data and login pass through in place.
     */
    public static String createRateLimitPassToken(String method, ApiRequestData data,
                                                  String apiMethod, String login) {
        ApiRequestData requestData = SocialRequestFactory.createRateLimitPassTokenData(method, data, apiMethod, login);
        return buildRequest("Rambler::Common::create_rate_limit_pass_token", requestData);
    }

    public static String getProfileInfo(String accessToken) {
        ApiRequestData data = SocialRequestFactory.getProfileInfoData(accessToken);
        return buildRequest("Rambler::Id::get_profile_info", data);
    }

    public static String prolongateSession(String passToken) {
        ApiRequestData data = SocialRequestFactory.createSessionData(passToken);
        return buildRequest("Rambler::Id::prolongate_session", data);
    }

    /**
     * Unlike most methods here, this takes a ready data object and sends it unchanged.
     */
    @Deprecated
    public static String createExternalEmailSession(ExternalEmailLoginData data) {
        return buildRequest("Rambler::Id::X::create_session_by_external_account", data);
    }

    @Deprecated
    public static String createEmailWebSession(RamblerEmailLoginData data) {
        return buildRequest("Rambler::Id::create_web_session", data);
    }

    public static String createOauth2WebSession(String key, String type) {
        ApiRequestData data = SocialRequestFactory.authSocialData(key, type);
        return buildRequest("Rambler::Id::create_oauth2_web_session", data);
    }

    /**
     * Calls the same remote method as createOauth2WebSession. The only difference is the extra
     * value carried in the data.
     */
    public static String createOauth2WebSessionWithExtra(String key, String type, String extra) {
        ApiRequestData data = SocialRequestFactory.authSocialDataWithExtra(key, type, extra);
        return buildRequest("Rambler::Id::create_oauth2_web_session", data);
    }

    /**
     * Also calls create_oauth2_web_session, but with AuthSocialDataNative, which is built without
     * a provider URL from buildProviderUrl.
     */
    public static String createOauth2NativeSession(String key, String type) {
        ApiRequestData data = SocialRequestFactory.authSocialDataNative(key, type);
        return buildRequest("Rambler::Id::create_oauth2_web_session", data);
    }

    public static String createTwitterWebSession(String token, String secret) {
        ApiRequestData data = SocialRequestFactory.createTwitterSessionData(token, secret);
        return buildRequest("Rambler::Id::create_twitter_web_session", data);
    }

    /**
     * Only the domain goes into the request, not a full address.
     */
    public static String getEmailType(String domain) {
        GetEmailTypeData data = new GetEmailTypeData();
        data.domain = domain;
        return buildRequest("Rambler::Id::X::get_email_type", data);
    }

    /**
     * Sends just the email. get_email_account_info below is built the same way but with its own
     * data class.
     */
    public static String checkUserExistence(String email) {
        IsRegisteredData requestData = new IsRegisteredData();
        requestData.email = email;
        return buildRequest("Rambler::Id::check_user_existence", requestData);
    }

    public static String getEmailAccountInfo(String email) {
        GetEmailAccountInfoData data = new GetEmailAccountInfoData();
        data.email = email;
        return buildRequest("Rambler::Id::get_email_account_info", data);
    }

}
