package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.bonuscardslist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.f.b.g;
import c.f.b.k;

import com.i.a.e_2;
import com.i.a.t;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.popcorn.sdk.R;

/**
 * Keeps the list it is given, not a copy, so outside changes to that list show up here.
 */
public final class BonusCardsAdapter extends RecyclerView.a_2 {

    private ArrayList<BonusCard> items;
    private final BonusCardsListEventsListener eventsListener;

    public BonusCardsAdapter(BonusCardsListEventsListener eventsListener, ArrayList<BonusCard> items) {
        k.c(eventsListener, "bonusCardsListEventsListener");
        k.c(items, "items");
        this.eventsListener = eventsListener;
        this.items = items;
    }

    // Default-arguments constructor: bit 2 of the mask means no items were passed
    public BonusCardsAdapter(BonusCardsListEventsListener bonusCardsListEventsListener, ArrayList arrayList, int n, g g2) {
        this(bonusCardsListEventsListener, (n & 2) != 0 ? new ArrayList() : arrayList);
    }

    public BonusCardViewHolder createHolder(ViewGroup parent, int n2) {
        k.c(parent, "parent");
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bonus_card, parent, false);
        k.a(view, "view");
        BonusCardsListEventsListener bonusCardsListEventsListener = this.eventsListener;
        return new BonusCardViewHolder(view, bonusCardsListEventsListener);
    }

    public void bindHolder(BonusCardViewHolder holder, int n2) {
        k.c(holder, "holder");
        BonusCard bonusCard = this.items.get(n2);
        k.a(bonusCard, "items[position]");
        holder.bind(bonusCard);
    }

    @Override
    public int a() {
        return this.items.size();
    }

    /**
     * The item is removed before d(n2) is called, so a() already returns the smaller size by then.
     * An n2 outside 0..size-1 throws before d runs.
     */
    public final void removeItem(int n2) {
        this.items.remove(n2);
        this.d(n2);
    }

    @Override
    public RecyclerView.v a(ViewGroup viewGroup, int n2) {
        return this.createHolder(viewGroup, n2);
    }

    @Override
    public void a(RecyclerView.v v2, int n2) {
        this.bindHolder((BonusCardViewHolder)v2, n2);
    }

    /**
     * Only swaps the reference; nothing in this method refreshes the rows already shown.
     */
    public final void setItems(ArrayList<BonusCard> arrayList) {
        k.c(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public final ArrayList<BonusCard> getItems() {
        return this.items;
    }

    public static final class BonusCardViewHolder
            extends RecyclerView.v {
        private BonusCard bonusCard;
        private final BonusCardsListEventsListener eventsListener;

        public BonusCardViewHolder(View itemView, BonusCardsListEventsListener eventsListener) {
            super(itemView);
            k.c(itemView, "itemView");
            k.c(eventsListener, "bonusCardsListEventsListener");
            this.eventsListener = eventsListener;
            // Tapping anywhere on the row flips the card. The flip view is looked up again on
            // every click.
            itemView.setOnClickListener(view -> {
                EasyFlipView easyFlipView = (EasyFlipView) itemView.findViewById(R.id.bonusCardFlipView);
                easyFlipView.a();
            });
            // The delete icon may be missing from the layout. Such rows then have no delete
            // action.
            FrameLayout iconDeleteContainer = (FrameLayout) itemView.findViewById(R.id.iconDeleteContainer);
            if (iconDeleteContainer != null) {
                FrameLayout frameLayout = iconDeleteContainer;
                frameLayout.setOnClickListener(view -> deleteCurrentCard());
            }
        }

        /**
         * Uses the card stored by the latest bind. The position comes from e() at tap time, not at
         * bind time.
         */
        private final void deleteCurrentCard() {
            eventsListener.onBonusCardDelete(bonusCard.getId(), e());
        }

        /**
         * Stores the card so a later delete tap reports this row's id.
         */
        public final void bind(BonusCard bonusCard) {
            k.c(bonusCard, "bonusCard");
            this.bonusCard = bonusCard;
            View view = this.a;
            k.a(view, "itemView");
            View view2 = view;
            if (view2 != null) {
                View view3 = (View)view2;
                // The card code is formatted once and shown on both faces of the card.
                String string = view3.getResources().getString(R.string.bonus_card_number_filter, bonusCard.getCardCode());
                TextView bonusCardNumberFrontTextView = (TextView) view3.findViewById(R.id.bonusCardNumberFrontTextView);
                k.a(bonusCardNumberFrontTextView, "itemView.bonusCardNumberFrontTextView");
                bonusCardNumberFrontTextView.setText(string);
                TextView bonusCardPercentFrontTextView = (TextView) view3.findViewById(R.id.bonusCardPercentFrontTextView);
                k.a(bonusCardPercentFrontTextView, "itemView.bonusCardPercentFrontTextView");
                bonusCardPercentFrontTextView.setText(bonusCard.getLevel());
                TextView bonusCardNumberBackTextView = (TextView) view3.findViewById(R.id.bonusCardNumberBackTextView);
                k.a(bonusCardNumberBackTextView, "itemView.bonusCardNumberBackTextView");
                bonusCardNumberBackTextView.setText(string);
                TextView bonusCardPercentBackTextView = (TextView) view3.findViewById(R.id.bonusCardPercentBackTextView);
                k.a(bonusCardPercentBackTextView, "itemView.bonusCardPercentBackTextView");
                bonusCardPercentBackTextView.setText(bonusCard.getLevel());
                // The value from dpToPx(150), cut to an int, is used as both width and height of
                // the requested image.
                int n2 = (int) TicketUtils.dpToPx(150.0f, ((View)view2).getContext());
                t.a(view3.getContext())
                        .a(bonusCard.getCardCodeImageUrl())
                        .a(n2, n2)
                        .a((ImageView) view3.findViewById(R.id.qrCodeImageView), (e_2)new e_2(){

                            // Both callbacks hide the progress bar the same way, so it goes away
                            // whichever one fires.
                            @Override
                            public void a() {
                                ProgressBar qrCodeProgressBar = (ProgressBar) view3.findViewById(R.id.qrCodeProgressBar);
                                k.a(qrCodeProgressBar, "itemView.qrCodeProgressBar");
                                qrCodeProgressBar.setVisibility(8);
                            }

                            @Override
                            public void b() {
                                ProgressBar qrCodeProgressBar = (ProgressBar) view3.findViewById(R.id.qrCodeProgressBar);
                                k.a(qrCodeProgressBar, "itemView.qrCodeProgressBar");
                                qrCodeProgressBar.setVisibility(8);
                            }
                        });
            }
        }
    }

}
