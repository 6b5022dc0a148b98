/*
 * A RecyclerView adapter shows a mixed list of ticket personalization rows: ticket cards with
 * optional name and birthday fields, plain description text, and an agreement switch. Each item's
 * viewType picks the layout in onCreateViewHolder, and onBindViewHolder passes the position to the
 * holder's bind, which reads the shared items list from BaseSummaryAdapter. User edits leave the
 * adapter only through the constructor callbacks. Agreement changes are also written back into the
 * item, so a later rebind shows the same state.
 */
package ru.rambler.buyticket.presentation.screens.covid

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import ru.rambler.buyticket.R
import ru.rambler.buyticket.presentation.screens.goods.allgoods.snack.BaseSummaryAdapter
import ru.rambler.buyticket.presentation.widget.text.KassaTextView
import ru.rambler.buyticket.utils.TicketUtils

/**
 * Each text callback is given the ticket's placeId as eventId, the new text, and the ticket's
 * nullable index. agreementStateChangeListener gets the agreement's current accepted state.
 */
class PersonalizationSettingsAdapter(
    private val firstNameChangeTextListener: (eventId: String, firstName: String, index: Int?) -> Unit,
    private val lastNameChangeTextListener: (eventId: String, lastName: String, index: Int?) -> Unit,
    private val patronymicNameChangeTextListener: (eventId: String, patronymicName: String, index: Int?) -> Unit,
    private val birthdayChangeTextListener: (eventId: String, birthday: String, index: Int?) -> Unit,
    private val agreementStateChangeListener: (Boolean) -> Unit,
) : BaseSummaryAdapter<TicketItemBase>(mutableListOf()) {

    /**
     * Items must report one of these codes as viewType, and an item's class must match its code,
     * because each holder casts the item at its position to one fixed type.
     */
    companion object {
        const val TICKET = 1
        const val DESCRIPTION = 2
        const val AGREEMENT = 3
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SnackViewHolder {
        // Any code other than TICKET or AGREEMENT gets the description layout and holder, so that
        // holder's cast then decides whether the item can bind.
        return when (viewType) {
            TICKET -> TicketViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_personalization_settings_ticket,
                    parent,
                    false
                )
            )
            DESCRIPTION -> DescriptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_personalization_settings_description,
                    parent,
                    false
                )
            )
            AGREEMENT -> AgreementViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_personalization_settings_agreement,
                    parent,
                    false
                )
            )
            else -> DescriptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_personalization_settings_description,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * All binding happens inside the holders, which look items up by position rather than being
     * handed the item.
     */
    override fun onBindViewHolder(holder: SnackViewHolder, position: Int) = holder.bind(position)

    inner class AgreementViewHolder(itemView: View) :
        SnackViewHolder(itemView) {

        override fun bind(position: Int) {

            // Only an item reporting AGREEMENT reaches this holder, so this cast relies on that
            // pairing.
            val item = items[position] as PersonalizationSettingsAgreementUi
            itemView.findViewById<KassaTextView>(R.id.tvPersonalizationAgreement)
                .apply {
                    // The HTML becomes a Spanned, and LinkMovementMethod lets its links respond to
                    // taps.
                    text = TicketUtils.htmlToSpanned(item.html)
                    movementMethod = LinkMovementMethod.getInstance()
                }

            itemView.findViewById<Switch>(R.id.switchPersonalizationAgreement)
                .run {
                    // The old listener is cleared first so that setting isChecked on a recycled
                    // view does not run a callback bound to an earlier item.
                    setOnCheckedChangeListener(null)
                    // A stored choice wins; otherwise manual agreements start unchecked and others
                    // checked. For example, isManual = true with agreementChecked = null gives
                    // false.
                    isChecked = item.agreementChecked ?: item.isManual.not()
                    // The state is reported on every bind, so the receiver learns it even if the
                    // user never touches the switch. A non-manual agreement always reports true.
                    agreementStateChangeListener(if (item.isManual) isChecked else true)
                    setOnCheckedChangeListener { _, isChecked ->
                        // Non-manual agreements are always treated as accepted
                        val checked = if (item.isManual) isChecked else true
                        item.agreementChecked = checked
                        agreementStateChangeListener(checked)
                    }
                }
            println()
        }
    }

    private inner class TicketViewHolder(itemView: View) : SnackViewHolder(itemView) {
        override fun bind(position: Int) {
            val ticketUi = items[position] as PersonalizationSettingsTicketUi
            itemView.findViewById<KassaTextView>(R.id.tvPersonalizationTicketInfo)
                .text = ticketUi.ticketInfo

            // Each optional field works the same way: a non-null value makes the field visible and
            // binds it, with a change callback that forwards the text's lambda parameter. A null
            // value hides the field. The hide branch matters because a recycled view may still
            // show a field from a previous ticket.
            ticketUi.userInfoFirstName?.let {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoFirstName).visibility =
                    VISIBLE
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoFirstName)
                    .bind(it) {
                        firstNameChangeTextListener(ticketUi.placeId, it, ticketUi.index)
                    }
            } ?: run {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoFirstName).visibility =
                    GONE
            }

            ticketUi.userInfoLastName?.let {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoLastName).visibility =
                    VISIBLE
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoLastName)
                    .bind(it) {
                        lastNameChangeTextListener(ticketUi.placeId, it, ticketUi.index)
                    }
            } ?: run {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoLastName).visibility =
                    GONE
            }

            ticketUi.userInfoPatronymicName?.let {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoPatronymicName).visibility =
                    VISIBLE
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoPatronymicName)
                    .bind(it) {
                        patronymicNameChangeTextListener(ticketUi.placeId, it, ticketUi.index)
                    }
            } ?: run {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoPatronymicName).visibility =
                    GONE
            }

            ticketUi.userInfoBirthday?.let {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoBirthday).visibility =
                    VISIBLE
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoBirthday)
                    .bind(it) {
                        birthdayChangeTextListener(ticketUi.placeId, it, ticketUi.index)
                    }
            } ?: run {
                itemView.findViewById<UserInfoEditText>(R.id.editUserInfoBirthday).visibility =
                    GONE
            }

            // The success icon follows isValid on every bind, so a recycled card never keeps a
            // stale check mark.
            itemView.findViewById<ImageView>(R.id.ivPersonalizationValidSuccess).visibility =
                if (ticketUi.isValid) VISIBLE else GONE
        }
    }

    private inner class DescriptionViewHolder(itemView: View) : SnackViewHolder(itemView) {
        override fun bind(position: Int) {
            itemView.findViewById<KassaTextView>(R.id.tvPersonalizationDescription)
                .apply {
                    // The item must be a PersonalizationSettingsDescriptionUi. This includes items
                    // with unknown codes, which are routed here by onCreateViewHolder.
                    val description = items[position] as PersonalizationSettingsDescriptionUi
                    text = description.description
                }
        }
    }
}
