/*
 * Fills a container with one block per category, each block holding a grid of session buttons, and
 * reuses the views from earlier renders instead of rebuilding them. Views are matched by position:
 * missing ones are inflated and appended, and existing ones get a holder stored in their tag on
 * first use. Views beyond the current data are set to GONE rather than removed. Column count and
 * button size are computed once in the constructor from the screen width. Tapping a time starts an
 * order through the app's order manager with the place, the event and that session.
 */
package ru.rambler.kassa.sdk.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Category;
import ru.rambler.kassa.sdk.domain.vo.Event;
import ru.rambler.kassa.sdk.domain.vo.Place;
import ru.rambler.kassa.sdk.domain.vo.SessionInfo;

public class SessionsRenderer {
  private final Activity activity;
  private final LayoutInflater inflater;
  private final Handler handler;
  private final Resources resources;
  private final int columnCount;
  private final int buttonWidth;
  private final int buttonHeight;

  public SessionsRenderer(Activity activity, Handler handler) {
    this.activity = activity;
    inflater = activity.getLayoutInflater();
    this.handler = handler;
    resources = activity.getResources();

    int screenWidth = resources.getDisplayMetrics().widthPixels;
    float padding = resources.getDimension(R.dimen.list_padding);
    int minButtonWidth = (int) resources.getDimension(R.dimen.session_button_width);
    int buttonHeight = (int) resources.getDimension(R.dimen.session_button_height);

    // Example: a 1080 px wide screen and a 300 px minimum button give 3 columns; with 32 px
    // padding each button is (1080 - 32) / 3 = 349 px after truncation.
    columnCount = screenWidth / minButtonWidth;
    buttonWidth = (int) ((screenWidth - padding) / columnCount);
    this.buttonHeight = buttonHeight;
  }

  public void renderSessions(final Place place, final Event event, Map<Category, List<SessionInfo>> categories, ViewGroup container) {
    // Starts as the number of existing blocks and grows with each appended one, so it bounds the
    // range that the trailing loop may hide.
    int oldGroupCount = container.getChildCount();
    int groupIndex = 0;
    // Blocks appear in the map's iteration order, so whether that order is stable depends on the
    // map type the caller passes.
    for (Map.Entry<Category, List<SessionInfo>> entry : categories.entrySet()) {
      final Category category = entry.getKey();
      List<SessionInfo> sessions = entry.getValue();
      View formatView = container.getChildAt(groupIndex);
      if (formatView == null) {
        formatView = inflater.inflate(R.layout.sessions_format, null);
        container.addView(formatView);
        oldGroupCount++;
      }
      // A reused block may have been hidden by an earlier render with fewer categories, so its
      // visibility is restored here.
      UiUtils.setVisibilityIfDiffers(formatView, View.VISIBLE);
      SessionGroupHolder formatHolder = (SessionGroupHolder) formatView.getTag();
      if (formatHolder == null) {
        formatHolder = new SessionGroupHolder();
        formatView.setTag(formatHolder);
        formatHolder.formatView = formatView.findViewById(R.id.format);
        formatHolder.gridView = formatView.findViewById(R.id.sessions_grid);
        // The column count is set only when the holder is created, which happens once per block
        // view.
        formatHolder.gridView.setColumnCount(columnCount);
      }
      formatHolder.formatView.setText(category.getDisplayText());
      int oldChildCount = formatHolder.gridView.getChildCount();
      int childIndex = 0;
      for (final SessionInfo session : sessions) {
        View buttonView = formatHolder.gridView.getChildAt(childIndex);
        if (buttonView == null) {
          buttonView = inflater.inflate(R.layout.session_button, null);
          formatHolder.gridView.addView(buttonView);
          oldChildCount++;
        }
        UiUtils.setVisibilityIfDiffers(buttonView, View.VISIBLE);
        SessionButtonHolder buttonHolder = (SessionButtonHolder) buttonView.getTag();
        if (buttonHolder == null) {
          buttonHolder = new SessionButtonHolder();
          buttonView.setTag(buttonHolder);
          buttonHolder.timeView = buttonView.findViewById(R.id.time);
          buttonHolder.priceView = buttonView.findViewById(R.id.price);
          // Touch expansion, sizing and holder setup happen only the first time a button view is
          // used; later renders only rebind the text, the enabled state and the listener.
          UiUtils.expandParentTouchArea(handler, buttonHolder.timeView, R.dimen.padding_2);
          ViewGroup.LayoutParams layoutParams = buttonView.getLayoutParams();
          if (layoutParams != null) {
            layoutParams.width = buttonWidth;
            layoutParams.height = buttonHeight;
          }
        }
        buttonHolder.timeView.setText(session.getTitle());
        buttonHolder.priceView.setText(session.getSubtitle());
        buttonHolder.timeView.setEnabled(session.isAvailable());
        // A new listener is set on every render, so a reused button opens the session it now shows
        // and not the one from a previous render.
        buttonHolder.timeView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AppComponents.getInstance().getOrderManager().startOrder(place, event, session, activity);
          }
        });
        ++childIndex;
      }
      // Hides leftover buttons when this category has fewer sessions than the grid already holds;
      // for example, 5 old buttons and 3 sessions hide positions 3 and 4.
      for (int i = childIndex; i < oldChildCount; i++) {
        View oldChild = formatHolder.gridView.getChildAt(i);
        UiUtils.setVisibilityIfDiffers(oldChild, View.GONE);
      }
      ++groupIndex;
    }
    // Hides blocks from a previous render that had more categories than the current map.
    for (int i = groupIndex; i < oldGroupCount; ++i) {
      View oldFormat = container.getChildAt(i);
      UiUtils.setVisibilityIfDiffers(oldFormat, View.GONE);
    }
  }

  private class SessionGroupHolder {
    TextView formatView;
    GridLayout gridView;
  }

  private class SessionButtonHolder {
    TextView timeView;
    TextView priceView;
  }
}
