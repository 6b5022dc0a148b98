/*
 * Turns failures and error-bearing responses in an RxJava stream of ApiResponse2 values into
 * ApiException or NoNetworkException errors. call chains two stages: onErrorResumeNext inspects
 * thrown errors, reading the HTTP error body through parseErrorBody, and flatMap inspects
 * successful responses for a positive error code. Both stages build the ApiException in
 * handleErrors from the response's error code and description. The network state is checked only
 * for failures that are not HttpException.
 */
package ru.rambler.buyticket.api;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.exception.NoNetworkException;
import ru.rambler.kassa.api.model.ApiError;
import ru.rambler.kassa.api.model.ApiResponse2;

public final class ApiErrorTransformer<T extends ApiResponse2> implements Observable.Transformer<T, T> {
  /**
   * One Gson instance per transformer, used only by parseErrorBody to read error bodies.
   */
  private final Gson gson = new Gson();
  private final NetworkState networkStateManager;

  public ApiErrorTransformer(NetworkState networkStateManager) {
    this.networkStateManager = networkStateManager;
  }

  @Override
  public Observable<T> call(Observable<T> observable) {
    Observable<T> result = observable.onErrorResumeNext(
        new Func1<Throwable, Observable<? extends T>>() {
          @Override
          public Observable<? extends T> call(Throwable throwable) {
            // HTTP errors may carry an API error description in their body
            ApiResponse2 parsedResponse = (throwable instanceof HttpException)
                ? parseErrorBody((HttpException) throwable) : null;
            // Any parsed error object becomes an ApiException here, whatever its code, unlike the
            // success path, which needs a code above zero.
            if (parsedResponse != null && parsedResponse.getError() != null) {
              Observable<T> handledErrors = handleErrors(parsedResponse);
              if (handledErrors != null) {
                return handledErrors;
              }
            }
            // A non-HTTP failure while disconnected is replaced by NoNetworkException. An
            // HttpException is passed through unchanged, because a server did answer.
            if (!(throwable instanceof HttpException) && !networkStateManager.isConnected()) {
              return Observable.error(new NoNetworkException());
            }
            return Observable.error(throwable);
          }
        }).flatMap(new Func1<T, Observable<? extends T>>() {
          @Override
          public Observable<? extends T> call(T apiResponse) {
            // Null elements are re-emitted as null instead of being inspected, which avoids
            // calling getError on null.
            if (apiResponse == null) {
              return Observable.just(null);
            }
            // A response that arrived normally but carries a positive error code fails the stream.
            // A missing error object or code 0 lets the response through.
            if (hasErrorCode(apiResponse.getError())) {
              return handleErrors(apiResponse);
            }
            return Observable.just(apiResponse);
          }
        });
    return result;
  }

  /**
   * Returns null when there is no response or error body, or when reading or parsing throws; Gson
   * also returns null for a null string. OkHttp lets a body be read only once.
   */
  private final ApiResponse2 parseErrorBody(HttpException exception) {
    ApiResponse2 apiResponse = null;
    try {
        Response response = exception.response();
        ResponseBody errorBody;
        String body;
        if (response != null && (errorBody = response.errorBody()) != null) {
            body = errorBody.string();
        } else {
            body = null;
        }
        apiResponse = this.gson.fromJson(body, ApiResponse2.class);
    } catch (Exception e) {
        // an unreadable error body is treated as no API error
    }
    return apiResponse;
  }

  private final Observable<T> handleErrors(ApiResponse2 apiResponse) {
    int code = apiResponse.getError().getCode();
    String description = apiResponse.getError().getDescription();
    Observable<T> error = Observable.error(new ApiException(code, description));
    return error;
  }

  private final boolean hasErrorCode(ApiError error) {
    // A missing error counts as code 0, so only codes above zero are errors: 1 gives true, while 0
    // and -1 give false.
    return (error != null ? error.getCode() : 0) > 0;
  }
}
