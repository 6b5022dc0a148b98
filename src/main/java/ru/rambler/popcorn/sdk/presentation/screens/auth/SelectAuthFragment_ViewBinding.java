/*
 * Wires the six sign-in buttons of SelectAuthFragment to its onSelected method. The constructor
 * finds each button by id, keeps it in a field and installs a DebouncingOnClickListener that
 * forwards the clicked view. unbind detaches every listener and drops the references, so the views
 * no longer call into the fragment.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SelectAuthFragment_ViewBinding implements Unbinder {

  private SelectAuthFragment target;

  /**
   * Each button is kept so that unbind can remove the listener set on it.
   */
  private View vkButton;
  private View facebookButton;
  private View emailButton;
  private View okButton;
  private View twitterButton;
  private View googleButton;

  public SelectAuthFragment_ViewBinding(final SelectAuthFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. findRequiredView throws if an id is absent,
    // and the message names onSelected as the method that needs it.
    View view;
    view = Utils.findRequiredView(source, R.id.btVK, "method 'onSelected'");
    vkButton = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap starts only one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        // clickedView is the button itself, so onSelected's switch on its id chooses the action.
        target.onSelected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFb, "method 'onSelected'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onSelected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEmail, "method 'onSelected'");
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onSelected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btOK, "method 'onSelected'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onSelected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btTw, "method 'onSelected'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onSelected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGP, "method 'onSelected'");
    googleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onSelected(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each anonymous listener captures target, so the listeners are removed before the references
    // are dropped. This way the views no longer hold the fragment.
    vkButton.setOnClickListener(null);
    vkButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    googleButton.setOnClickListener(null);
    googleButton = null;
  }

}
