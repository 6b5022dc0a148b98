/*
 * Shows a promo code's condition, description and code in an AlertDialog built from a custom
 * layout. The code is read back from the fragment arguments, so instances should come from
 * newInstance, which stores it there. The copy button puts the code on the clipboard, shows a
 * toast and closes the dialog. The exit button only closes it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.domain.data.PromoCode

internal class PromoSberbankDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if no arguments were set, and the cast throws if the stored parcelable is
        // not a PromoCode.
        val promoCode = arguments!!.getParcelable<Parcelable>(ARG_PROMO_SBERBANK) as PromoCode

        // With a null parent, the root view's layout_ attributes from XML are not applied. The
        // AlertDialog then hosts the view.
        val dialogView = activity!!.layoutInflater.inflate(R.layout.dialog_promo_code_view, null)
        val dialog = AlertDialog.Builder(context!!)
            .setView(dialogView)
            .create()

        val tvCondition = dialogView.findViewById<TextView>(R.id.tvCondition)
        val tvDescription = dialogView.findViewById<TextView>(R.id.tvDescription)
        val tvPromoCode = dialogView.findViewById<TextView>(R.id.tvPromoCode)
        val buttonExit = dialogView.findViewById<ImageView>(R.id.btnExit)
        val buttonCopyPromo = dialogView.findViewById<FrameLayout>(R.id.buttonCopyPromo)

        tvCondition.text = promoCode.condition
        tvDescription.text = promoCode.description
        tvPromoCode.text = promoCode.promocode
        // Both click listeners dismiss the same dialog instance created above.
        buttonExit.setOnClickListener(DismissListener(dialog))
        buttonCopyPromo.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    copyPromoCode(promoCode.promocode)
                    dialog.dismiss()
                }
            },
        )
        return dialog
    }

    private fun copyPromoCode(text: String) {
        // The safe call and nullable cast leave clipboard null when there is no context or no
        // service. In that case nothing is copied, yet the toast below is still shown.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            // The resource string is the clip's label, not its content. The promo code text is the
            // content.
            val clip = ClipData.newPlainText(getString(R.string.action_copy_label), text)
            clipboard.setPrimaryClip(clip)
        }
        Toast.makeText(context, getString(R.string.copied_promo_text), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class DismissListener(private val dialog: AlertDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    companion object {

        private const val ARG_PROMO_SBERBANK = "ARG_PROMO_SBERBANK"

        val dialogTag = "PROMO_SBERBANK_DIALOG_FRAGMENT"

        /**
         * Putting the code in the arguments bundle lets it survive fragment recreation.
         * onCreateDialog reads it back under the same key.
         */
        fun newInstance(promoCode: PromoCode): DialogFragment {
            val dialogFragment = PromoSberbankDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_PROMO_SBERBANK, promoCode)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
