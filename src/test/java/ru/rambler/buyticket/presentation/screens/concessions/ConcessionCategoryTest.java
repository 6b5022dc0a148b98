/*
 * Checks, under Robolectric, that ConcessionCategoryFragment shows a category built from parcels
 * and reports a tapped counter to the fragment that holds it. The test adds Host to a bare
 * activity, then adds the category fragment as Host's child into the frame that Host creates. It
 * lays the window out at 1080 by 1920 and clicks the second counter. Host keeps the last count
 * reported for each item id, and the final assertion reads that map.
 */
package ru.rambler.buyticket.presentation.screens.concessions;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.buyticket.data.vo.concessions.ConcessionItem;
import ru.rambler.buyticket.presentation.screens.concessions.categories.ConcessionCategoryFragment;
import ru.rambler.buyticket.presentation.widget.ConcessionCounterView;

/**
 * Concessions by category in the screen that holds them: the category's counters, and a chosen
 * count handed up to that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcessionCategoryTest {

    /**
     * The screen that holds the categories and hears of every count.
     */
    public static class Host extends Fragment implements ConcessionCounterView.CountChangeListener {
        /**
         * Both callbacks overwrite the entry, so after a rise and a fall only the latest count for
         * an id remains.
         */
        final Map<Integer, Integer> counts = new HashMap<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            // The child transaction adds into R.id.container, so the frame must carry that id
            // before the category fragment is added.
            frame.setId(R.id.container);
            return frame;
        }

        @Override
        public void onCountIncreased(int itemId, int count, boolean selected) {
            counts.put(itemId, count);
        }

        @Override
        public void onCountDecreased(int itemId, int count, boolean selected) {
            counts.put(itemId, count);
        }
    }

    @Test
    public void aCategoryShowsItsConcessionsAndHandsUpTheChosenCount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        Bundle arguments = new Bundle();
        // The categories go in as a parcelable list under this key: one category, holding items 1
        // and 2.
        arguments.putParcelableArrayList("KEY_CONCESSION_CATEGORY_ITEM", new ArrayList<>(Arrays.asList(
                category("Попкорн", item(1, "Солёный", 250), item(2, "Карамельный", 290)))));
        ConcessionCategoryFragment categories = new ConcessionCategoryFragment();
        categories.setArguments(arguments);
        host.getChildFragmentManager().beginTransaction().add(R.id.container, categories).commitNow();
        View root = activity.getWindow().getDecorView();
        // Three rounds of measure, layout and main-looper idling let work posted by one pass run
        // and be laid out in the next. This way the flexbox holds its counters before it is looked
        // up.
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.getViewTreeObserver().dispatchOnGlobalLayout();
            ShadowLooper.idleMainLooper();
        }
        FlexboxLayout counters = activity.findViewById(R.id.concessions_flexbox_layout);

        assertEquals("Попкорн", ((TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals(2, counters.getFlexItemCount());
        // Index 1 is the second counter, item 2, so one click should report a count of 1 for id 2
        // to Host.
        counters.getFlexItemAt(1).performClick();

        assertEquals(Integer.valueOf(1), host.counts.get(2));
    }

    private static ConcessionCategoryItem category(String title, ConcessionItem... items) {
        // Builds the category through its own CREATOR, so the writes follow the order in which
        // CREATOR reads them: the title, two null strings, then the item list.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(title);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeList(Arrays.asList(items));
        // Rewinds to the start, since reading begins at the current position, which is past the
        // written data.
        parcel.setDataPosition(0);
        return ConcessionCategoryItem.CREATOR.createFromParcel(parcel);
    }

    private static ConcessionItem item(int id, String name, double price) {
        // Builds an item the same way: the id, the price, then fixed values in the order
        // ConcessionItem.CREATOR reads them, rewound before reading.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(id);
        parcel.writeDouble(price);
        parcel.writeDouble(0);
        parcel.writeString(name);
        parcel.writeInt(5);
        parcel.writeByte((byte) 0);
        parcel.writeDouble(0);
        parcel.writeByte((byte) 1);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        return ConcessionItem.CREATOR.createFromParcel(parcel);
    }
}
