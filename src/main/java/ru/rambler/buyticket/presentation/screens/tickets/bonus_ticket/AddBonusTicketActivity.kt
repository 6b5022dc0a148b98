/*
 * Screen for adding a bonus ticket from an order number and two e-mail addresses. start packs the
 * optional values into the intent, and onCreate reads them back before setupInputs prefills the
 * fields. Each field has a text stream that shows or clears its error and feeds combineLatest,
 * which enables the submit button. The ticket-for-me checkbox hides or shows the new e-mail field.
 * submit hands the trimmed values to the presenter, which answers through the AddBonusTicketView
 * callbacks; onDestroy releases the subscription and the snackbar.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding.widget.RxTextView
import com.google.android.material.snackbar.Snackbar

import rx.Observable
import rx.Subscription

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_add_bonus_ticket.*
import kotlinx.android.synthetic.main.view_dialog_warning_add_ticket.view.*

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rambler.buyticket.R
import ru.rambler.buyticket.cache.tickets.TicketRepository
import ru.rambler.buyticket.di.AppComponent
import ru.rambler.buyticket.utils.isValidEmail
import ru.rambler.buyticket.utils.tintWithColorRes

class AddBonusTicketActivity : MvpAppCompatActivity(), AddBonusTicketView {
    companion object {
        @JvmStatic
        fun start(context: Context?, orderNumber: String? = null, currentEmail: String? = null, newEmail: String? = null) {
            // A null context is ignored, so no screen opens.
            if (context != null) {
                 Intent (context, AddBonusTicketActivity::class.java).also {
                     // These keys must match the ones read in onCreate; a null argument is read
                     // back as null there.
                     it.putExtra("ORDER_NUMBER", orderNumber)
                     it.putExtra("CURRENT_EMAIL", currentEmail)
                     it.putExtra("NEW_EMAIL", newEmail)
                 }.run {
                     context.startActivity(this)
                 }
            }
        }
    }

    @Inject
    lateinit var ticketsInteractor: TicketRepository

    @InjectPresenter
    lateinit var presenter: AddBonusTicketPresenter

    /**
     * Kept so onDestroy can unsubscribe the combined validation stream.
     */
    private var subscription: Subscription? = null

    private var snackbar: Snackbar? = null

    private var orderNumber: String? = null
    private var currentEmail: String? = null
    private var newEmail: String? = null

    @ProvidePresenter
    fun createPresenter(): AddBonusTicketPresenter {
        // Injection must run before the next line; otherwise the lateinit ticketsInteractor would
        // be read uninitialised.
        AppComponent.getInstance().inject(this)
        return AddBonusTicketPresenter(ticketsInteractor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before setupInputs, which copies them into the fields.
        orderNumber = intent.getStringExtra("ORDER_NUMBER")
        currentEmail = intent.getStringExtra("CURRENT_EMAIL")
        newEmail = intent.getStringExtra("NEW_EMAIL")
        setContentView(R.layout.activity_add_bonus_ticket)
        setupInputs()
        setupToolbar()
    }

    private fun setupInputs() {
        ticketIdEditText.setText(orderNumber)
        currentEmailEditText.setText(currentEmail)
        newEmailEditText.setText(newEmail)
        // Initial state before any typing. For example, opened with only an order number, the
        // button stays disabled until the fields are edited.
        btnAddBonusTicket.isEnabled = !orderNumber.isNullOrEmpty() && !currentEmail.isNullOrEmpty() && !newEmail.isNullOrEmpty()

        // textChanges emits the current text on subscribe, and skip(1) drops it so untouched
        // fields show no error. As a result, combineLatest emits only after every stream has
        // produced a value.
        val ticketIdFilter  = RxTextView.textChanges(ticketIdEditText)
                .skip(1)
                .map { it.isNotEmpty() }
                .distinctUntilChanged()
                .doOnNext {
                    with (cardNumberTextInputLayout) {
                        // The error is cleared once the id is non-empty and shown again when the
                        // field is emptied.
                        error = if (it) null else getString(R.string.bonus_ticket_id_ticket_error)
                    }
                }

        val currentEmailFilter = RxTextView.textChanges(currentEmailEditText)
                .skip(1)
                .map { it.isNotEmpty() && it.isValidEmail() }
                .distinctUntilChanged()
                .doOnNext {
                    with (currentEmailTextInputLayout) {
                        if (it) {
                            // A valid current e-mail is copied into the new e-mail field; that
                            // change also reaches newEmailFilter.
                            newEmailEditText.setText(currentEmailEditText.text)
                            error = null
                        } else {
                            error = getString(R.string.bonus_ticket_email_error)
                        }
                    }
                }

        val newEmailFilter = RxTextView.textChanges(newEmailEditText)
                .skip(1)
                .map { it.isNotEmpty() && it.isValidEmail() }
                .distinctUntilChanged()
                .doOnNext {
                    with (newEmailTextInputLayout) {
                        error = if (it) null else getString(R.string.bonus_ticket_email_error)
                    }
                }

        // The button is enabled only while the id and current e-mail are valid and either the new e-mail is valid or the ticket is for the user
        subscription = Observable.combineLatest(ticketIdFilter, currentEmailFilter, newEmailFilter) { n1, n2, n3 -> n1 && n2 && (n3 || checkBoxTicketForMe.isChecked) }
                .subscribe ( btnAddBonusTicket::setEnabled )

        btnAddBonusTicket.setOnClickListener {
            submit()
        }

        // Checking the box hides the new e-mail field, and unchecking shows a warning dialog
        // first. Either way, the button state is recomputed.
        checkBoxTicketForMe.setOnCheckedChangeListener { _, isChecked ->
            refreshSubmitButton(isChecked)
            with (newEmailTextInputLayout) {
                if (isChecked) {
                   visibility = View.GONE
                } else {
                    showWarningDialog()
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun submit() {
        val idTicket = ticketIdEditText.text.toString().trim()
        val currentEmail = currentEmailEditText.text.toString().trim()
        // With the box checked, the current e-mail is sent as the new one and the hidden field is
        // ignored.
        val newEmail = if (checkBoxTicketForMe.isChecked) currentEmailEditText.text.toString().trim() else newEmailEditText.text.toString().trim()
        presenter.addBonusTicket(idTicket, currentEmail, newEmail)
    }

    private fun showWarningDialog() {
        // The dialog has its own layout, and its confirm button only dismisses the dialog.
        layoutInflater.inflate(R.layout.view_dialog_warning_add_ticket, null).also {
            val dialog = AlertDialog.Builder(this).setView(it).create()
            it.btnConfirmWarning.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun refreshSubmitButton(isChecked: Boolean) {
        // Clearing fires the text stream. The assignment on the next line runs after that, so it
        // sets the final state. For example, id "123", current e-mail set and box unchecked leave
        // the new e-mail empty, so the button is disabled.
        newEmailEditText.text.clear()
        btnAddBonusTicket.isEnabled = !(ticketIdEditText.text.isNullOrEmpty() || currentEmailEditText.text.isNullOrEmpty() || (!isChecked && newEmailEditText.text.isNullOrEmpty()))
    }

    private fun setupToolbar() {
        with(toolbar) {
            navigationIcon?.let {
                it.tintWithColorRes( this@AddBonusTicketActivity, R.color.bonus_card_toolbar_navigation_icon_color)
            }
            setNavigationIcon(R.drawable.ic_close_page)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun showLoading(isEnabled: Boolean) {
        // Called by the presenter around the add request to show or hide the progress overlay.
        progressLayout.setVisibility(if (isEnabled) View.VISIBLE else View.GONE)
    }

    /**
     * On success, the screen closes as if Back were pressed.
     */
    override fun success() {
        onBackPressed()
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showSnackBarNoInternet() {
        // Duration 0 is Snackbar.LENGTH_LONG. Retry calls submit, which re-reads the fields as
        // they are at that moment.
        snackbar = with (Snackbar.make(container, getString(R.string.error_no_connection), 0)) {
            setAction(R.string.title_retry) {
                submit()
            }
            this
        }
        snackbar?.show()
    }

    override fun onDestroy() {
        // Stops the text-change streams so they no longer touch the destroyed views, and dismisses
        // any pending retry snackbar.
        subscription?.unsubscribe()
        snackbar?.dismiss()
        super.onDestroy()
    }
}
