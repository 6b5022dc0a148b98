/*
 * Displays a section heading: bind copies the NoteItem's note into the single bound text view.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.checkout.list.item.NoteItem;

public class TitleCheckoutViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_text_view)
    TextView titleTextView;

    public TitleCheckoutViewHolder(View itemView) {
        super(itemView);
        // Views are bound once here, so bind only updates the text when the row is reused.
        ButterKnife.bind(this, itemView);
    }

    public void bind(NoteItem titleItem) {
        titleTextView.setText(titleItem.getNote());
    }
}
