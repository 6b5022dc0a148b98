/*
 * Shows a list of DiscountItem entries, one card per ticket, and keeps each ticket's chosen type
 * in step with the others. setItems installs the list that the adapter reads and also writes in
 * place. onBindViewHolder hands each entry to TicketViewHolder.bind, which renders the checkout
 * line, the price and the selected type. When updateTicketType is called with a type id and a
 * ticket id, it records the choice on that item and rebuilds its checkout item. For "Взрослый" and
 * "Детский" types it may then ask the delegate to move this or another ticket to the same-named
 * type with the opposite bundled flag, which findMatchingTicket finds. getOrderTickets reads back
 * every item's discounted ticket.
 */
package ru.rambler.buyticket.presentation.screens.discount.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Ticket2;
import ru.rambler.buyticket.data.vo.TicketType;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.screens.discount.TicketCountView;
import ru.rambler.buyticket.presentation.screens.discount.model.DiscountItem;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Uses a single view type and position-based stable ids, so an id identifies a slot rather than a
 * ticket. Every change to items is followed by notifyDataSetChanged instead of finer
 * notifications.
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.BaseViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Returned for every position, so RecyclerView treats all rows as one kind of holder.
     */
    private static final int viewType = 2;
    private final Context context;
    private final LayoutInflater inflater;
    private final TicketCountView delegate;

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems replaces the reference without
     * copying the list.
     */
    private List<DiscountItem> items = CollectionsKt.emptyList();

    public DiscountAdapter(Context context, TicketCountView delegate){
        this.context = context;
        this.delegate = delegate;
        // The ids come from getItemId, which returns the position.
        this.setHasStableIds(true);
        this.inflater = LayoutInflater.from(this.context);
    }


    public final Context getContext() {
        return context;
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTicketViewHolder(parent, viewType);
    }

    /**
     * Ignores viewType and always builds a TicketViewHolder. It inflates the ticket card with the
     * parent's inflater and does not attach it to the parent, as RecyclerView requires.
     */
    public BaseViewHolder createTicketViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie_ticket_discount, parent, false);

        Intrinsics.checkExpressionValueIsNotNull((Object)v, "v");
        return new TicketViewHolder(v);
    }

    /**
     * Applies the type with id type to the item whose order ticket has id ticketId, then refreshes
     * the whole list. An unknown ticket id ends early with only a refresh. A type id that is not
     * in the item's list clears the selection to null and also ends early. The selected type must
     * have a price; otherwise throwNpe raises before any refresh.
     */
    public final void updateTicketType(String type, int ticketId) {

        DiscountItem ticketData = null;
        for(DiscountItem item: this.items) {
            if (item.getOrderTicket().getId() == ticketId) {
                ticketData = item;
                break;
            }

        }

        if(ticketData == null) {
            this.notifyDataSetChanged();
            return;
        }


        TicketType ticketType = null;
        List<TicketType> tickets = ticketData.getTicketTypes();
        if(tickets != null) {
            for(TicketType ticket: tickets) {
                if(Intrinsics.areEqual(ticket.getId(), type)) {
                    ticketType = ticket;
                    break;
                }
            }
        }

        // Stored even when null, so an unknown type id clears the previous selection.
        ticketData.setSelectedType(ticketType);
        TicketType selectedTicket = ticketData.getSelectedType();
        if(selectedTicket == null) {
            this.notifyDataSetChanged();
            return;
        }

        // Copies the choice onto the discounted ticket through its setters as they stand: the type
        // itself, then its name via setEmail, its price via setLatitude and its fee via
        // setLongitude.
        ticketData.getDiscountedTicket().setType(selectedTicket);


        ticketData.getDiscountedTicket().setEmail(selectedTicket != null ? selectedTicket.getName() : null);
        Double price = selectedTicket != null ? selectedTicket.getPrice() : null;
        if (price == null) {
            Intrinsics.throwNpe();
        }
        ticketData.getDiscountedTicket().setLatitude(price.doubleValue());
        ticketData.getDiscountedTicket().setLongitude(selectedTicket != null ? selectedTicket.getFee() : null);
        // Rebuilds the checkout line that bind shows. The discount field is price plus fee: 300.0
        // + 30.0 gives 330.0, which bind formats as the amount.
        ContactItem ticketCheckoutItem =
                ContactItem.builder()
                        .setTitle(ticketData.getOrderTicket().getTitle())
                        .setSubtitle(ticketData.getOrderTicket().getDescription())
                        .setPhone(ticketData.getOrderTicket().getPhone())
                        .setDiscount(selectedTicket.getPrice() + selectedTicket.getFee())
                        .build();
        ticketData.setCheckoutItem(ticketCheckoutItem);
        // The order ticket's refundable flag follows the bundled flag of the chosen type.
        ticketData.getOrderTicket().setRefundable(selectedTicket.isBundled());

        // Everything below only issues follow-up selections through the delegate. Any exception is
        // printed and dropped, so the final refresh still runs.
        try {
            boolean bundled = selectedTicket.isBundled();
            // Counts over all items, this one included, using their selected types after this item
            // was updated.
            long bundledAdultCount = items.stream().filter(new Predicate<DiscountItem>() {
                @Override
                public boolean test(DiscountItem i) {
                    return  Intrinsics.areEqual(i.getSelectedType() != null ? i.getSelectedType().getName() : null, "Взрослый") && (i.getSelectedType() != null ? i.getSelectedType().isBundled() : null);
                }
            }).count();
            long adultCount = items.stream().filter(new Predicate<DiscountItem>() {
                @Override
                public boolean test(DiscountItem i) {
                    return  Intrinsics.areEqual(i.getSelectedType() != null ? i.getSelectedType().getName() : null, "Взрослый") && !i.getSelectedType().isBundled();
                }
            }).count();
            // True when this item offers at least one bundled type; false for a null list.
            boolean hasBundled = ticketData.getTicketTypes() != null && ticketData.getTicketTypes().stream().anyMatch(new Predicate<TicketType>() {
                @Override
                public boolean test(TicketType t) {
                    return t.isBundled();
                }
            });
            // A non-bundled "Детский" choice moves both tickets to bundled types when at least one
            // non-bundled "Взрослый" ticket exists and bundled types are on offer. Example: ticket
            // 1 holds a non-bundled "Взрослый" and ticket 2 now picks a non-bundled "Детский".
            // adultCount is 1, so ticket 2 is asked to take the bundled "Детский" and ticket 1 the
            // bundled "Взрослый".
            if(Intrinsics.areEqual(selectedTicket.getName(), "Детский") && !bundled && adultCount > 0 && hasBundled) {
                TicketType selectedTicketType = selectedTicket;
                // Passing the selected type's own flag, false here, makes findMatchingTicket
                // return the bundled type of the same name. If there is none it returns null, and
                // a null id is sent.
                TicketType matchingTicket = findMatchingTicket(selectedTicketType, ticketData.getTicketTypes(), selectedTicketType.isBundled());
                delegate.selectTicketType(matchingTicket != null ? matchingTicket.getId() : null, ticketData.getOrderTicket().getId());
                // Switch the first not bundled adult ticket as well
                Optional<DiscountItem> adultItem = this.items.stream().filter(new Predicate<DiscountItem>() {
                    @Override
                    public boolean test(DiscountItem candidate) {
                        return Intrinsics.areEqual(candidate.getSelectedType() != null ? candidate.getSelectedType().getName() : null, "Взрослый") && !candidate.getSelectedType().isBundled();
                    }
                }).findFirst();
                if (adultItem.isPresent()) {
                    DiscountItem data = adultItem.get();
                    TicketType dataTicket = data.getSelectedType();
                    if(dataTicket == null) {
                        Intrinsics.throwNpe();
                    }
                    // The adult's counterpart is looked up in this item's type list, not in the
                    // adult item's own list.
                    List<TicketType> dataTickets = ticketData.getTicketTypes();
                    TicketType dataTicket1 = data.getSelectedType();
                    if (dataTicket1 == null) {
                        Intrinsics.throwNpe();
                    }
                    Boolean dataTicket2 = dataTicket1.isBundled();
                    TicketType ticket = findMatchingTicket(dataTicket, dataTickets, dataTicket2);
                    delegate.selectTicketType(ticket != null ? ticket.getId() : null, data.getOrderTicket().getId());
                }


            }else if(Intrinsics.areEqual(selectedTicket.getName(), "Взрослый") && !bundled) {
                // A non-bundled "Взрослый" choice only triggers more work when this item has no
                // bundled "Взрослый" counterpart, or when that counterpart has no id.
                TicketType selectedTicketType = selectedTicket;
                TicketType matchingTicket = findMatchingTicket(selectedTicketType, ticketData.getTicketTypes(), selectedTicketType.isBundled());
                if(matchingTicket == null || matchingTicket.getId() == null) {
                    for(DiscountItem item: this.items) {
                        TicketType ticketType2 = item.getSelectedType();
                        // Runs the inner block once for each item holding a bundled "Взрослый" or
                        // bundled "Детский" type. The block does not read item, so several matches
                        // repeat the same delegate calls.
                        if(Intrinsics.areEqual(ticketType2 != null ? ticketType2.getName() : null, "Взрослый") && (ticketType2 != null ? ticketType2.isBundled() : null) || Intrinsics.areEqual(ticketType2 != null ? ticketType2.getName() : null, "Детский") && (ticketType2 != null ? Boolean.valueOf(ticketType2.isBundled()) : null)) {
                            // Picks the first item holding a bundled "Взрослый" type. As in the
                            // branch above, it asks for that item's counterpart from this item's
                            // type list.
                            Optional<DiscountItem> adultItem = this.items.stream().filter(new Predicate<DiscountItem>() {
                                @Override
                                public boolean test(DiscountItem candidate) {
                                    return Intrinsics.areEqual(candidate.getSelectedType() != null ? candidate.getSelectedType().getName() : null, "Взрослый") && (candidate.getSelectedType() != null ? candidate.getSelectedType().isBundled() : null) && bundledAdultCount > 0;
                                }
                            }).findFirst();
                            if (adultItem.isPresent()) {
                                DiscountItem data = adultItem.get();
                                TicketType dataTicket = data.getSelectedType();
                                if(dataTicket == null) {
                                    Intrinsics.throwNpe();
                                }
                                List<TicketType> dataTickets = ticketData.getTicketTypes();
                                TicketType dataTicket1 = data.getSelectedType();
                                if(dataTicket1 == null) {
                                    Intrinsics.throwNpe();
                                }
                                Boolean dataTicket2 = dataTicket1.isBundled();
                                TicketType ticket = findMatchingTicket(dataTicket, dataTickets, dataTicket2);
                                delegate.selectTicketType(ticket != null ? ticket.getId() : null, data.getOrderTicket().getId());
                            } else {
                                // With no bundled adult found, this item is switched only if its
                                // list has a bundled "Детский" type and some non-bundled
                                // "Взрослый" ticket exists. The lookup starts from matchingTicket
                                // and uses the selected type's bundled flag.
                                Optional<TicketType> discountTickets = Optional.empty();
                                if (ticketData.getTicketTypes() != null) {
                                    discountTickets = ticketData.getTicketTypes().stream().filter(new Predicate<TicketType>() {
                                        @Override
                                        public boolean test(TicketType t) {
                                            return Intrinsics.areEqual(t.getName(), "Детский") && t.isBundled() && adultCount > 0;
                                        }
                                    }).findFirst();
                                }
                                if (discountTickets.isPresent()) {
                                    TicketType discountTicket = matchingTicket;
                                    if(discountTicket == null) {
                                        Intrinsics.throwNpe();
                                    }
                                    TicketType ticket = findMatchingTicket(discountTicket, ticketData.getTicketTypes(), selectedTicket.isBundled());
                                    delegate.selectTicketType(ticket != null ? ticket.getId() : null, ticketData.getOrderTicket().getId());
                                }

                            }
                        }
                    }
                }


            }
        }catch (java.lang.Exception e) {
            e.printStackTrace();
        }


        // Runs on every path past the early returns, after any delegate calls.
        this.notifyDataSetChanged();
    }

    // Finds a ticket type with the same name whose bundled flag differs from the given one
    private TicketType findMatchingTicket(TicketType selectedTicket, List<TicketType> list, boolean discountAvailable) {
        TicketType ticketType = null;
        if (list != null) {
            for (TicketType i : list) {
                // Returns the first match in list order. Example: a selected non-bundled "Детский"
                // with flag false, over [non-bundled "Детский", bundled "Детский"], skips the
                // first entry because its flag is the same and returns the second. A null list or
                // no match gives null.
                if (Intrinsics.areEqual(i.getName(), selectedTicket.getName()) && i.isBundled() != discountAvailable) {
                    ticketType = i;
                    break;
                }
            }
        }
        return ticketType;
    }

    /**
     * A null list is ignored and the previous items stay. The given list is kept as is, so
     * updateTicketType mutates the caller's DiscountItem objects.
     */
    public final void setItems(List<DiscountItem> items) {
        if(items == null) {
            return;
        }
        this.items = items;
        this.notifyDataSetChanged();
    }


    /**
     * Returns the discounted ticket of each item in list order; these are the same objects
     * updateTicketType writes to. With no items the result is empty, and the capacity hint equals
     * the list size.
     */
    public final List<Ticket2> getOrderTickets() {
        List<DiscountItem> list = this.items;

        ArrayList<Ticket2> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (DiscountItem item : list) {
            Ticket2 orderTicket = item.getDiscountedTicket();
            result.add(orderTicket);
        }
        return (List) result;
    }

    /**
     * Called by the card click handler with three arguments: the item's order ticket, the type
     * list filtered for that click (possibly null) and whether the current selection is bundled.
     * orderTicket must be non-null.
     */
    public void onTicketChanged(Ticket2 orderTicket, List<? extends TicketType> discounts, boolean hasDiscounts) {
        Intrinsics.checkParameterIsNotNull(orderTicket, "orderTicket");

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id keeps pointing at the same ticket only while
        // items keep their order.
        return position;
    }

    /**
     * Inner rather than static, so holders can reach the adapter's context and methods. bind takes
     * Object, and each subclass casts it.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(Object item);

        public BaseViewHolder(View itemView){
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    private final class TicketViewHolder extends BaseViewHolder{
        private KassaTextView placeInfoView;
        private KassaTextView secondaryTextView;
        private KassaTextView ticketAmountView;
        private KassaTextView selectedDiscountView;
        private AppCompatTextView discountPercentageView;
        private CardView discountView;
        public Bundle bundle;
        public DiscountItem item;

        /**
         * Each required view is checked right after lookup, so a layout missing one of these ids
         * fails here. Only discountView may be absent, and then the card gets no click handler.
         */
        public TicketViewHolder(View v){
            super( v );
            Intrinsics.checkParameterIsNotNull(v, "v");
            View view = v.findViewById(R.id.placeInfo);
            Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.placeInfo)");
            this.placeInfoView = (KassaTextView)view;
            view = v.findViewById(R.id.secondaryText);
            Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.secondaryText)");
            this.secondaryTextView = (KassaTextView)view;
            view = v.findViewById(R.id.ticketAmount);
            Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.ticketAmount)");
            this.ticketAmountView = (KassaTextView)view;
            view = v.findViewById(R.id.selectedDiscount);
            Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.selectedDiscount)");
            this.selectedDiscountView = (KassaTextView)view;
            view = v.findViewById(R.id.discountPercentage);
            Intrinsics.checkExpressionValueIsNotNull(view, "v.findViewById(R.id.discountPercentage)");
            this.discountPercentageView = (AppCompatTextView)view;
            this.discountView = (CardView)v.findViewById(R.id.discountView);
            CardView discountCard = this.discountView;
            if (discountCard != null) {
                discountCard.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Builds the choices for the clicked ticket from a mutable copy of its
                        // type list, filters them by the current selection, then hands them to
                        // onTicketChanged. A null type list stays null.
                        TicketType ticket = TicketViewHolder.this.getItem().getSelectedType();
                        List<TicketType> discountsList = TicketViewHolder.this.getItem().getTicketTypes();
                        List<TicketType> discounts;
                        if (discountsList != null) {
                            discounts = CollectionsKt.toMutableList((Collection)discountsList);
                        } else {
                            discounts = null;
                        }

                        // A bundled "Взрослый" selection keeps only bundled "Детский" and bundled
                        // "Взрослый" types.
                        if (Intrinsics.areEqual(ticket != null ? ticket.getName() : null, "Взрослый") && ticket.isBundled()) {
                            // Bundled adult: offer only bundled ticket types
                            if (discounts != null) {
                                Collection filtered = new ArrayList();
                                Iterator iterator = discounts.iterator();

                                while(iterator.hasNext()) {
                                    TicketType discount = (TicketType)iterator.next();
                                    boolean matches = Intrinsics.areEqual(discount.getName(), "Детский") && discount.isBundled() || Intrinsics.areEqual(discount.getName(), "Взрослый") && discount.isBundled();
                                    if (matches) {
                                        filtered.add(discount);
                                    }
                                }

                                discounts = CollectionsKt.toMutableList(filtered);
                            }
                        } else if (Intrinsics.areEqual(ticket != null ? ticket.getName() : null, "Детский") && ticket.isBundled()) {
                            // Becomes true when the list holds any bundled "Детский" type.
                            boolean onlyAvailableDiscount = false;
                            if (discounts != null) {
                                Iterator iterator = discounts.iterator();

                                while(iterator.hasNext()) {
                                    TicketType discount = (TicketType)iterator.next();
                                    if (Intrinsics.areEqual(discount.getName(), "Детский") && discount.isBundled()) {
                                        onlyAvailableDiscount = true;
                                    }
                                }
                            }

                            if (discounts != null) {
                                Collection filtered = new ArrayList();
                                Iterator iterator = discounts.iterator();

                                while(iterator.hasNext()) {
                                    TicketType discount = (TicketType)iterator.next();
                                    // Keeps "Детский" types whose bundled flag equals
                                    // onlyAvailableDiscount, plus non-bundled "Взрослый" types.
                                    // Example: if the list holds a bundled "Детский", the result
                                    // is that bundled "Детский" and every non-bundled "Взрослый".
                                    boolean matches = Intrinsics.areEqual(discount.getName(), "Детский") && (onlyAvailableDiscount ? discount.isBundled() : !discount.isBundled()) || Intrinsics.areEqual(discount.getName(), "Взрослый") && !discount.isBundled();
                                    if (matches) {
                                        filtered.add(discount);
                                    }
                                }

                                discounts = CollectionsKt.toMutableList(filtered);
                            }
                        } else if (discounts != null) {
                            // Otherwise offer only ticket types that are not bundled
                            Collection filtered = new ArrayList();
                            Iterator iterator = discounts.iterator();

                            while(iterator.hasNext()) {
                                TicketType discount = (TicketType)iterator.next();
                                if (!discount.isBundled()) {
                                    filtered.add(discount);
                                }
                            }

                            discounts = CollectionsKt.toMutableList(filtered);
                        }


                        // The third argument is false when nothing is selected.
                        DiscountAdapter.this.onTicketChanged(TicketViewHolder.this.getItem().getOrderTicket(), discounts, TicketViewHolder.this.getItem().getSelectedType() != null ? TicketViewHolder.this.getItem().getSelectedType().isBundled() : false);
                    }
                }));
            }

        }

        /**
         * Throws until bind has run once for this holder. The click handler reads the item through
         * this getter.
         */
        public final DiscountItem getItem() {
            DiscountItem data = this.item;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
            }

            return data;
        }

        @Override
        public void bind(Object item) {
            // Re-binding replaces the item, so a recycled holder's click handler works on the item
            // bound last.
            Intrinsics.checkParameterIsNotNull(item, "item");
            this.item = (DiscountItem)item;
            DiscountItem data = this.item;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
            }

            ContactItem ticketCheckoutItem = data.getCheckoutItem();
            this.bundle = new Bundle();
            KassaTextView placeInfo = this.placeInfoView;
            // bind reads the checkout item without a null check, so every item needs one before it
            // is shown. updateTicketType is the place in this class that sets it.
            placeInfo.setText((CharSequence)placeInfo.getResources().getString(R.string.checkout_ticket_title_format, ticketCheckoutItem.getTitle(), ticketCheckoutItem.getSubtitle()));
            // Shows the checkout discount, price plus fee, formatted by PriceFormatter inside the
            // price string resource.
            this.ticketAmountView.setText((CharSequence)DiscountAdapter.this.getContext().getString(R.string.layout_tickets_info_and_pay_price, new Object[]{PriceFormatter.format(ticketCheckoutItem.getDiscount())}));
            KassaTextView selectedDiscount = this.selectedDiscountView;
            DiscountItem current = this.item;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
            }

            TicketType selectedType = current.getSelectedType();
            // The name text is empty when no type is selected.
            selectedDiscount.setText((CharSequence)(selectedType != null ? selectedType.getName() : null));
            current = this.item;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
            }

            TicketType currentType = current.getSelectedType();
            // 0 and 8 are View.VISIBLE and View.GONE. The percentage shows only when the selected
            // type has one; otherwise it is cleared and removed from the layout.
            if ((currentType != null ? currentType.getDiscountPercentage() : null) != null) {
                this.discountPercentageView.setVisibility(0);
                AppCompatTextView percentageView = this.discountPercentageView;
                DiscountItem percentageItem = this.item;
                if (percentageItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("data");
                }

                TicketType percentageType = percentageItem.getSelectedType();
                percentageView.setText((CharSequence)(percentageType != null ? percentageType.getDiscountPercentage() : null));
            } else {
                this.discountPercentageView.setText((CharSequence)"");
                this.discountPercentageView.setVisibility(8);
            }

            current = this.item;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
            }

            currentType = current.getSelectedType();
            // The secondary text is VISIBLE (0) when the selected type has an id and INVISIBLE (4)
            // otherwise, so it keeps its space in the row.
            if ((currentType != null ? currentType.getId() : null) != null) {
                this.secondaryTextView.setVisibility(0);
            } else {
                this.secondaryTextView.setVisibility(4);
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
