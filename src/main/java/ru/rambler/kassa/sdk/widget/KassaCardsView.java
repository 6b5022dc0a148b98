/*
 * Lists stored payment cards vertically, with one inflated row per card, or a single placeholder
 * row when there are none. setCards copies the given list and rebuilds every row; in removable
 * mode each row shows a delete icon tagged with its card. Tapping the icon moves the card from the
 * shown list into cardsToRemove, slides the row out and rebuilds all rows shortly after.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.StoredCard;
import ru.rambler.kassa.sdk.ui.UiUtils;

public class KassaCardsView extends LinearLayout implements View.OnClickListener {

    private List<StoredCard> cards = new ArrayList<>();
    /**
     * Accumulates deleted cards. setCards does not clear it, so it spans calls, and
     * getCardsToRemove returns this same list.
     */
    private List<StoredCard> cardsToRemove = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean removable;

    public KassaCardsView(Context context) {
        super(context);
        init(context);
    }

    public KassaCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KassaCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCards(List<StoredCard> cards) {
        setCards(cards, false);
    }

    /**
     * A null or empty list leaves cards empty, so the refresh shows the placeholder. The entries
     * are copied into this view's own list, so later changes to the caller's list are not shown.
     */
    public void setCards(List<StoredCard> cards, boolean removable) {
        this.removable = removable;
        this.cards.clear();
        if (cards != null && !cards.isEmpty()) {
            this.cards.addAll(cards);
        }
        refreshCards();
    }

    private void refreshCards() {
        removeAllViews();
        if (cards.isEmpty()) {
            addEmptyView();
        } else {
            for (StoredCard card : cards) {
                addCardView(card);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Removal and the duplicate check rely on StoredCard's equals. The delete icon's parent is
        // animated as the row, so the icon must sit directly inside the row's root view.
        Object tag = view.getTag();
        if (tag instanceof StoredCard) {
            StoredCard card = (StoredCard) tag;
            cards.remove(card);
            if (!cardsToRemove.contains(card)) {
                cardsToRemove.add(card);
            }
            removeWithAnimation((View)view.getParent());
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void addCardView(StoredCard card) {
        View view = inflater.inflate(R.layout.payment_card, null);
        TextView cardLabel = (TextView) view.findViewById(R.id.tvCreditCard);
        TextView description = (TextView) view.findViewById(R.id.text_description);
        ImageView cardImage = (ImageView) view.findViewById(R.id.icCard);

        // PayPal rows show a fixed label, the description, and an icon named by the payment
        // system. Other rows show the masked number and an icon named by the card type, and their
        // description keeps the visibility set by the layout.
        if (ru.rambler.buyticket.utils.IconMapper.DiscountValidator.isPayPal(card.getPaymentSystem())) {
            cardLabel.setText("PayPal");
            description.setVisibility(View.VISIBLE);
            description.setText(card.getDescription());
            cardImage.setImageDrawable(TicketUtils.getDrawableByName(card.getPaymentSystem(), getContext()));
        } else {
            cardLabel.setText(UiUtils.maskAccountNumber(card.getNumber()));
            cardImage.setImageDrawable(TicketUtils.getDrawableByName(card.getCardType(), getContext()));
        }
        addView(view);
        if (removable) {
            View deleteButton = view.findViewById(R.id.icDelete);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
            deleteButton.setTag(card);
        }
    }

    private void addEmptyView() {
        View view = inflater.inflate(R.layout.item_empty_card, null);
        addView(view);
    }

    public List<StoredCard> getCardsToRemove() {
        return cardsToRemove;
    }

    private void removeWithAnimation(final View cardView) {
        Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The row is hidden when the slide ends. The rebuild 100 ms later replaces all
                // rows from cards, so removing the last card shows the placeholder.
                cardView.setVisibility(GONE);
                scheduleRefresh();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cardView.startAnimation(slideAnimation);
    }

    private void scheduleRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCards();
            }
        }, 100);
    }
}
