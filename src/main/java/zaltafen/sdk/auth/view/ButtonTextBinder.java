package zaltafen.sdk.auth.view;

import zaltafen.sdk.auth.presenter.ButtonTextTarget;

/**
 * Lets the presenter set button text without depending on ZaltaFenButton.
 */
public final class ButtonTextBinder implements ButtonTextTarget {
    private final ZaltaFenButton button;

    public ButtonTextBinder(ZaltaFenButton button) {
        this.button = button;
    }

    @Override
    public void setText(String text) {
        button.setButtonText(text);
    }
}
