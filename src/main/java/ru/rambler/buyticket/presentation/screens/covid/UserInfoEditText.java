/*
 * A FrameLayout that inflates view_user_info and renders one PaymentUserInfoUi as a labelled text
 * field. bind may be called again on the same view. It removes the previous TextWatcher and
 * attaches a new one that refreshes the hint and forwards every text change to changeTextListener.
 * It then sets the field's text, IME options, hint, error icon and focus. Birthday fields are made
 * non-focusable and open a date picker through BirthdayClickListener instead of taking typed
 * input.
 */
package ru.rambler.buyticket.presentation.screens.covid;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import ru.rambler.buyticket.InputFieldBinder;
import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.text.KassaTextView;

public final class UserInfoEditText extends FrameLayout {

    /**
     * The watcher from the latest bind, kept so the next bind can detach it.
     */
    private TextChangeWatcher textWatcher;

    public UserInfoEditText(Context context) {
        this(context, null);
    }

    public UserInfoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    FrameLayout.inflate(getContext(), R.layout.view_user_info, this);
    }

    public final void bind(final PaymentUserInfoUi paymentUserInfoUi,
                           final Function1<? super String, Unit> changeTextListener) {
        KassaTextView requiredLabel = (KassaTextView)findCachedViewById(R.id.requiredLabel);
        ((View)requiredLabel).setVisibility(paymentUserInfoUi.isRequired() ? View.GONE : View.VISIBLE);

        int hintResId;
        // FIO and every type without its own case here (EMAIL, PHONE, CAR_MODEL, NONE) share
        // payment_hint_name.
        switch (paymentUserInfoUi.getUserInfoType()) {
            case FIO:
                hintResId = R.string.payment_hint_name;
                break;
            case FIRST_NAME:
                hintResId = R.string.hint_first_name;
                break;
            case LAST_NAME:
                hintResId = R.string.hint_last_name;
                break;
            case PATRONYMIC_NAME:
                hintResId = R.string.hint_patronymic_name;
                break;
            case BIRTHDAY:
                hintResId = R.string.hint_birthday;
                break;
            default:
                hintResId = R.string.payment_hint_name;
                break;
        }

        // Removing the old watcher matters when the view is rebound. Without it, each bind would
        // add another watcher, and the older ones would keep calling earlier listeners.
        if (textWatcher != null) {
            EditText nameEdit = (EditText)this.findCachedViewById(R.id.nameEdit);
            nameEdit.removeTextChangedListener((TextWatcher)this.textWatcher);
            textWatcher = (TextChangeWatcher)null;
        }

        textWatcher = new TextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                EditText editText = (EditText) findCachedViewById(R.id.nameEdit);
                if (editText != null)
                    InputFieldBinder.updateHint(editText, String.valueOf(editable), hintResId);
                changeTextListener.invoke(String.valueOf(editable));
            }
        };

        EditText editText = (EditText) findCachedViewById(R.id.nameEdit);
        // The watcher is added before setText, so setting the initial value already triggers
        // afterTextChanged and sends that value to changeTextListener.
        editText.addTextChangedListener(textWatcher);
        editText.setImeOptions(paymentUserInfoUi.getImeOptions());
        editText.setText(paymentUserInfoUi.getFieldName());
        String fieldName = paymentUserInfoUi.getFieldName();
        if (fieldName != null) {
            // Puts the cursor after the existing text; skipped when the field name is null.
            editText.setSelection(fieldName.length());
        }

        if (paymentUserInfoUi.getUserInfoType() == UserInfoType.BIRTHDAY) {
            // The field is not focusable, so a tap cannot bring up the keyboard. Instead the click
            // listener opens the date picker, and the chosen date comes back through setText into
            // the watcher above.
            editText.setFocusable(false);
            editText.setOnClickListener(new BirthdayClickListener(editText, this, paymentUserInfoUi, changeTextListener, hintResId));
        } else {
            // Clearing the click listener and restoring focusability undoes birthday settings left
            // over from an earlier bind of this view.
            editText.setOnClickListener(null);
            editText.setFocusable(true);
        }

        InputFieldBinder.updateHint(editText,paymentUserInfoUi.getFieldName(), hintResId);
        InputFieldBinder.setErrorIcon(editText, paymentUserInfoUi.getError() ? Integer.valueOf(R.drawable.ic_edit_error) : null);
        if (paymentUserInfoUi.isFocusable())
            editText.requestFocus();
        else
            editText.clearFocus();
    }

    /**
     * Looks a child up by id once and caches it. A null result is stored but retried on the next
     * call, since only non-null hits skip findViewById.
     */
    public View findCachedViewById(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(key);
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }
        return view;
    }

    // Applies the default attrs and style for the parameters marked in defaultsMask.
    public UserInfoEditText(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 covers attrs and bit 4 covers defStyleAttr. For example, a mask of 6 gives
        // (context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private HashMap viewCache;
}
