/*
 * Shows a section title in the main movie list. The constructor binds the title TextView through
 * ButterKnife, and bind writes the HeaderItem's title into it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.HeaderItem;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.header)
    TextView headerTextView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Fills headerTextView, which bindHeader needs; without it the field stays null.
        ButterKnife.bind(this, itemView);
    }

    public void bindHeader(HeaderItem headerItem) {
        headerTextView.setText(headerItem.getTitle());
    }

    @Override
    public void bind(Object item) {
        // Only a HeaderItem works here; other items throw a ClassCastException.
        bindHeader((HeaderItem) item);
    }
}
