// Stand-in for input-mask-android (com.redmadrobot.inputmask), not served by any registry: formats
// the field's text by a mask such as "+7 ([000]) [000]-[00]-[00]" and reports what was entered.
// In brackets 0/9 take a mandatory/optional digit, A/a a letter, _/- a letter or digit; the other
// characters are shown but not extracted. Typing adds the next shown characters, deleting does not.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final StringBuilder symbols = new StringBuilder();
    private final StringBuilder inBrackets = new StringBuilder();
    private final EditText field;
    private final ValueListener valueListener;
    private boolean deleting;
    private boolean formatting;

    /**
     * Curly-brace constants and the ellipsis are not parsed here: braces are shown as plain
     * characters and an ellipsis in brackets is one letter-or-digit slot, while the library
     * extracts brace contents and lets an ellipsis run on.
     */
    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.field = field;
        this.valueListener = valueListener;
        boolean bracket = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                bracket = c == '[';
            } else {
                symbols.append(c);
                inBrackets.append(bracket ? '1' : '0');
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        deleting = before > 0 && count == 0;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        if (!formatting) {
            apply(edit.toString(), !deleting);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            apply(field.getText().toString(), true);
        }
    }

    private void apply(String text, boolean autocomplete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        StringBuilder shown = new StringBuilder();
        boolean filled = true;
        int t = 0;
        for (int i = 0; i < symbols.length(); i++) {
            char symbol = symbols.charAt(i);
            if (inBrackets.charAt(i) == '0') {
                if (t < text.length() && text.charAt(t) == symbol) {
                    t++;
                }
                shown.append(symbol);
                continue;
            }
            while (t < text.length() && !accepts(symbol, text.charAt(t))) {
                t++;
            }
            if (t == text.length()) {
                for (int j = i; j < symbols.length(); j++) {
                    filled &= inBrackets.charAt(j) == '0' || "0A_".indexOf(symbols.charAt(j)) < 0;
                }
                break;
            }
            formatted.append(shown).append(text.charAt(t));
            extracted.append(text.charAt(t));
            shown.setLength(0);
            t++;
        }
        if (autocomplete) {
            formatted.append(shown);
        }
        Editable edit = field.getText();
        formatting = true;
        if (!formatted.toString().equals(edit.toString())) {
            edit.replace(0, edit.length(), formatted);
        }
        // The caret always goes to the end here; the library places it where the edit was made.
        field.setSelection(edit.length());
        formatting = false;
        if (valueListener != null) {
            valueListener.onTextChanged(filled, extracted.toString(), formatted.toString());
        }
    }

    private static boolean accepts(char symbol, char c) {
        switch (symbol) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
