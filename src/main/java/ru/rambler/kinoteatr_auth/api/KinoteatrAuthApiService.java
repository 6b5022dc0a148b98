/*
 * Retrofit declarations of the sign-in endpoints, each a POST whose JSON body Gson writes and
 * whose answer comes as an RxJava Single. Paths have no leading slash, so Retrofit appends them to
 * the base URL's path rather than to the host root.
 */
package ru.rambler.kinoteatr_auth.api;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import ru.rambler.kinoteatr_auth.data.model.AuthRequest;
import ru.rambler.kinoteatr_auth.data.model.AuthResponse;
import ru.rambler.kinoteatr_auth.data.session.UserSessionRequest;
import ru.rambler.kinoteatr_auth.data.session.UserSessionResponse;

/**
 * The cinema sign-in API, relative to the URL KinoteatrAuth.getApiUrl() gives. A refused call
 * still answers 200, with the error in the AuthResponse.
 */
public interface KinoteatrAuthApiService {

    /**
     * The only call with its own request and answer types; the others share AuthRequest and
     * AuthResponse.
     */
    @POST("v1/session/check")
    Single<UserSessionResponse> checkUserSession(@Body UserSessionRequest request);

    @POST("v1/login")
    Single<AuthResponse> signIn(@Body AuthRequest request);

    @POST("v1/login/google")
    Single<AuthResponse> signInViaGoogle(@Body AuthRequest request);

    @POST("v1/login/phone")
    Single<AuthResponse> signInViaPhone(@Body AuthRequest request);

    @POST("v1/login/social")
    Single<AuthResponse> signInViaSocialNetwork(@Body AuthRequest request);

    /**
     * Nothing is sent until the Single is subscribed, and each subscription makes a new HTTP
     * request.
     */
    @POST("v1/phone/code")
    Single<AuthResponse> sendPhoneCode(@Body AuthRequest request);

    @POST("v1/registration")
    Single<AuthResponse> signUp(@Body AuthRequest request);

    @POST("v1/registration/confirm")
    Single<AuthResponse> confirmMail(@Body AuthRequest request);

    @POST("v1/password/reset")
    Single<AuthResponse> resetPassword(@Body AuthRequest request);

    @POST("v1/password/change")
    Single<AuthResponse> changePassword(@Body AuthRequest request);
}
