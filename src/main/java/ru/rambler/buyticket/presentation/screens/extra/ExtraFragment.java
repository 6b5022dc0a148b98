package ru.rambler.buyticket.presentation.screens.extra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.presentation.screens.glasses.GlassesInfoFragment;

/**
 * Info step of the fan flow, between the sector's seats and the order: the event's own extra
 * information (its note) in the extra info layout; it goes on the same way as the glasses step.
 */
public class ExtraFragment extends GlassesInfoFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Event2 event = getRouter().getEvent();
        ((TextView) view.findViewById(R.id.text_extra_info)).setText(event != null ? event.getNote() : null);
    }
}
