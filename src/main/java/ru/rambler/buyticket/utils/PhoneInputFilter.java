package ru.rambler.buyticket.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets into a phone field only what a Russian number is written with: digits, "+", spaces,
 * dashes and brackets, up to the length of "+7 999 999-99-99".
 */
public class PhoneInputFilter implements InputFilter {

    private static final int MAX_LENGTH = 16;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder accepted = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c) || c == '+' || c == ' ' || c == '-' || c == '(' || c == ')') {
                accepted.append(c);
            }
        }
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (accepted.length() > room) {
            accepted.setLength(Math.max(room, 0));
        }
        if (accepted.length() == end - start) {
            return null;
        }
        return accepted.toString();
    }
}
