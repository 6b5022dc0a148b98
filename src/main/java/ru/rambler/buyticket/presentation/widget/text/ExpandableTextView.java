/*
 * Shows either the full text or a cut-down copy ending in "..." and keeps both. setText stores the
 * original and rebuilds the trimmed copy, and the trim flag picks which one is passed to the base
 * TextView.
 */
package ru.rambler.buyticket.presentation.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.rambler.buyticket.R;

/**
 * Text view which can be shown in expandable (up to
 * specific number of characters) or full mode.
 * Invoke {@link #toggleTrim()} to switch mode.
 */
public final class ExpandableTextView extends TextView {
    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    private boolean trim = true;
    private int trimLength;

    public CharSequence getOriginalText() {
        return originalText;
    }

    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText;
    }

    public boolean getTrim() {
        return trim;
    }

    public void setTrim(boolean trim) {
        // Only changes the flag; the shown text follows at the next toggleTrim, setText or
        // setTrimLength call.
        this.trim = trim;
    }

    public int getTrimLength() {
        return trimLength;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        // Rebuilds the trimmed copy at once, so text that is already stored is cut to the new
        // length.
        trimmedText = getTrimmedText();
        updateText();
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // The length comes from the trimLength attribute, or 200 if it is absent; recycle returns
        // the TypedArray for reuse.
        setTrimLength(ta.getInt(R.styleable.ExpandableTextView_trimLength, 200));
        ta.recycle();
    }

    private CharSequence getDisplayableText() {
        return trim ? trimmedText : originalText;
    }

    public void toggleTrim() {
        trim = !trim;
        updateText();
        requestFocusFromTouch();
    }

    private void updateText() {
        // Calls super.setText so the override below does not replace originalText with the trimmed
        // copy.
        super.setText(getDisplayableText(), bufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText();
        bufferType = type;
        updateText();
    }

    private CharSequence getTrimmedText() {
        CharSequence trimmedText;
        if (originalText == null || originalText.length() == 0 || originalText.length() <= trimLength) {
            trimmedText = originalText;
        } else {
            // Keeps the first trimLength + 1 characters with their spans: with trimLength 200, a
            // 250-character text shows 201 characters followed by "...".
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(originalText, 0, trimLength + 1);
            spannableBuilder.append("...");
            trimmedText = spannableBuilder;
        }
        return trimmedText;
    }

}
