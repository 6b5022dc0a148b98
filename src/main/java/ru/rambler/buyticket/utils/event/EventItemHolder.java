package ru.rambler.buyticket.utils.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a sport event row, looked up once and kept in the row's tag.
 */
class EventItemHolder {
    View divider;
    View commandLayout;
    View singleLayout;
    TextView eventDate;
    TextView teamLeftCity;
    TextView teamLeftName;
    TextView singleTitle;
    TextView teamRightCity;
    TextView teamRightName;
    TextView age;
    TextView description;
    TextView cost;
    ImageView teamLeftLogo;
    ImageView teamRightLogo;
    ImageView singleLogo;
}
