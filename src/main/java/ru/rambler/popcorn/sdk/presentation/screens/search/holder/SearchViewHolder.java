/*
 * Shows one search result as a title and subtitle row and reports taps on the row to a
 * SearchItemClickListener. The constructor binds the two text views, so they exist before showItem
 * writes to them. showItem, reached directly or through bind, stores the item and fills the text
 * depending on whether it is a Place2 or an Event2. A later tap hands that stored item back to the
 * listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

public class SearchViewHolder extends BaseViewHolder {

    @BindView(R.id.text_view_title)
    TextView textViewTitle;
    @BindView(R.id.text_view_sub_title)
    TextView textViewSubTitle;

    /**
     * Read by onItemClicked, so a tap before the first showItem call passes null to the listener.
     */
    private SearchItem item;
    private final SearchItemClickListener listener;

    @Override
    public void bind(Object item) {
        // Throws ClassCastException if the adapter passes anything that is not a SearchItem.
        showItem((SearchItem)item);
    }

    @OnClick
    void onItemClicked() {
        listener.onItemClick(item);
    }

    public SearchViewHolder(View itemView, SearchItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Must run before any showItem call, because until then textViewTitle and textViewSubTitle
        // are still null.
        ButterKnife.bind(this, itemView);
    }

    public void showItem(SearchItem item) {
        this.item = item;

        // Any other SearchItem type still becomes the click target but leaves both text views
        // unchanged.
        if (item instanceof Place2) {
            Place2 place = (Place2) item;
            textViewTitle.setText(place.getTitle());

            final String desc = place.getDescription();
            final String category = place.getCategory().getValueText();

            final String subTitle;
            // TextUtils.isEmpty treats null and "" alike. Example: category "Cinema" with
            // description "Downtown" gives "Cinema, Downtown", and an empty description gives just
            // "Cinema".
            if (!TextUtils.isEmpty(desc)) {
                subTitle = category + ", " + desc;
            } else {
                subTitle = category;
            }

            textViewSubTitle.setText(subTitle);
        } else if (item instanceof Event2) {
            Event2 event = (Event2) item;
            textViewTitle.setText(event.getTitle());
            textViewSubTitle.setText(event.getDate().getValueText());
        }

    }

}
