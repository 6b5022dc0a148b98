/*
 * Gson fills these four fields from same-named JSON keys; any missing key stays null.
 */
package ru.rambler.id.client.model.internal.response.result;

import ru.rambler.id.client.model.internal.base.ApiResult;

public class GetEmailAccountInfoResult extends ApiResult {

    public String type;
    public String email;
    public String login;
    public String domain;
}
