/*
 * Base list row for one stored payment entry. It wires the row's overflow button to a popup menu
 * and reports a delete choice to the adapter's listener. Subclasses override bindCard and call
 * super first to keep that wiring.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.profile.CardsAdapter;

public class BaseCardViewHolder extends BaseViewHolder<StoredCard> {

    @BindView(R.id.more_image_button)
    ImageButton moreImageButton;

    @BindView(R.id.anchor)
    View anchorView;

    private CardsAdapter.CardActionListener cardActionListener;

    @Override
    public void bind(StoredCard item) {
        bindCard(item);
    }

    public BaseCardViewHolder(View itemView, final CardsAdapter.CardActionListener listener) {
        super(itemView);
        // The listener may be null; in that case showCardMenu does nothing, so the button shows no
        // menu.
        cardActionListener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bindCard(final StoredCard item) {
        // The lambda captures this item, so rebinding a recycled row replaces the listener and the
        // menu acts on the card bound last.
        moreImageButton.setOnClickListener((view) -> showCardMenu(item, view));
    }

    private void showCardMenu(StoredCard card, View tappedView) {
        if (cardActionListener != null) {
            // The popup is themed with the PopupMenu style and anchored to anchorView rather than
            // to the tapped button; tappedView goes unused.
            Context context = new ContextThemeWrapper(moreImageButton.getContext(), R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(
                context,
                anchorView
            );
            MenuInflater inflater = popup.getMenuInflater();
            Menu menuItems = popup.getMenu();
            inflater.inflate(R.menu.menu_manage_cards, menuItems);
            popup.setOnMenuItemClickListener((item) -> onCardMenuItemSelected(card, item));
            popup.show();
        }
    }

    private boolean onCardMenuItemSelected(StoredCard card, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            this.cardActionListener.onCardClicked(card);
        }
        // Returning true marks every menu click as handled, including items other than delete,
        // which do nothing.
        return true;
    }
}
