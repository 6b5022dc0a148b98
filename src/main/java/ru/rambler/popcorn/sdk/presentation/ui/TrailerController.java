package ru.rambler.popcorn.sdk.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;

public class TrailerController {
    private final Context context;

    private Event2 event;

    public TrailerController(Context context) {
        this.context = context;
    }

    public void bind(Event2 event, View viewById) {
        this.event = event;

        // A null or empty trailer URL hides the view, but the click listener is still attached.
        viewById.setVisibility(TextUtils.isEmpty(event.getTrailerUrl()) ? View.GONE : View.VISIBLE);

        viewById
                .findViewById(R.id.trailer_button)
                .setOnClickListener(this::onTrailerClicked);
    }

    private void onTrailerClicked(View v) {
        playTrailer();
    }

    /**
     * bind must run first. Without it event is null and this throws NullPointerException.
     */
    public void playTrailer() {
        final Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the intent is started from a Context that may not be an
        // activity.
        mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mediaIntent.setDataAndType(Uri.parse(event.getTrailerUrl()), "video/*");
        CommonUtils.startIntentIfResolvable(context, mediaIntent);
    }
}
