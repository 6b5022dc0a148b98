/*
 * States that UiUtils maps to visible content, empty, loading or error children.
 */
package ru.rambler.kassa.sdk.ui;

public enum ViewState {
  loading,
  hasData,
  noData,
  apiError,
  apiErrorRepeatable,
  error,
  errorRepeatable
}
