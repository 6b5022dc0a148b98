/*
 * Shows a yes/no alert asking the user to confirm a ticket conversion. The yes button calls back
 * the fragment set as this dialog's target, which must implement ConvertListener. The no button
 * only dismisses the dialog.
 */
package ru.rambler.buyticket.presentation.screens.tickets.full;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.rambler.buyticket.R;

public class ConvertConfirmDialog extends DialogFragment {
    public static final String TAG = "";

    /**
     * Takes no arguments, so the dialog keeps no state of its own and relies on its target
     * fragment for the result.
     */
    public static DialogFragment newInstance() {
        return new ConvertConfirmDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog
            .Builder(getActivity(), R.style.BrendDialogTheme)
            .setTitle(R.string.live_ticket_convert_confirm_dialog_title)
            .setMessage(R.string.live_ticket_convert_confirm_dialog_message)
            .setPositiveButton(R.string.yes, (DialogInterface dialog, int id) -> onConfirmClicked(dialog, id))
            .setNegativeButton(R.string.title_no, (DialogInterface dialog, int id) -> onCancelClicked(dialog, id))
            .create();
    }

    /**
     * A target fragment has to be set before showing. A missing target makes the call fail on
     * null, and a target that does not implement ConvertListener makes the cast throw.
     */
    private void onConfirmClicked(DialogInterface dialog, int id) {
        ((ConvertListener) getTargetFragment()).onConvertConfirmed();
    }

    private void onCancelClicked(DialogInterface dialog, int id) {
        this.dismiss();
    }

    public interface ConvertListener {
        void onConvertConfirmed();
    }
}
