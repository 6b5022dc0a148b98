/*
 * Collects passenger personal data for each ticket of an order, then creates the order. attach
 * stores the order intention and prepares its seats. loadPersonalizationSettings fetches which
 * fields and which agreement to show, then renders the list. The set* methods write user input
 * back into the intention, and refresh validates and, when every ticket passes, creates the order
 * and navigates on. Every method runs in one of two modes: when the hall level has a floor,
 * tickets are counted per place type and passengers are addressed by index; otherwise each
 * selected seat carries one passenger.
 */
package ru.rambler.buyticket.presentation.screens.covid

import android.content.Context
import android.view.inputmethod.EditorInfo
import rx.Subscriber
import org.joda.time.DateTime
import ru.rambler.buyticket.R
import ru.rambler.buyticket.data.exception.ApiException
import ru.rambler.buyticket.data.vo.LevelPlace
import ru.rambler.buyticket.data.vo.LevelPlaceTypeWithTicket
import ru.rambler.buyticket.data.vo.Order3 as Order
import ru.rambler.buyticket.data.vo.PersonalizationSettings
import ru.rambler.buyticket.domain.interactor.GetPersonalizationSettingsInteractor
import ru.rambler.buyticket.repository.OrderRepository
import ru.rambler.buyticket.presentation.navigation.OrderIntention
import ru.rambler.kassa.ui.base.BasePresenter

class PersonalizationPresenter(
        private val getPersonalizationSettingsInteractor: GetPersonalizationSettingsInteractor,
        private val orderDataProvider: OrderRepository
) : BasePresenter<CovidView>() {
    /**
     * Set in attach; used to resolve the strings for seat labels and error messages.
     */
    private lateinit var context: Context

    /**
     * Set by loadPersonalizationSettings; refresh must not run before it, or reading this lateinit
     * property throws.
     */
    private lateinit var personalizationSettings: PersonalizationSettings
    /**
     * Null until the user toggles the agreement; loadPersonalizationSettings then falls back to
     * the agreement's isRequired flag.
     */
    private var agreementAccepted: Boolean? = null

    private lateinit var orderIntention: OrderIntention

    fun attach(orderIntention: OrderIntention, context: Context) {
        this.orderIntention = orderIntention
        this.context = context

        if (orderIntention.hallLevel.isHasFloor) {
            // Floor levels: copies each category's chosen ticket count onto the category, treating
            // a null count as 0.
            orderIntention.freeSeats.forEach { entry -> entry.key.count = entry.value ?: 0 }
        } else {
            // Seat levels: each selected seat gets ensurePassengerInfo before its fields are read
            // or edited.
            orderIntention.selectedSeats.values.forEach { seat -> seat.ensurePassengerInfo() }
        }
    }

    fun refresh() {
        // Builds the list with validation on; the order is created only when no ticket row is
        // invalid, otherwise buildItems has already focused and reported the first bad one.
        if (buildItems(true)) nextScreen()
    }

    private fun nextScreen() {
        view.setLoading(true)
        // On success the returned order is stored on the router before navigating, so the next
        // screen can read it from there.
        subscribeWithSchedulers(orderDataProvider.createOrder(view.router), object : Subscriber<Order>() {
            override fun onNext(order: Order) {
                view.setLoading(false)
                view.router.order = order
                view.hostActivity.navigateTo(view)
            }

            override fun onCompleted() {
                view.setLoading(false)
            }

            override fun onError(e: Throwable) {
                view.setLoading(false)
                showError(e)
            }
        })
    }

    fun setFirstName(orderIntention: OrderIntention, id: String, firstName: String, index: Int?) {
        // Floor mode matches the category by place type id and stores the name for the passenger
        // at index; seat mode ignores index and matches by place id. An unknown id changes
        // nothing.
        if (orderIntention.hallLevel.isHasFloor) {
            orderIntention.freeSeats.keys.firstOrNull { it.placeTypeId == id }?.also { it.setFirstName(firstName, index) }
        } else {
            orderIntention.selectedSeats.values.firstOrNull { it.placeId == id }?.also { it.passengerFirstName = firstName }
        }
    }

    fun setLastName(orderIntention: OrderIntention, id: String, lastName: String, index: Int?) {
        if (orderIntention.hallLevel.isHasFloor) {
            orderIntention.freeSeats.keys.firstOrNull { it.placeTypeId == id }?.also { it.setLastName(lastName, index) }
        } else {
            orderIntention.selectedSeats.values.firstOrNull { it.placeId == id }?.also { it.passengerLastName = lastName }
        }
    }

    fun setPatronymicName(orderIntention: OrderIntention, id: String, patronymicName: String, index: Int?) {
        if (orderIntention.hallLevel.isHasFloor) {
            orderIntention.freeSeats.keys.firstOrNull { it.placeTypeId == id }?.also { it.setPatronymicName(patronymicName, index) }
        } else {
            orderIntention.selectedSeats.values.firstOrNull { it.placeId == id }?.also { it.passengerPatronymic = patronymicName }
        }
    }

    fun setBirthday(orderIntention: OrderIntention, id: String, birthday: String, index: Int?) {
        // Only strings Joda parses as ISO dates are stored: "1990-05-01" is kept, while
        // "01.05.1990" fails to parse and is dropped without notice.
        val isCorrect = kotlin.runCatching {
            DateTime.parse(birthday)
            true
        }.getOrDefault(false)

        if (isCorrect) {
            if (orderIntention.hallLevel.isHasFloor) {
                orderIntention.freeSeats.keys.firstOrNull { it.placeTypeId == id }?.also { it.setBirthday(birthday, index) }
            } else {
                orderIntention.selectedSeats.values.firstOrNull { it.placeId == id }?.also { it.passengerBirthday = birthday }
            }
        }
    }

    fun updateAgreement(isAccepted: Boolean) {
        agreementAccepted = isAccepted

        // Accepting hides the content and declining shows it, the same mapping
        // loadPersonalizationSettings applies.
        if (isAccepted) {
            view.hideContent()
        } else {
            view.showContent()
        }
    }

    fun loadPersonalizationSettings(orderId: Long) {
        view.setLoading(true)
        subscribeWithSchedulers(getPersonalizationSettingsInteractor.execute(orderId), object : Subscriber<PersonalizationSettings>() {
            override fun onNext(personalizationSettings: PersonalizationSettings) {
                view.setLoading(false)
                this@PersonalizationPresenter.personalizationSettings = personalizationSettings

                // With no agreement the content is hidden. Otherwise a remembered choice wins;
                // with no choice yet, content is hidden only for an optional agreement. For a
                // required agreement and no choice, !true gives false, so showContent runs.
                if (personalizationSettings.agreement == null) {
                    view.hideContent()
                } else {
                    if (agreementAccepted ?: !personalizationSettings.agreement!!.isRequired) {
                        view.hideContent()
                    } else {
                        view.showContent()
                    }
                }

                // Initial render without validation, so no field is marked as an error.
                buildItems(false)
            }

            override fun onCompleted() {
                view.setLoading(false)
            }

            override fun onError(e: Throwable) {
                view.setLoading(false)
                showError(e)
            }
        })
    }

    private fun buildItems(validation: Boolean): Boolean {
        val items = mutableListOf<TicketItemBase>()

        val isECoupon = orderIntention.hallLevel.isHasFloor
        val selectedSeatList = orderIntention.selectedSeats.values.toList()
        val freeSeats = orderIntention.freeSeats

        if (isECoupon) {
            // One row per ticket in the category: a count of 3 gives rows with passenger indexes
            // 0, 1 and 2.
            freeSeats.forEach { ticket ->
                for (i in 0 until ticket.value) {
                    items.add(createTicketUi(ticket, isECoupon, validation, i))
                }
            }
        } else {
            selectedSeatList.forEach { ticket -> items.add(createTicketUi(ticket, isECoupon, validation, null)) }
        }

        // Description and agreement rows follow all ticket rows, so the error index found below is
        // a ticket's position in the full list.
        personalizationSettings.description?.let { description -> items.add(PersonalizationSettingsDescriptionUi(description)) }

        personalizationSettings.agreement?.let { agreement ->
            items.add(PersonalizationSettingsAgreementUi(agreement.text, agreement.isRequired, agreementAccepted))
        }

        // Focus the first erroneous field of the first invalid ticket
        val indexWithErrorTicketInfo = items.indexOfFirst { item -> item is PersonalizationSettingsTicketUi && item.isValid.not() }.takeIf { it >= 0 }
        // Focus and view.showError run only for a validating build; the first flagged field,
        // checked as first name, then last name, then patronymic, is made focusable.
        if (indexWithErrorTicketInfo != null && validation) {
            (items[indexWithErrorTicketInfo] as PersonalizationSettingsTicketUi).apply {
                when {
                    userInfoFirstName?.error == true -> userInfoFirstName?.isFocusable = true
                    userInfoLastName?.error == true -> userInfoLastName?.isFocusable = true
                    userInfoPatronymicName?.error == true -> userInfoPatronymicName?.isFocusable = true
                }
            }
            view.showError(indexWithErrorTicketInfo)
        }

        view.showCovidItems(items)

        // True means no ticket row was found invalid.
        return indexWithErrorTicketInfo == null
    }

    private fun showError(e: Throwable) {
        // An ApiException's message is shown as sent; any other failure, or a missing message,
        // falls back to the generic loading-error string.
        view.showMessage((e as? ApiException)?.apiMessage ?: context.getString(R.string.error_loading))
    }

    private fun createTicketUi(ticketInfo: Any?, isECoupon: Boolean, withValidation: Boolean, passengerIndex: Int?): PersonalizationSettingsTicketUi {
        // ticketInfo is cast by mode: a freeSeats entry gives the place type id and name, while a
        // LevelPlace gives the seat id and a label built from whichever of row and seat number
        // exist, joined by ", ", and empty when both are missing.
        val (id, name) = if (isECoupon) {
            (ticketInfo as Map.Entry<LevelPlaceTypeWithTicket, Int>).key.let { Pair(it.placeTypeId, it.placeTypeName) }
        } else {
            (ticketInfo as LevelPlace).let { seat ->
                val seatInfo = listOfNotNull(seat.rowName?.let { context.getString(R.string.ticket_details_row_title, it) },
                        seat.seatNumber?.let { context.getString(R.string.ticket_details_place_title, it) })

                Pair(seat.placeId, seatInfo.joinToString(", "))
            }
        }

        val passenger = if (isECoupon) {
            // passengerIndex must be non-null in floor mode; it selects the passenger within the
            // category's passengerInfos.
            orderIntention.freeSeats.keys.firstOrNull { it.placeTypeId == id }?.let { category -> category.passengerInfos?.let { it[passengerIndex!!] } }
        } else {
            orderIntention.selectedSeats.values.firstOrNull { it.placeId == id }?.passengerInfo
        }

        // Each field appears only if the settings' fields list names it; absent fields stay null
        // and are skipped by the error and keyboard logic below.
        val userInfoLastName = if (personalizationSettings.fields.contains("lastName")) {
            // Last name, first name and birthday are flagged when blank during validation;
            // patronymic is never flagged.
            val validationError = passenger?.lastName.isNullOrBlank() && withValidation
            PaymentUserInfoUi(passenger?.lastName, validationError, EditorInfo.IME_ACTION_DONE, UserInfoType.LAST_NAME, true, false)
        } else {
            null
        }

        val userInfoFirstName = if (personalizationSettings.fields.contains("firstName")) {
            val validationError = passenger?.firstName.isNullOrBlank() && withValidation
            PaymentUserInfoUi(passenger?.firstName, validationError, EditorInfo.IME_ACTION_DONE, UserInfoType.FIRST_NAME, true, false)
        } else {
            null
        }

        val userInfoPatronymicName = if (personalizationSettings.fields.contains("patronymicName")) {
            PaymentUserInfoUi(passenger?.patronymicName, false, EditorInfo.IME_ACTION_DONE, UserInfoType.PATRONYMIC_NAME, true, false)
        } else {
            null
        }

        val userInfoBirthday = if (personalizationSettings.fields.contains("birthday")) {
            PaymentUserInfoUi(passenger?.birthday?.let {
                // Stored ISO values are shown as day.month.year; a value that does not parse is
                // shown unchanged.
                runCatching { DateTime.parse(it).toString("dd.MM.YYYY") }.getOrDefault(it)
            }, passenger?.birthday.isNullOrBlank() && withValidation,
                    EditorInfo.IME_ACTION_DONE, UserInfoType.BIRTHDAY, true, false)
        } else {
            null
        }

        val ticketUi = PersonalizationSettingsTicketUi(id, name, userInfoLastName,
                userInfoFirstName, userInfoPatronymicName, userInfoBirthday, passengerIndex, false).apply {
            // Keyboard actions chain the present fields. Last name gets Next if a first name or
            // patronymic follows, first name gets Next if a patronymic follows, and the last
            // present field gets Done. Birthday keeps the Done set in its constructor.
            userInfoLastName?.imeOptions = EditorInfo.IME_ACTION_NEXT.takeIf { userInfoFirstName != null || userInfoPatronymicName != null }
                    ?: EditorInfo.IME_ACTION_DONE
            userInfoFirstName?.imeOptions = EditorInfo.IME_ACTION_NEXT.takeIf { userInfoPatronymicName != null }
                    ?: EditorInfo.IME_ACTION_DONE
            userInfoPatronymicName?.imeOptions = EditorInfo.IME_ACTION_DONE
        }

        // Patronymic is left out because it never carries an error.
        val hasError = (ticketUi.userInfoLastName?.error == true)
                || (ticketUi.userInfoFirstName?.error == true) || (ticketUi.userInfoBirthday?.error == true)

        // A row counts as valid only in a validating build with no flagged field; in a
        // non-validating build every ticket row reads as not valid.
        ticketUi.isValid = hasError.not() && withValidation

        return ticketUi
    }

    private companion object
}
