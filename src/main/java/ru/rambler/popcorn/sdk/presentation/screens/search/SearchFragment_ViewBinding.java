package ru.rambler.popcorn.sdk.presentation.screens.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

/**
 * Wires SearchFragment to its layout. It fills the five view fields, puts one text watcher on the
 * query field and a click listener on the clear button, and keeps both views so unbind can detach
 * them. Unbind can run only once.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View editQueryView;

  private TextWatcher textWatcher;

  private View clearButtonView;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.content,
        "field 'searchResultsRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_query, "field 'searchViewEditText', method 'afterQueryChanged', and method 'onQueryChanged'");
    target.searchViewEditText = Utils.castView(view, R.id.edit_query, "field 'searchViewEditText'", EditText.class);
    editQueryView = view;
    // One watcher feeds both handlers. On each edit onTextChanged updates the clear button first,
    // then afterTextChanged submits the query.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam throws if the text passed in is a CharSequence other than Editable.
        target.onQueryChanged(Utils.castParam(p0, "onTextChanged", 0, "onQueryChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterQueryChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onClearButtonClicked'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", ImageButton.class);
    clearButtonView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearButtonClicked();
      }
    });
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.empty_results_text_view, "field 'textViewError'", TextView.class);
    target.progressView = Utils.findRequiredView(source, R.id.loading, "field 'progressView'");
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, and then the watcher and click listener are detached through
    // the saved view references, because the fragment's own fields are already gone.
    target.searchResultsRecyclerView = null;
    target.searchViewEditText = null;
    target.buttonClear = null;
    target.textViewError = null;
    target.progressView = null;

    ((TextView) editQueryView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editQueryView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
