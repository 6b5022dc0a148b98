/*
 * A text view that shortens only a marked part of its text so that the whole text fits. A span
 * whose object is EllipsizeAt.ELLIPSIS_AT_START or ELLIPSIS_AT_END marks that part. After normal
 * measuring, onMeasure swaps in a copy with the part ellipsized and keeps the full text in
 * mOriginalText, which getText returns. Any text change clears mOriginalText through the watcher.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Extension of TextView that provides multi-style ellipsize placements.
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        this(context, null, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new ClearOnChangeWatcher());
    }

    /**
     * A reused scratch buffer that holds first the unmarked text, then the shortened copy.
     */
    private SpannableStringBuilder mBuffer = new SpannableStringBuilder();

    /**
     * Holds the full text while a shortened copy is displayed, and is null otherwise.
     */
    private CharSequence mOriginalText;

    @Override
    public CharSequence getText() {
        return mOriginalText == null ? super.getText() : mOriginalText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Measuring a shortened copy still starts from the full text, so the result does not
        // shrink further on each pass.
        CharSequence originalText = mOriginalText != null ? mOriginalText : layout.getText();
        if (!(originalText instanceof Spanned)) {
            return;
        }
        Spanned spannedText = (Spanned) originalText;
        int start = spannedText.getSpanStart(EllipsizeAt.ELLIPSIS_AT_START),
                end;
        TextUtils.TruncateAt truncateAt;

        // A start marker takes priority, and the end marker is used only when no start marker is
        // present. Plain text without either marker is left alone.
        if (start >= 0) {
            truncateAt = TextUtils.TruncateAt.START;
            end = spannedText.getSpanEnd(EllipsizeAt.ELLIPSIS_AT_START);
        } else {
            start = spannedText.getSpanStart(EllipsizeAt.ELLIPSIS_AT_END);
            if (start < 0) {
                return;
            }
            truncateAt = TextUtils.TruncateAt.END;
            end = spannedText.getSpanEnd(EllipsizeAt.ELLIPSIS_AT_END);
        }

        // Keeps at least one line of budget when getMaxLines reports 0 or less.
        int maxLines = Math.max(TextViewCompat.getMaxLines(this), 1);
        mBuffer.clear();
        mBuffer.append(originalText, 0, start).append(originalText, end, originalText.length());
        float lineWidth = Layout.getDesiredWidth(mBuffer, layout.getPaint());
        CharSequence desiredSnippet = originalText.subSequence(start, end);
        // The marked part gets what the unmarked text leaves of the available lines. With a 300 px
        // layout, 120 px of other text and maxLines 2, it may take (300 - 120) * 2 = 360 px.
        CharSequence ellipsizeSnippet = TextUtils.ellipsize(
                desiredSnippet,
                layout.getPaint(),
                (layout.getWidth() - lineWidth) * maxLines,
                truncateAt);
        // The text is replaced only when the snippet was actually shortened; a snippet that
        // already fits restores the full text if a shortened copy is on screen.
        if (ellipsizeSnippet.length() < desiredSnippet.length()) {
            mBuffer.clear();
            mBuffer.append(originalText, 0, start)
                    .append(ellipsizeSnippet)
                    .append(originalText, end, originalText.length());
            if (!TextUtils.equals(mBuffer, super.getText())) {
                // setText fires the watcher, which clears mOriginalText, so mOriginalText must be
                // assigned after this call.
                setText(mBuffer);
                mOriginalText = originalText;
                requestLayout();
                invalidate();
            }
        } else if (mOriginalText != null) {
            // This setText also fires the watcher and so clears mOriginalText.
            setText(originalText);
            requestLayout();
            invalidate();
        }
    }

    private class ClearOnChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EllipsizeTextView.this.mOriginalText = null;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Places to place ellipsize.
     */
    public enum EllipsizeAt {
        ELLIPSIS_AT_END,
        ELLIPSIS_AT_START,
    }

}
