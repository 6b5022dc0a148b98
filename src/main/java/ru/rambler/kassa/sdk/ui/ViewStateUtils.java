/*
 * Maps loading progress, data presence and failures onto the UiUtils state switcher, with
 * R.id.content_view as the default content child. Errors are split into API exceptions, which may
 * carry their own message, and all other errors, whose message depends on the result of the
 * network check.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.res.Resources;
import android.view.View;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.common.errors.NoLocationException;

public class ViewStateUtils {
  private static final int contentViewId = R.id.content_view;

  public static void setDataVisible(View view, int contentId, boolean hasData) {
    if (hasData) {
      UiUtils.showStateIn(view, contentId, ViewState.hasData, null);
    } else {
      UiUtils.showStateIn(view, contentId, ViewState.noData, null);
    }
  }
  public static void setContentDataVisible(View view, boolean hasData) {
    setDataVisible(view, contentViewId, hasData);
  }

  /**
   * Acts only when loaded is false and the view exists; passing true changes nothing, so the data
   * or error calls must replace the loading state.
   */
  public static void setLoading(boolean loaded, View view, int contentId) {
    if (!loaded && view != null) {
      UiUtils.showStateIn(view, contentId, ViewState.loading, null);
    }
  }
  public static void setLoadingContent(boolean loaded, View view) {
    setLoading(loaded, view, contentViewId);
  }

  public static void showError(View container, Throwable error) {
    showErrorIn(container, error, contentViewId);
  }
  public static void showErrorIn(View container, Throwable error, int contentId) {
    Resources resources = container == null ? null : container.getResources();
    if (error instanceof ApiException) {
      ApiException apiException = (ApiException) error;
      // The API message is used unless it is null and resources are available, in which case the
      // generic loading-error string replaces it.
      String message = apiException.getApiMessage() == null
          && resources != null ? resources.getString(R.string.message_loading_error)
              : apiException.getApiMessage();
      // A NoLocationException shows the non-retryable error state with a null message; any other
      // API error shows the retry button and the message.
      boolean retryable = !(error instanceof NoLocationException);
      UiUtils.showStateIn(container, contentId, retryable ? ViewState.apiErrorRepeatable : ViewState.error, retryable ? message : null);
    } else {
      boolean isNetworkError = AndroidUtils.isNetworkConnected(container
              .getContext());
      String errorMessage = null;
      // A true network check selects the loading-error message, and a false one selects the
      // connection message; both cases allow a retry.
      if(isNetworkError) {
        errorMessage = resources.getString(R.string.message_loading_error);
      }
      else {
        errorMessage = resources.getString(R.string.profile_auth_connection_info);
      }
      UiUtils.showStateIn(container, contentId, ViewState.errorRepeatable, errorMessage);
    }
  }
}
