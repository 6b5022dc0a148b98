/*
 * Draws a vertical list of payment options, one inflated row per payment type, and lets the user
 * pick one. bind stores the selection state, wraps each payment in a PaymentItem and rebuilds
 * every row through renderItems. A row click or checkbox change goes through selectPayment. When
 * an ItemSelectListener is set, that listener is notified instead of re-rendering here. The row
 * matching selectedPayment also gets its promo actions and, for tags passing isSberbankSpasibo
 * with fees, a single discount label or a DiscreteSeekBar whose choices reach DiscountListener.
 * bind must run before resetSelectedDiscount or any click, because items is created there.
 */
package ru.rambler.buyticket.presentation.widget.payment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.PromoActionMoreDetails;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.data.vo.Price2;
import ru.rambler.buyticket.data.vo.PromoAction;
import ru.rambler.buyticket.data.vo.VenueLocation;
import ru.rambler.buyticket.presentation.screens.checkout.GooglePayChecker;
import ru.rambler.buyticket.presentation.utils.LabelFormatter;
import ru.rambler.buyticket.presentation.widget.DiscreteSeekBar;
import ru.rambler.buyticket.presentation.widget.PromoActionView;
import ru.rambler.buyticket.utils.SafeLinkMovementMethod;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.DiscountValidator;
import ru.rambler.buyticket.utils.view.ViewUtils;
import ru.rambler.kassa.format.PriceFormatter;

/**
 * Виджет выбора типа оплаты
 */
public class PaymentView extends LinearLayout {

    /**
     * Cached once in init, which every constructor calls, so rows can be inflated and resources
     * read without repeated lookups.
     */
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * Rebuilt on each bind, so every PaymentItem's selected flag starts over as true; each row
     * view and its checkbox carry their PaymentItem as tag.
     */
    private List<PaymentItem> items;
    /**
     * Position in items of the selection; bind falls back to 0 when the selected payment is
     * missing from the list.
     */
    private int selectedIndex;
    private PaymentType selectedPayment;
    /**
     * Amount of the first discount of the selected row, captured as a side effect of the last
     * render and returned by getDiscount; stays at its previous value if no row matched
     * selectedPayment.
     */
    private double discount;

    private ItemSelectListener itemSelectedListener;
    private PromoActionListener promoActionListener;
    private DiscountListener discountListener;

    private double amount;
    private boolean promoEnabled;

    /**
     * Checked flags of promo actions, keyed by payment and then by promo action id; the reference
     * passed to bind is kept and only read in restoreChecked.
     */
    private Map<PaymentType, Map<Integer, Boolean>> checkedStates;
    /**
     * Compared with fee names to preset the seek bar; cleared by resetSelectedDiscount.
     */
    private String selectedDiscountId;

    public PaymentView(Context context) {
        super(context);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Takes the full state for one render, so any change the host wants shown is passed in again
     * here.
     */
    public void bind(List<PaymentType> payments,
                     PaymentType selectedPayment,
                     double amount,
                     boolean promoEnabled,
                     Map<PaymentType, Map<Integer, Boolean>> checkedStates,
                     String selectedDiscountId) {


        this.selectedPayment = selectedPayment;
        this.amount = amount;
        this.promoEnabled = promoEnabled;
        this.checkedStates = checkedStates;
        this.selectedDiscountId = selectedDiscountId;

        setPaymentWrapperList(payments);
        // indexOf gives -1 for an absent payment and Math.max turns it into 0: with [A, B, C] and
        // B selected the index is 1, with D selected it is 0, so rows without a promo code tick
        // the first row while selectedPayment stays D.
        this.selectedIndex = payments != null ? Math.max(0, payments.indexOf(selectedPayment)) : 0;
        renderItems();
    }

    /**
     * Clears the preset discount and rebuilds all rows, so the next seek bar starts at its own
     * default position.
     */
    public void resetSelectedDiscount() {
        selectedDiscountId = null;
        renderItems();
    }

    public void setOnItemSelectedListener(ItemSelectListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Reached from a row click and from the save checkbox; the early return compares by equals, so
     * picking the current payment again does nothing.
     */
    public void selectPayment(PaymentItem paymentItem) {
        PaymentType selectedPayment = paymentItem.getPayment();
        if (selectedPayment.equals(this.selectedPayment)) {
            // не перерисовываем, если выбор не изменился
            return;
        }
        this.selectedPayment = selectedPayment;
        // selectedIndex is set here and in bind. Rows without a promo code use it, not
        // selectedPayment, for the check icon and the promo code note.
        this.selectedIndex = items.indexOf(paymentItem);

        ItemSelectListener itemSelectedListener = this.itemSelectedListener;
        if (itemSelectedListener != null) {
            // padSelected carries the item's checkbox state; with a listener present no local
            // re-render happens, so the new selection shows only once the host redraws, for
            // example through bind.
            itemSelectedListener.onItemSelected(this.selectedPayment, paymentItem.isSelected());
        } else {
            renderItems();
        }
    }

    private void init() {
        // Inflater comes from the view's context so inflated rows use its theme.
        inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        resources = getResources();
    }

    // рисуем все способы оплаты с дискаунтами
    private void renderItems() {
        // Every call discards all child views and builds fresh rows, so state lives only in items,
        // checkedStates, selectedDiscountId and the selection fields, not in the old views.
        int count;
        removeAllViews();

        count = items.size();

        for (int i = 0; i < count; i++) {

            final PaymentItem item = items.get(i);

            // Inflating with a null parent means the layout root's layout attributes are not
            // applied; addView then gives the row default LinearLayout parameters.
            final View convertView = inflater.inflate(R.layout.item_payment_spinner, null);
            convertView.setTag(item);
            // The tag lets the shared click listener find which PaymentItem was tapped.
            convertView.setOnClickListener(new PaymentClickListener());

            bindItemView(convertView, item, i);

            addView(convertView);
        }

    }

    // устанавливаем promo info if any
    private double bindPromoInfo(PaymentType paymentType, TextView tvHeader, TextView tvHeaderLabel) {
        // Only the first Price2 is read, and its amount is returned so the caller can record it
        // for the selected row.
        final List<Price2> discounts = paymentType.getDiscounts();
        double discount = 0.0;
        if (discounts != null && discounts.size() > 0) {
            final Price2 price2 = discounts.get(0);
            discount = price2.getAmount();
            if (discount != .0) {
                Spannable discountSpannable;
                // Positive amounts use the coast_free_promo text and negative ones the
                // coast_additional text with the sign flipped: 150 shows 150 in the first string,
                // -50 shows 50 in the second.
                if (discount > 0) {
                    discountSpannable = new SpannableString(String.format(
                            resources.getString(R.string.coast_free_promo),
                            PriceFormatter.format(discount)));
                } else {
                    discountSpannable = new SpannableString(String.format(
                            resources.getString(R.string.coast_additional),
                            PriceFormatter.format(-1 * discount)));
                }
                discountSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.kassa_brend_secondary_color)), 0,
                        discountSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountSpannable.setSpan(new AbsoluteSizeSpan(
                                getResources().getDimensionPixelSize(R.dimen.delta_sum_text_size)), 0,
                        discountSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Appends to the header text, so bindItemView must set the header before calling
                // this.
                tvHeader.append(" ");
                tvHeader.append(discountSpannable);
                tvHeaderLabel.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(price2.getCurrency())) {
                tvHeaderLabel.setVisibility(View.VISIBLE);
                tvHeaderLabel.setText(TicketUtils.htmlToSpanned(price2.getCurrency()));
                tvHeaderLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mir_label_background));

            }
        }
        return discount;
    }

    /**
     * Fills one freshly inflated row. The order matters: header text first, then the promo suffix
     * appended by bindPromoInfo, then selection marks and the extra views of the selected row.
     */
    private void bindItemView(View root, PaymentItem pw, int index) {
        PaymentType p = pw.getPayment();

        // Добавляем способ оплаты
        TextView tvHeader = root.findViewById(R.id.tvHeader);
        TextView tvHeaderLabel = root.findViewById(R.id.tvHeaderLabel);
        View separator = root.findViewById(R.id.separator);

        ImageView ivCard = (ImageView) root.findViewById(R.id.ivCard);
        TextView tvDescription = (TextView) root.findViewById(R.id.text_description);
        TextView tvPromoCodeUnavailable = (TextView) root.findViewById(R.id.text_promocode_unavailable);
        ImageView ivCheckIcon = (ImageView) root.findViewById(R.id.ivCheckIcon);
        CheckBox chkSave = (CheckBox) root.findViewById(R.id.check_save);
        LinearLayout linearLayoutPromoAction = (LinearLayout) root.findViewById(R.id.promo_action_linear_layout);
        LinearLayout linearLayoutDiscounts = (LinearLayout) root.findViewById(R.id.available_discounts_linear_layout);

        ivCheckIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.kassa_brend_secondary_color));

        String tag = p.getTag();

        // Card tags show a masked number taken from the image URL field, or the description when
        // that field is empty; tags passing isPayPalAccount show the URL field as a second line.
        if (DiscountValidator.isCard(tag)) {
            String imageUrl = p.getImageUrl();
            tvHeader.setText((TextUtils.isEmpty(imageUrl) ? p.getDescription() :
                    ViewUtils.maskCardNumber(imageUrl)));
        } else if (DiscountValidator.isPayPalAccount(tag)) {
            tvHeader.setText("PayPal");
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(p.getUrl());
        } else {
            setPaymentText(tvHeader, p.getDescription());
        }
        // A positive resource id from getPaymentIcon wins; otherwise only a payment that
        // GooglePayChecker accepts gets an icon, and all others hide the image.
        final int paymentImage = DiscountValidator.getPaymentIcon(p);
        if (paymentImage > 0) {
            ivCard.setImageResource(paymentImage);
            ivCard.setVisibility(View.VISIBLE);
        } else {
            if (GooglePayChecker.isGooglePay(p)) {
                ivCard.setImageResource(R.drawable.ic_google_pay_icon);
                ivCard.setVisibility(View.VISIBLE);
            } else {
                ivCard.setVisibility(View.GONE);
            }
        }

        // сохраняем данные способа оплаты
        chkSave.setTag(pw);

        chkSave.setChecked(pw.isSelected());
        // The save checkbox appears only on the selected row whose tag matches isPayPal.
        chkSave.setVisibility(PaymentView.isPayPal(tag) && p.equals(selectedPayment) ? View.VISIBLE : View.GONE);
        chkSave.setOnCheckedChangeListener(new PaymentCheckListener());

        //Подключаем промо инфо
        final double discount = bindPromoInfo(p, tvHeader, tvHeaderLabel);

        // Убираем внутренний разделитель, если это первый элемент
        if (index == 0) {
            // Only the first row hides its separator, so rows after it keep the divider from the
            // layout.
            separator.setVisibility(View.GONE);
        }

        // Устанавливаем видимость чекбокса выбора способа оплаты и видимость описания к промокоду
        if (!TextUtils.isEmpty(p.getCode())) { // существует промокод
            setSelectedVisibility(p, ivCheckIcon);
            setDiscountVisibility(p, tvPromoCodeUnavailable);
        } else {
            setSelectionVisibility(index, ivCheckIcon);
            setDiscountVisibilityAt(p, index, tvPromoCodeUnavailable);
        }

        if (p.equals(selectedPayment)) { // текущий выбор
            this.discount = discount;
            // Promo actions are added only to the selected row, and only when its tag does not ask
            // to hide them.
            if (!DiscountValidator.isPromoActionsHidden(p.getTag())) {
                addPromoActions(p, linearLayoutPromoAction);
            }
        }

        if (DiscountValidator.isSberbankSpasibo(tag) && p.equals(selectedPayment) && p.hasFees()) {
            // A single fee is shown as static text and reported to the listener at once, on every
            // render; several fees become a seek bar that reports only when the user moves it.
            if (p.getFees().size() == 1) {
                final VenueLocation venueLocation = p.getFees().get(0);
                linearLayoutDiscounts.addView(createDiscountView(venueLocation));
                linearLayoutDiscounts.addView(createDescriptionView());
                if (discountListener != null) {
                    discountListener.onDiscountChanged(venueLocation.getName());
                }
            } else {
                final DiscreteSeekBar seekBar = createDiscountSeekBar(p);
                seekBar.setOnPositionChangeListener(position -> notifyDiscountChanged(p, position));

                linearLayoutDiscounts.addView(seekBar);
                linearLayoutDiscounts.addView(createDescriptionView());
            }
        }
    }

    /**
     * position is used directly as an index into getFees, which works because the seek bar values
     * are built in the same order as the fee list.
     */
    private void notifyDiscountChanged(final PaymentType p,
                                       final int position) {
        if (discountListener != null) {
            discountListener.onDiscountChanged(p.getFees().get(position).getName());
        }
    }

    /**
     * Each fee adds one stop: its longitude as the value, the bubble text from the longitude and
     * latitude above the track, and its address below.
     */
    private DiscreteSeekBar createDiscountSeekBar(final PaymentType p) {

        final DiscreteSeekBar result = new DiscreteSeekBar(getContext());

        final List<Float> longitudes = new ArrayList<>();
        final List<String> aboveTexts = new ArrayList<>();
        final List<String> belowTexts = new ArrayList<>();

        Float currentValue = null;

        for (final VenueLocation fee : p.getFees()) {
            longitudes.add((float) fee.getLongitude());
            aboveTexts.add(formatBubbleText((float) fee.getLongitude(), fee.getLatitude()));
            belowTexts.add(fee.getAddress());

            // The stop whose fee name equals selectedDiscountId becomes the current value; if
            // several names match, the last one wins, and if none matches the bar keeps its
            // default.
            if (TextUtils.equals(selectedDiscountId, fee.getName())) {
                currentValue = (float) fee.getLongitude();
            }
        }

        result.setValues(longitudes);
        result.setAboveTrackTexts(aboveTexts);
        result.setBelowTrackTexts(LabelFormatter.formatLabels(belowTexts));

        if (currentValue != null) {
            result.setCurrentValue(currentValue);
        }

        // Thumb and track are both tinted with the same colour so the bar matches the discount
        // text.
        result.getThumb().setColorFilter(getResources().getColor(R.color.color_sberbank_spasibo), PorterDuff.Mode.SRC_ATOP);
        result.getProgressDrawable()
                .setColorFilter(getResources().getColor(R.color.color_sberbank_spasibo), PorterDuff.Mode.SRC_ATOP);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return result;
    }

    /**
     * Used when there is exactly one fee; it shows the same bubble text the seek bar would show,
     * centred.
     */
    private TextView createDiscountView(VenueLocation venueLocation) {

        final TextView result = new TextView(this.getContext());
        result.setText(formatBubbleText((float) venueLocation.getLongitude(), venueLocation.getLatitude()));

        int padding = getResources().getDimensionPixelOffset(R.dimen.sberbank_spasibo_one_discount_text_view_vertical_padding);
        result.setPadding(0, padding, 0, padding);
        result.setGravity(Gravity.CENTER);
        result.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_sberbank_spasibo));

        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sberbank_spasibo_one_discount_text_view_text_size));
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return result;
    }

    private TextView createDescriptionView() {
        final TextView result = new TextView(this.getContext());
        // The description string is HTML; SafeLinkMovementMethod makes its links respond to taps.
        result.setText(Html.fromHtml(getResources().getString(R.string.sberbank_spasibo_description)));
        result.setMovementMethod(SafeLinkMovementMethod.getInstance());
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sberbank_spasibo_description_text_size));
        result.setTextColor(ContextCompat.getColor(this.getContext(), R.color.sberbank_spasibo_description_text_color));
        result.setGravity(Gravity.CENTER_HORIZONTAL);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * For example, a longitude of 10 gives "10" and 12.5 gives "12.5" in the first slot, and the
     * amount is formatted by PriceFormatter.
     */
    private String formatBubbleText(float longitude,
                                    double amount) {
        return getResources().getString(R.string.sberbank_spasibo_bubble_text, formatValue(longitude), PriceFormatter.format(amount));
    }

    private void addPromoActions(PaymentType p, LinearLayout linearLayout) {
        // Each action gets a view, a listener bound to this payment and action id, and its saved
        // checked state before it is added.
        for (PromoAction promoAction : p.getPromoActions().getActions()) {
            final PromoActionView promoActionView = createPromoActionView();
            bindPromoAction(promoActionView, promoAction);
            setPromoActionListener(promoActionView, p, promoAction);
            restoreChecked(promoActionView, p, promoAction);
            linearLayout.addView(promoActionView);

        }
    }

    /**
     * Reports only the first promo action of the payment; promoActionListener is called without a
     * null check, so it must be set first.
     */
    public void notifyPromoSelected(PaymentType p) {
        List<PromoAction> promoActions = p.getPromoActions().getActions();
        if (promoActions != null && !promoActions.isEmpty()) {
            promoActionListener.onPromoActionSelected(promoActions.get(0).getMoreDetails(), p, promoActions.get(0).getId());
        }
    }

    private PromoActionView createPromoActionView() {
        final PromoActionView result = new PromoActionView(getContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A 16dp top margin separates each promo action from the content above it.
        layoutParams.setMargins(0, TicketUtils.dpToPxRounded(16f, getContext()), 0, 0);
        result.setLayoutParams(layoutParams);

        return result;
    }

    private void bindPromoAction(PromoActionView promoActionView, PromoAction promoAction) {
        promoActionView.setTitle(promoAction.getTitle());
        promoActionView.setMoreDetailsText(promoAction.getDescription());
        promoActionView.setMoreDetails(promoAction.getMoreDetails());

    }

    private void setPromoActionListener(PromoActionView promoActionView, PaymentType p, PromoAction promoAction) {
        // Both callbacks pass through only when a PromoActionListener is set, and toggles carry
        // the payment and action id so the host can update checkedStates.
        promoActionView.setOnPromoActionClickListener(new PromoActionView.OnPromoActionClickListener() {

            @Override
            public void onCheckedChanged(final boolean isChecked) {
                if (promoActionListener != null) {
                    promoActionListener.onPromoActionToggled(isChecked, p, promoAction.getId());
                }
            }

            @Override
            public void onMoreDetailsClicked(PromoActionMoreDetails promoActionMoreDetails) {
                if (promoActionListener != null) {
                    promoActionListener.onMoreDetailsClicked(promoActionMoreDetails);
                }
            }
        });
    }

    /**
     * Sets the view only when both the payment and the action id are present; otherwise the view
     * keeps its default state. checkedStates must not be null here.
     */
    private void restoreChecked(PromoActionView view, PaymentType paymentType, PromoAction promoAction) {
        if (checkedStates.containsKey(paymentType)) {
            Map<Integer, Boolean> map = checkedStates.get(paymentType);
            final Integer promoActionId = promoAction.getId();
            if (map.containsKey(promoActionId)) {
                view.setChecked(map.get(promoActionId));
            }
        }
    }

    public void setOnPromoActionClickListener(PromoActionListener promoActionListener) {
        this.promoActionListener = promoActionListener;
    }

    public void setOnDiscountChangeListener(DiscountListener listener) {
        this.discountListener = listener;
    }


    /**
     * Слушатель кликов на promoAction внутри способа оплаты
     */
    public interface PromoActionListener {
        /**
         * Toggling reports the payment and action id; onPromoActionSelected is triggered only
         * through notifyPromoSelected.
         */
        void onPromoActionToggled(boolean value, PaymentType p, int promoActionId);
        void onPromoActionSelected(PromoActionMoreDetails moreDetails, PaymentType p, int promoActionId);
        void onMoreDetailsClicked(PromoActionMoreDetails promoActionMoreDetails);
    }


    /**
     * Обвертка способа оплаты
     */
    private static class PaymentItem {

        private PaymentType payment;

        private boolean selected;

        public PaymentItem(PaymentType payment) {
            this.payment = payment;
            this.selected = true;
        }

        public PaymentType getPayment() {
            return payment;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface ItemSelectListener {
        /**
         * padSelected is the PaymentItem's checkbox state at the moment of selection.
         */
        void onItemSelected(PaymentType paymentType, boolean padSelected);
    }

    public interface DiscountListener {
        void onDiscountChanged(String name);
    }

    /**
     * Rows are tagged with their PaymentItem in renderItems; any other tag is ignored.
     */
    class PaymentClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof PaymentItem) {
                PaymentItem item = (PaymentItem) tag;
                selectPayment(item);
            }
        }
    }

    /**
     * Writes the checkbox state into the item before routing through selectPayment, so the flag is
     * kept even when the selection does not change.
     */
    class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            Object tag = compoundButton.getTag();
            if (tag instanceof PaymentItem) {
                // получаем способ оплаты и изменяем его состояние
                PaymentItem item = (PaymentItem) tag;
                item.setSelected(checked);

                // изменяем параметр выбора
                selectPayment(item);
            }
        }
    }

    /**
     * Case-insensitive match of a fixed tag; bindItemView uses it to decide whether the save
     * checkbox is shown.
     */
    public static boolean isPayPal(String tag) {
        return "PayPal".equalsIgnoreCase(tag);
    }

    /**
     * Case-insensitive match like isPayPal.
     */
    public static boolean isGooglePay(String tag) {
        return "GooglePay".equalsIgnoreCase(tag);
    }

    /**
     * Valid only after a render that included the selected payment.
     */
    public double getDiscount() {
        return discount;
    }

    private void setPaymentText(TextView tv, String description) {
        // One fixed description gets an image span over its first character; the text starts with
        // two spaces, so the icon replaces one and the other stays as a gap before the words.
        if ("Премиальная карта Visa".equals(description)) {
            SpannableString string = new SpannableString("  Премиальная карта");
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.premium);
            // The drawable needs bounds, otherwise the span has no size to draw.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            string.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(string);
        } else if ("Сохраненный аккаунт PayPal".equalsIgnoreCase(description)) {
            tv.setText("PayPal");
        } else {
            tv.setText(description);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so unselected rows line up with the
     * selected one.
     */
    private void setSelectionVisibility(int index, View v) {
        if (index == selectedIndex) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    private void setSelectedVisibility(PaymentType payment, View v) {
        if (payment.equals(selectedPayment)) { // текущий выбор
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The note appears only on the selected payment when it requires a card and promos are
     * enabled; otherwise it takes no space.
     */
    private void setDiscountVisibility(PaymentType payment, View v) {
        if (payment.equals(selectedPayment) && payment.isRequiresCard() && promoEnabled) { // существует промокод и текущий выбор
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setDiscountVisibility, but it checks the row position against selectedIndex.
     */
    private void setDiscountVisibilityAt(PaymentType payment, int index, View v) {
        if (index == selectedIndex && payment.isRequiresCard() && promoEnabled) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * A null list gives an empty items list, so renderItems draws no rows.
     */
    private void setPaymentWrapperList(List<PaymentType> payments) {
        this.items = new ArrayList<>();
        if (payments != null) {
            for (PaymentType p : payments) {
                items.add(new PaymentItem(p));
            }
        }
    }

    /**
     * Whole numbers drop the fraction: 3.0f gives "3" and 2.5f gives "2.5".
     */
    private String formatValue(float value) {
        final int intValue = (int) value;

        if (value == intValue) {
            return String.format("%d", intValue);
        } else {
            return String.format("%s", value);
        }
    }

}
