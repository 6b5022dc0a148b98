/*
 * Lists the stored payment methods on the profile screen and picks one of two row layouts for each
 * item. The same CardActionListener goes to every holder it creates. The items live in a private
 * list that setCards refills.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.profile.holder.BaseCardViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.profile.holder.CardViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.profile.holder.PayPalViewHolder;

/**
 * Сохранённые платёжные средства: банковские карты и PayPal.
 */
public class CardsAdapter extends RecyclerView.Adapter<BaseCardViewHolder> {

    private static final int TYPE_CARD = 0;
    private static final int TYPE_PAYPAL = 1;

    /**
     * setCards copies into this list, so later changes to the caller's list do not show until
     * setCards is called again.
     */
    private final List<StoredCard> cards = new ArrayList<>();
    /**
     * Read only when a holder is created, so set it before rows appear. Holders created earlier
     * keep the listener they got, even if that was null.
     */
    private CardActionListener listener;

    public void setOnCardClickListener(CardActionListener listener) {
        this.listener = listener;
    }

    public void setCards(List<StoredCard> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    public int getCardsCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "PayPal" or "PAYPAL" gives TYPE_PAYPAL. Anything else, null included, gives TYPE_CARD,
        // because the comparison is called on the literal.
        return "paypal".equalsIgnoreCase(cards.get(position).getPaymentSystem()) ? TYPE_PAYPAL : TYPE_CARD;
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PAYPAL) {
            return new PayPalViewHolder(inflater.inflate(R.layout.item_stored_paypal, parent, false), listener);
        }
        return new CardViewHolder(inflater.inflate(R.layout.item_stored_card, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {
        holder.bind(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface CardActionListener {
        void onCardClicked(StoredCard card);
    }
}
