// Stand-in for the kotlinx.android.synthetic view properties of layout fragment_personalization, which the
// Kotlin Android Extensions plugin would make (see kotlinx.android.synthetic.ViewLookup).
package kotlinx.android.synthetic.main.fragment_personalization

import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.ViewLookup
import ru.rambler.buyticket.R

val Fragment.btnCancel get() = ViewLookup.find<Button>(this, R.id.btnCancel)
val Fragment.btnNext get() = ViewLookup.find<Button>(this, R.id.btnNext)
val Fragment.progressBar get() = ViewLookup.find<ProgressBar>(this, R.id.progressBar)
