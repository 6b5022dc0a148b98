/*
 * Hosts the payment flow: it obtains a PaymentIntention from the request cache, saved state or
 * launch extras, starts PaymentFragment, then swaps the container fragment as presenters call it
 * through PaymentActivityView. Redirect URLs from new intents or web screens are matched to a
 * status, stored on the intention, and the result screen is shown. Purchase, failure and cancel
 * paths each report analytics, reset the Google Pay helper and finish with a result code and
 * extras for the caller. Fragments and presenters read and mutate this one intention object
 * through getIntention.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.ResponseBody;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.di.PaymentComponent;
import ru.rambler.buyticket.di.PaymentComponentImpl;
import ru.rambler.buyticket.di.factory.PaymentModule;
import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.presentation.screens.paymentbrowser.PaymentBrowserFragment;
import ru.rambler.buyticket.presentation.screens.paymentresult.PaymentResultFragment;
import ru.rambler.buyticket.presentation.screens.payment_webview.WebViewPaymentFragment;
import ru.rambler.buyticket.utils.ErrorMessageMapper;
import ru.rambler.buyticket.utils.IconMapper;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.buyticket.utils.pay.google.GooglePayHelper;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.KeyValueEvent;
import ru.rambler.kassa.analytics.event.PaymentErrorEvent;
import ru.rambler.kassa.analytics.event.ProductEvent;
import ru.rambler.kassa.analytics.event.PurchaseEvent;
import ru.rambler.kassa.ui.base.BaseActivity;

public class PaymentActivity extends BaseActivity implements PaymentActivityView {

	/**
	 * Injected; checked first when restoring the intention, ahead of saved state and launch
	 * extras.
	 */
	RequestCache intentionHolder;

    GooglePayHelper googlePayHelper;

	/**
	 * Injected; used to cancel the order on the server when the user cancels the payment.
	 */
	OrderRepository paymentRepository;

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	private PaymentIntention intention;

	/**
	 * Built in onCreate; fragments fetch it through BasePaymentFragment.getComponent.
	 */
	private PaymentComponent diComponent;

    PaymentComponent getDiComponent() {
        return diComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate so that it and the injected
        // fields already exist when restored fragments are recreated there, and when
        // restoreIntention below reads intentionHolder.
        diComponent = PaymentComponentImpl.builder()
                .component(AppComponent.getInstance())
                .module(new PaymentModule(this))

                .build();
        diComponent.inject(this);
        super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_payment_activity);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		setupHomeButton();
		setTitle(R.string.sp_title_pay);

		// With no intention from any source the screen cannot work, so it finishes at once and
		// skips the fragment setup.
		intention = restoreIntention(savedInstanceState, getIntent());
		if (intention == null) {
			finish();
			return;
		}

		// Only on first creation; after recreation the fragment manager restores the current step
		// itself, and adding PaymentFragment again would restart the flow.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, new PaymentFragment())
					.commit();
		}
	}

	/**
	 * Precedence is the request cache, then the saved bundle, then the launch extras; for example
	 * a recreated activity with an empty cache reads the copy written in onSaveInstanceState.
	 */
	private PaymentIntention restoreIntention(Bundle savedInstanceState, Intent intent) {
		if (intentionHolder.get() != null) {
			return intentionHolder.get();
		}

		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_INTENTION_BUNDLE)) {
			return (PaymentIntention) savedInstanceState.getSerializable(KEY_INTENTION_BUNDLE);
		}

		if (intent != null && intent.hasExtra(KEY_INTENTION_BUNDLE)) {
			return (PaymentIntention) intent.getSerializableExtra(KEY_INTENTION_BUNDLE);
		}

		return null;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the Google Pay helper; request codes are not
        // filtered here.
        googlePayHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so restoreIntention can recover status and payment info after the activity is
		// recreated.
		outState.putSerializable(KEY_INTENTION_BUNDLE, intention);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Redirects arrive as the data URI of a new intent; intents without data are ignored, and
		// the boolean from handleRedirectUrl is dropped.
		Uri data = intent.getData();
		if (data == null) {
			return;
		}
		onRedirect(data.toString());
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super finishes the activity, so the caller receives
		// RESULT_ORDER_DELETED with the order id.
		setCancelledResult();
		super.onBackPressed();
	}

	@Override
	protected void closeScreen() {
		setCancelledResult();
		super.closeScreen();
	}

	// PaymentActivityView methods

	@Override
	public void showPaymentMethod() {
		// The next step depends on the payment info code: a null or empty code opens
		// PaymentResultFragment, a non-empty code with a supported method and the CustomTabsHelper
		// check passing opens PaymentBrowserFragment, anything else opens WebViewPaymentFragment.
		BasePaymentFragment fragment;

		String orderCode = (getIntention().getPaymentInfo() == null)
				? null
				: getIntention().getPaymentInfo().getCode();

		if (TextUtils.isEmpty(orderCode)) {
			fragment = new PaymentResultFragment();
		}

		else if (getIntention().isSupportedPaymentMethod() && IconMapper.CustomTabsHelper.isAvailable(this)) {
			fragment = new PaymentBrowserFragment();
		} else {
			fragment = new WebViewPaymentFragment();
		}

		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, fragment)
				.commit();
	}

	@Override
	public void showPaymentStatus() {
		// commitNow can throw, for example IllegalStateException once state has been saved; the
		// fallback then returns RESULT_ORDER_ID with the order id instead of showing the result
		// screen.
		try {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, new PaymentResultFragment())
					.commitNow();
		} catch (RuntimeException e) {
			e.printStackTrace();

			Intent result = new Intent();
			result.putExtra(ORDER_DATA_KEY, getIntention().getOrderId());
			setResult(RESULT_ORDER_ID, result);
			finish();
		}

	}

    @Override
    public void onTicketPurchased(Performance performance) {
        // The helper is reset on every exit path, here and in cancelPayment; RESULT_OK returns the
        // Performance under ARGUMENT_TICKET.
        googlePayHelper.reset();
        reportPaymentSuccess();

        Intent intent = new Intent();
        intent.putExtra(ARGUMENT_TICKET, performance);
        setResult(RESULT_OK, intent);
        finish();
    }

	@Override
	public PaymentIntention getIntention() {
		return intention;
	}

    @Override
    public void onPaymentFailed(Throwable throwable) {
        // A failure reports the error but keeps the order: cancelPayment(false) finishes without
        // the server call.
        reportPaymentError(throwable);
        cancelPayment(false);
    }

    @Override
    public void onPaymentCancelled() {
        // A user cancellation also cancels the order on the server before finishing.
        reportPaymentErrorText("Canceled");
        cancelPayment(true);
    }

    @Override
	public void onRedirect(String redirectUrl) {
		handleRedirectUrl(redirectUrl);
	}

	@Override
	public boolean handleRedirectUrl(String url) {
		// Markers are checked in this order and the first hit wins; a URL containing
		// "#timeout=true" gives status TIMEOUT with the timeout message, while "#error=true" uses
		// the parsed message or a generic one. Unmatched URLs return false with no side effects,
		// leaving the caller to decide what to do.
		PaymentIntention current = getIntention();
		if (url.contains("?code=timeout")) {
			setIntentionError(current, PaymentIntention.Status.ERROR, getString(R.string.message_time_for_payment_is_over_error));
		} else if (url.contains("#error=true")) {
			String message = IconMapper.ErrorParser.parseError(url);
			if (message != null) {
				setIntentionError(current, PaymentIntention.Status.ERROR, message);
			} else {
				setIntentionError(current, PaymentIntention.Status.ERROR, getString(R.string.message_purchase_error));
			}
		} else if (url.contains("#timeout=true")) {
			setIntentionError(current, PaymentIntention.Status.TIMEOUT, getString(R.string.message_purchase_timeout));
		} else if (url.contains("#cancel_payment=true")) {
			setIntentionError(current, PaymentIntention.Status.CANCEL, null);
		} else if (url.contains("#success=true&passbook=")) {
			// Success needs the exact "#success=true&passbook=" substring; "#success=true" alone
			// falls through to false. No error is set on this path.
			current.setStatus(PaymentIntention.Status.SUCCESS);
		} else {
			return false;
		}

		// Every matched marker ends on the result screen.
		showPaymentStatus();
		return true;
	}

	// private methods

	private static final int RESULT_ORDER_ID = 5000;
	/**
	 * Custom result code sent by setCancelledResult; RESULT_ORDER_ID above is the fallback code in
	 * showPaymentStatus.
	 */
	private static final int RESULT_ORDER_DELETED = 5001;
	/**
	 * Extra key for the order id in both custom results.
	 */
	private static final String ORDER_DATA_KEY = "order_key_key";
	/**
	 * Key shared by the launch extras and the saved instance state.
	 */
	private static final String KEY_INTENTION_BUNDLE = "bundle_key_intention";
	/**
	 * Extra key for the purchased Performance returned with RESULT_OK.
	 */
	private static final String ARGUMENT_TICKET = "ticket_key";

	/**
	 * With cancelOrder the cancel request runs on the io scheduler, and the activity finishes with
	 * RESULT_CANCELED on the main thread whether it succeeds or fails, so the screen stays open
	 * until the request ends; without it the activity finishes at once.
	 */
	private void cancelPayment(boolean cancelOrder) {
        googlePayHelper.reset();
		if (cancelOrder) {
			paymentRepository.cancelOrder(getIntention().getOrderId())
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new rx.Subscriber<ResponseBody>() {
						@Override
						public void onCompleted() {
							setResult(Activity.RESULT_CANCELED);
							finish();
						}

						@Override
						public void onError(Throwable e) {
							setResult(Activity.RESULT_CANCELED);
							finish();
						}

						// The response body is not needed; only the end of the request matters.
						@Override
						public void onNext(ResponseBody response) {
						}
					});
		} else {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * setError forces status ERROR, so setStatus must come after it for TIMEOUT and CANCEL to
	 * stick.
	 */
	private void setIntentionError(PaymentIntention intention, PaymentIntention.Status status, String message) {
		intention.setError(ErrorMessageMapper.toError(message));
		intention.setStatus(status);
	}

	/**
	 * Tracks the success screen, then a purchase event with category, method label and express
	 * flag, then the product purchase with amount and order id.
	 */
	private void reportPaymentSuccess() {
		Analytics.trackScreen(getResources().getString(R.string.ga_payment_success));

		// kassa events
		PurchaseEvent event = new PurchaseEvent.Builder()
				.setCategory(TicketUtils.getEventCategoryName(getIntention().getOrderInfo()))
				.setLabel(getIntention().getPaymentMethod().getDescription())
				.setPaymentMethod(getIntention().getPaymentOptions())
				.addKeyValue(new KeyValueEvent("kassa_express_checkout", getIntention().isExpressPay()))
				.build();
		Analytics.trackEventWithData("Результат покупки: успешная покупка", event);

		reportPurchase();
	}

	private void reportPurchase() {
		ProductEvent productEvent = new ProductEvent(getIntention().getAmount(), getIntention().getOrderId());
		Analytics.trackPurchase(productEvent);
	}

	private void reportPaymentError(Throwable throwable) {
		// API errors report their server message, others the localized message, which may be null.
		String message = throwable instanceof ApiException ?
				((ApiException) throwable).getApiMessage() :
				throwable.getLocalizedMessage();
		reportPaymentErrorText(message);
	}

	private void reportPaymentErrorText(String message) {
		PaymentErrorEvent event = new PaymentErrorEvent
				.Builder()
				.setCategory(TicketUtils.getEventCategoryName(getIntention().getOrderInfo()))
				.setPaymentMethod(getIntention().getPaymentOptions())
				.setLabel(getIntention().getPaymentMethod().getDescription())
				.addKeyValue(new KeyValueEvent("kassa_express_checkout", getIntention().isExpressPay()))
				.setMessage(message)
				.build();

		Analytics.trackEventWithData("Результат покупки: ошибка", event);
	}

	/**
	 * The PaymentIntention constructor does not copy payment info, so it stays null until
	 * PaymentPresenter sets it.
	 */
	public static void startForResult(Fragment fragment, OrderIntention intention, int requestCode) {

		Intent intent = new Intent(fragment.getContext(), PaymentActivity.class);
		intent.putExtra(KEY_INTENTION_BUNDLE, new PaymentIntention(intention));
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as startForResult, but also copies the order's payment info, which the PaymentIntention
	 * constructor leaves out.
	 */
	public static void startPaymentWithInfo(Fragment fragment, OrderIntention intention, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), PaymentActivity.class);
		PaymentIntention paymentIntention = new PaymentIntention(intention);
		paymentIntention.setPaymentInfo(intention.getPaymentInfo());
		intent.putExtra(KEY_INTENTION_BUNDLE, paymentIntention);
		fragment.startActivityForResult(intent, requestCode);
	}

	private void setCancelledResult() {
		Intent intent = new Intent();
		intent.putExtra(ORDER_DATA_KEY, getIntention().getOrderId());
		setResult(RESULT_ORDER_DELETED, intent);
	}
}
