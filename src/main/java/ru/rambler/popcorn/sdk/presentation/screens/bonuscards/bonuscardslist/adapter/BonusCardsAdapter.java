/*
 * Shows bonus cards in a RecyclerView, with one inflated row per card. The adapter owns the
 * mutable list that getItemCount and bindHolder read. Each row holder keeps the card from its
 * latest bind and fills in the front and back text. It also loads a QR image, flips the card when
 * tapped, and passes delete taps to the shared events listener with the card id and current
 * position. removeItem drops one entry from the list and reports that single removal to the
 * RecyclerView.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.popcorn.sdk.R;

public final class BonusCardsAdapter extends RecyclerView.Adapter {

    /**
     * This field is not final because setItems swaps the whole list, while removeItem changes it
     * in place.
     */
    private ArrayList<BonusCard> items;
    private final BonusCardsListEventsListener eventsListener;

    public BonusCardsAdapter(BonusCardsListEventsListener eventsListener, ArrayList<BonusCard> items) {
        Intrinsics.checkParameterIsNotNull(eventsListener, "bonusCardsListEventsListener");
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.eventsListener = eventsListener;
        this.items = items;
    }

    // Default-arguments constructor: bit 2 of the mask means no items were passed
    public BonusCardsAdapter(BonusCardsListEventsListener bonusCardsListEventsListener, ArrayList arrayList, int n, DefaultConstructorMarker g2) {
        this(bonusCardsListEventsListener, (n & 2) != 0 ? new ArrayList() : arrayList);
    }

    /**
     * The view type n2 is ignored, so every row inflates the same layout. The inflated view is not
     * yet attached to parent, and each holder gets the adapter's listener.
     */
    public BonusCardViewHolder createHolder(ViewGroup parent, int n2) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bonus_card, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BonusCardsListEventsListener bonusCardsListEventsListener = this.eventsListener;
        return new BonusCardViewHolder(view, bonusCardsListEventsListener);
    }

    public void bindHolder(BonusCardViewHolder holder, int n2) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // n2 must lie in 0..size-1 of the current list, or ArrayList.get throws.
        BonusCard bonusCard = this.items.get(n2);
        Intrinsics.checkExpressionValueIsNotNull(bonusCard, "items[position]");
        holder.bind(bonusCard);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The item is removed before notifyItemRemoved(n2) is called, so getItemCount() already returns the smaller size by then.
     * An n2 outside 0..size-1 throws before notifyItemRemoved runs.
     */
    public final void removeItem(int n2) {
        this.items.remove(n2);
        this.notifyItemRemoved(n2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n2) {
        return this.createHolder(viewGroup, n2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v2, int n2) {
        // The cast holds because createHolder only ever makes BonusCardViewHolder instances.
        this.bindHolder((BonusCardViewHolder)v2, n2);
    }

    public final void setItems(ArrayList<BonusCard> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        // From here on, getItemCount and bindHolder read the new list, and the adapter no longer
        // refers to the old one.
        this.items = arrayList;
    }

    public final ArrayList<BonusCard> getItems() {
        // This returns the live list, not a copy, so changes made through it reach the adapter's
        // own data.
        return this.items;
    }

    public static final class BonusCardViewHolder
            extends RecyclerView.ViewHolder {
        /**
         * Each bind sets this and deleteCurrentCard reads it, so a delete tap reports the card
         * last shown in this row.
         */
        private BonusCard bonusCard;
        private final BonusCardsListEventsListener eventsListener;

        public BonusCardViewHolder(View itemView, BonusCardsListEventsListener eventsListener) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            Intrinsics.checkParameterIsNotNull(eventsListener, "bonusCardsListEventsListener");
            this.eventsListener = eventsListener;
            // Each tap on the row looks up the flip view again and flips it to its other side.
            itemView.setOnClickListener(view -> {
                EasyFlipView easyFlipView = (EasyFlipView) itemView.findViewById(R.id.bonusCardFlipView);
                easyFlipView.flipTheView();
            });
            FrameLayout iconDeleteContainer = (FrameLayout) itemView.findViewById(R.id.iconDeleteContainer);
            // The delete container is optional. If the layout has no such view, the row gets no
            // delete handler.
            if (iconDeleteContainer != null) {
                FrameLayout frameLayout = iconDeleteContainer;
                frameLayout.setOnClickListener(view -> deleteCurrentCard());
            }
        }

        /**
         * Uses the card stored by the latest bind. The position comes from getAdapterPosition() at tap time, not at
         * bind time.
         */
        private final void deleteCurrentCard() {
            // getAdapterPosition returns NO_POSITION when the holder no longer maps to an item,
            // for example right after its removal. In that case the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is the row's index in the adapter's list, which is the same index
            // removeItem takes.
            eventsListener.onBonusCardDelete(bonusCard.getId(), getAdapterPosition());
        }

        public final void bind(BonusCard bonusCard) {
            Intrinsics.checkParameterIsNotNull(bonusCard, "bonusCard");
            this.bonusCard = bonusCard;
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            View view2 = view;
            if (view2 != null) {
                View view3 = (View)view2;
                // The card code is formatted once through the bonus_card_number_filter string
                // resource. The same text is then used for both the front and the back number.
                String string = view3.getResources().getString(R.string.bonus_card_number_filter, bonusCard.getCardCode());
                TextView bonusCardNumberFrontTextView = (TextView) view3.findViewById(R.id.bonusCardNumberFrontTextView);
                Intrinsics.checkExpressionValueIsNotNull(bonusCardNumberFrontTextView, "itemView.bonusCardNumberFrontTextView");
                bonusCardNumberFrontTextView.setText(string);
                TextView bonusCardPercentFrontTextView = (TextView) view3.findViewById(R.id.bonusCardPercentFrontTextView);
                Intrinsics.checkExpressionValueIsNotNull(bonusCardPercentFrontTextView, "itemView.bonusCardPercentFrontTextView");
                bonusCardPercentFrontTextView.setText(bonusCard.getLevel());
                TextView bonusCardNumberBackTextView = (TextView) view3.findViewById(R.id.bonusCardNumberBackTextView);
                Intrinsics.checkExpressionValueIsNotNull(bonusCardNumberBackTextView, "itemView.bonusCardNumberBackTextView");
                bonusCardNumberBackTextView.setText(string);
                TextView bonusCardPercentBackTextView = (TextView) view3.findViewById(R.id.bonusCardPercentBackTextView);
                Intrinsics.checkExpressionValueIsNotNull(bonusCardPercentBackTextView, "itemView.bonusCardPercentBackTextView");
                bonusCardPercentBackTextView.setText(bonusCard.getLevel());
                // 150 dp is converted to pixels for this context's display and used as both width
                // and height, so the QR image is resized to a square.
                int n2 = (int) TicketUtils.dpToPx(150.0f, ((View)view2).getContext());
                // Picasso loads the image from the URL asynchronously and reports back through the
                // callback on success or on error.
                Picasso.with(view3.getContext())
                        .load(bonusCard.getCardCodeImageUrl())
                        .resize(n2, n2)
                        .into((ImageView) view3.findViewById(R.id.qrCodeImageView), (Callback)new Callback(){

                            @Override
                            public void onSuccess() {
                                ProgressBar qrCodeProgressBar = (ProgressBar) view3.findViewById(R.id.qrCodeProgressBar);
                                Intrinsics.checkExpressionValueIsNotNull(qrCodeProgressBar, "itemView.qrCodeProgressBar");
                                // Once the image is in place, the progress bar is hidden.
                                qrCodeProgressBar.setVisibility(8);
                            }

                            @Override
                            public void onError() {
                                ProgressBar qrCodeProgressBar = (ProgressBar) view3.findViewById(R.id.qrCodeProgressBar);
                                Intrinsics.checkExpressionValueIsNotNull(qrCodeProgressBar, "itemView.qrCodeProgressBar");
                                // The bar is also hidden after a failed load, so the spinner does
                                // not keep running without a picture.
                                qrCodeProgressBar.setVisibility(8);
                            }
                        });
            }
        }
    }

}
