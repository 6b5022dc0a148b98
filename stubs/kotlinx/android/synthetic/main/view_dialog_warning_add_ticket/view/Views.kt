// Stand-in for the kotlinx.android.synthetic view properties of layout view_dialog_warning_add_ticket, which the
// Kotlin Android Extensions plugin would make (see kotlinx.android.synthetic.ViewLookup).
package kotlinx.android.synthetic.main.view_dialog_warning_add_ticket.view

import android.view.View
import android.widget.Button
import kotlinx.android.synthetic.ViewLookup
import ru.rambler.buyticket.R

val View.btnConfirmWarning get() = ViewLookup.find<Button>(this, R.id.btnConfirmWarning)
