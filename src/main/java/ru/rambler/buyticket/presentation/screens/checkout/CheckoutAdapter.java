/*
 * Renders the checkout list in a RecyclerView. Each CheckoutItem reports an integer view type, and
 * onCreateViewHolder maps that type to a layout and a view holder wired with the formatter or
 * listener it needs. onBindViewHolder then casts the item at that position to the class the holder
 * expects and binds it. The formatter and listeners are fixed at construction and shared by every
 * holder created. setItems replaces the item list as a whole, while markInvalid and
 * removeSecondItem change single positions. An item's type number and its class must agree,
 * because a mismatch fails at the cast during binding.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.ButtonClickListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.CheckoutPaymentListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.CountChangeListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.HideClickListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.PromocodeRemoveListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.TextChangeListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.UserAgreementListener;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.AmountItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CheckoutItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ContactItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CountItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.CounterItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.BonusListItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.DetailItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.LinkItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.NoteItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PaymentItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.PriceItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SizeItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SpannableItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.SummaryItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.TitleItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.ToggleItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.UserInfoItem;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.BonusCardCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.ButtonCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.ConditionsCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.FinalPriceCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.GoodsInfoCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.GoodsInfoWithDescriptionCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.GooglePayAdvCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.NonEmptyTextCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.OldGoodsInfoCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.PaymentTypeCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.PhoneCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.PriceCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.PromocodeCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.SberbankSpasiboCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.SeparatorCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.TicketInfoCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.TitleCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.UserAgreementCheckoutViewHolder;
import ru.rambler.buyticket.presentation.screens.checkout.list.viewholders.ValidatedTextCheckoutViewHolder;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public class CheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to the holders of types 5, 6 and 7 when they are created.
     */
    private TextChangeListener userInfoFormatter;
    /**
     * Passed to the type 9 holder at creation, and to the type 16 holder both at creation and on
     * every bind.
     */
    private CheckoutPaymentListener paymentListener;
    /**
     * Passed only to the type 8 holder at creation.
     */
    private UserAgreementListener agreementListener;
    /**
     * Passed only to the type 12 holder at creation.
     */
    private ButtonClickListener buttonListener;
    /**
     * Passed only to the type 15 holder at creation.
     */
    private PromocodeRemoveListener promoListener;
    /**
     * Shared by the holders of types 0 to 4, 9, 15 and 17.
     */
    private CheckoutFormatter priceFormatter;
    /**
     * Passed only to the type 17 holder at creation.
     */
    private CountChangeListener oldGoodsListener;
    /**
     * Passed only to the type 18 holder at creation.
     */
    private HideClickListener googlePayListener;

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. After setItems this is
     * the caller's own list object, not a copy, so removeSecondItem also changes the caller's
     * list.
     */
    private List<CheckoutItem> items;

    /**
     * Only stores the collaborators; no holder exists until RecyclerView asks for one.
     */
    public CheckoutAdapter(CheckoutFormatter priceFormatter,
                           TextChangeListener userInfoFormatter,
                           CheckoutPaymentListener paymentListener,
                           UserAgreementListener agreementListener,
                           ButtonClickListener buttonListener,
                           PromocodeRemoveListener promoListener,
                           CountChangeListener oldGoodsListener,
                           HideClickListener googlePayListener) {

        this.userInfoFormatter = userInfoFormatter;
        this.paymentListener = paymentListener;
        this.agreementListener = agreementListener;
        this.promoListener = promoListener;
        this.buttonListener = buttonListener;
        this.priceFormatter = priceFormatter;
        this.oldGoodsListener = oldGoodsListener;
        this.googlePayListener = googlePayListener;

        this.items = new ArrayList<>();
    }

    /**
     * RecyclerView calls this once per new holder with the value from getItemViewType. One
     * inflater built from the parent's context serves every case, and each layout is inflated with
     * attachToRoot false because RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.list_item_checkout_ticket_info, parent, false);
                return new TicketInfoCheckoutViewHolder(view, priceFormatter);
            }
            case 1: {
                View view = inflater.inflate(R.layout.list_item_checkout_goods_info, parent, false);
                return new GoodsInfoCheckoutViewHolder(view, priceFormatter);
            }
            case 2: {
                View view = inflater.inflate(R.layout.list_item_checkout_price, parent, false);
                return new PriceCheckoutViewHolder(view, priceFormatter);
            }
            case 3: {
                View view = inflater.inflate(R.layout.list_item_checkout_final_price, parent, false);
                return new FinalPriceCheckoutViewHolder(view, priceFormatter);
            }
            case 4: {
                View view = inflater.inflate(R.layout.list_item_checkout_goods_with_description_info, parent, false);
                return new GoodsInfoWithDescriptionCheckoutViewHolder(view, priceFormatter);
            }
            // Types 5, 6 and 7 inflate the same user-info layout and differ only in the holder
            // class they get.
            case 5: {
                View view = inflater.inflate(R.layout.list_item_checkout_user_info, parent, false);
                return new ValidatedTextCheckoutViewHolder(view, userInfoFormatter);
            }
            case 6: {
                View view = inflater.inflate(R.layout.list_item_checkout_user_info, parent, false);
                return new PhoneCheckoutViewHolder(view, userInfoFormatter);
            }
            case 7: {
                View view = inflater.inflate(R.layout.list_item_checkout_user_info, parent, false);
                return new NonEmptyTextCheckoutViewHolder(view, userInfoFormatter);
            }
            case 8: {
                View view = inflater.inflate(R.layout.list_item_checkout_user_agreement, parent, false);
                return new UserAgreementCheckoutViewHolder(view, agreementListener);
            }
            case 9: {
                View view = inflater.inflate(R.layout.list_item_checkout_payment, parent, false);
                return new PaymentTypeCheckoutViewHolder(view, priceFormatter, paymentListener);
            }
            // Types 10, 11, 13 and 14 get no formatter or listener, so their rows only show the
            // bound item.
            case 10: {
                View view = inflater.inflate(R.layout.list_item_checkout_title, parent, false);
                return new TitleCheckoutViewHolder(view);
            }
            case 11: {
                View view = inflater.inflate(R.layout.list_item_checkout_separator, parent, false);
                return new SeparatorCheckoutViewHolder(view);
            }
            case 12: {
                View view = inflater.inflate(R.layout.list_item_checkout_button, parent, false);
                return new ButtonCheckoutViewHolder(view, buttonListener);
            }
            case 13: {
                View view = inflater.inflate(R.layout.list_item_checkout_conditions, parent, false);
                return new ConditionsCheckoutViewHolder(view);
            }
            case 14: {
                View view = inflater.inflate(R.layout.list_item_checkout_bonus_card, parent, false);
                return new BonusCardCheckoutViewHolder(view);
            }
            case 15: {
                View view = inflater.inflate(R.layout.list_item_checkout_promocode, parent, false);
                return new PromocodeCheckoutViewHolder(view, priceFormatter, promoListener);
            }
            case 16: {
                View view = inflater.inflate(R.layout.list_item_checkout_payment_sberbank_spasibo, parent, false);
                return new SberbankSpasiboCheckoutViewHolder(view, paymentListener);
            }
            case 17: {
                View view = inflater.inflate(R.layout.list_item_checkout_old_goods_info, parent, false);
                return new OldGoodsInfoCheckoutViewHolder(view, priceFormatter, oldGoodsListener);
            }
            case 18: {
                View view = inflater.inflate(R.layout.list_item_checkout_android_pay_adv, parent, false);
                return new GooglePayAdvCheckoutViewHolder(view, googlePayListener);
            }
            // Any number outside 0 to 18, for example 19 or -1, fails here at once. A new item
            // type therefore needs a case both here and in onBindViewHolder.
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    /**
     * Reads the type again through getItemViewType and casts the holder and the item to the pair
     * created for that type. For example, a type 8 item must be a CounterItem, or the cast throws
     * ClassCastException. Binding runs each time a position is shown, so one holder is reused for
     * many positions of the same type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((TicketInfoCheckoutViewHolder) holder).bind((ContactItem) items.get(position));
                break;

            case 1:
                ((GoodsInfoCheckoutViewHolder) holder).bind((AmountItem) items.get(position));
                break;

            case 2:
                ((PriceCheckoutViewHolder) holder).bind((ToggleItem) items.get(position));
                break;

            case 3:
                ((FinalPriceCheckoutViewHolder) holder).bind((PriceItem) items.get(position));
                break;

            case 4:
                ((GoodsInfoWithDescriptionCheckoutViewHolder) holder).bind((DetailItem) items.get(position));
                break;
            case 5:
                ((ValidatedTextCheckoutViewHolder) holder).bind((UserInfoItem) items.get(position));
                break;

            case 6:
                ((PhoneCheckoutViewHolder) holder).bind((UserInfoItem) items.get(position));
                break;

            case 7:
                ((NonEmptyTextCheckoutViewHolder) holder).bind((UserInfoItem) items.get(position));
                break;

            case 8:
                ((UserAgreementCheckoutViewHolder) holder).bind((CounterItem) items.get(position));
                break;

            case 9:
                ((PaymentTypeCheckoutViewHolder) holder).bind((PaymentItem) items.get(position));
                break;

            case 10:
                ((TitleCheckoutViewHolder) holder).bind((NoteItem) items.get(position));
                break;

            case 11:
                ((SeparatorCheckoutViewHolder) holder).bind((SizeItem) items.get(position));
                break;

            case 12:
                ((ButtonCheckoutViewHolder) holder).bind((CountItem) items.get(position));
                break;

            case 13:
                ((ConditionsCheckoutViewHolder) holder).bind((SpannableItem) items.get(position));
                break;

            case 14:
                ((BonusCardCheckoutViewHolder) holder).bind((TitleItem) items.get(position));
                break;

            case 15:
                ((PromocodeCheckoutViewHolder) holder).bind((LinkItem) items.get(position));
                break;

            // This holder receives the payment listener again on each bind, in addition to the one
            // given at creation.
            case 16:
                ((SberbankSpasiboCheckoutViewHolder) holder).bind((BonusListItem) items.get(position), paymentListener);
                break;

            case 17:
                ((OldGoodsInfoCheckoutViewHolder) holder).bind((SummaryItem) items.get(position));
                break;

            // Type 18 has no case here, so its holder is set up only at creation and receives no
            // item.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Leaves the choice of type to the item itself, so the numbers returned by getViewType must be
     * the ones both switches above handle.
     */
    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getViewType();
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged, which gives no
     * per-item animation. Passing null would make getItemCount throw on the next layout pass.
     */
    public void setItems(final List<CheckoutItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the expanded flag on a user-info row and redraws only that position. An index out of
     * range throws from List.get, and an item of any other type is left unchanged with no
     * notification.
     */
    public void markInvalid(int index) {

        //item should be instance of UserInfoItem
        CheckoutItem checkoutItem = items.get(index);
        if (checkoutItem instanceof UserInfoItem) {
            ((UserInfoItem) checkoutItem).setExpanded(true);
            notifyItemChanged(index);
        }
    }

    /**
     * Removes the row at position 1 and animates only that removal. The list must hold at least
     * two items, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeSecondItem() {
        items.remove(1);
        notifyItemRemoved(1);
    }
}
