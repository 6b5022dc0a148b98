package ru.rambler.kassa.sdk.auth.view;

import ru.rambler.id.client.model.external.Captcha;
import ru.rambler.kassa.sdk.domain.vo.RamblerUser;

/**
 * The sign-in step that asks for a captcha before the user is signed in.
 */
public interface CaptchaView extends AuthDataView<RamblerUser> {

    void showCaptchaLoading();

    void showCaptcha(Captcha captcha);

    void showCaptchaError(Throwable error);
}
