// Stand-in for the kotlinx.android.synthetic view properties of layout activity_add_bonus_ticket, which the
// Kotlin Android Extensions plugin would make (see kotlinx.android.synthetic.ViewLookup).
package kotlinx.android.synthetic.main.activity_add_bonus_ticket

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.android.synthetic.ViewLookup
import ru.rambler.buyticket.R

/**
 * Each property runs findViewById on every read, whereas the plugin's properties keep each found
 * view in a per-activity cache, so here repeated reads repeat the lookup.
 */
val Activity.ticketIdEditText get() = ViewLookup.find<EditText>(this, R.id.ticketIdEditText)
val Activity.currentEmailEditText get() = ViewLookup.find<EditText>(this, R.id.currentEmailEditText)
val Activity.newEmailEditText get() = ViewLookup.find<EditText>(this, R.id.newEmailEditText)
val Activity.cardNumberTextInputLayout get() = ViewLookup.find<TextInputLayout>(this, R.id.cardNumberTextInputLayout)
val Activity.currentEmailTextInputLayout get() = ViewLookup.find<TextInputLayout>(this, R.id.currentEmailTextInputLayout)
val Activity.newEmailTextInputLayout get() = ViewLookup.find<TextInputLayout>(this, R.id.newEmailTextInputLayout)
val Activity.checkBoxTicketForMe get() = ViewLookup.find<CheckBox>(this, R.id.checkBoxTicketForMe)
val Activity.btnAddBonusTicket get() = ViewLookup.find<Button>(this, R.id.btnAddBonusTicket)
val Activity.toolbar get() = ViewLookup.find<Toolbar>(this, R.id.toolbar)
val Activity.progressLayout get() = ViewLookup.find<View>(this, R.id.progressLayout)
val Activity.container get() = ViewLookup.find<View>(this, R.id.container)
