/*
 * Recolors widget parts that have no public color setter: the AppCompat SearchView text and
 * cursor, an EditText cursor and the DatePicker header. The search helpers find the inner
 * AutoCompleteTextView by the search_src_text id and do nothing if it is absent. The cursor is
 * tinted through reflection on TextView internals, and the header is found by a framework view id.
 */
package ru.rambler.popcorn.sdk.support;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Field;

public class ViewTinter2 {

    /**
     * Id of the query field inside the AppCompat SearchView, shared by both search helpers.
     */
    private static final int searchTextId = androidx.appcompat.R.id.search_src_text;

    public static void setSearchTextColor(SearchView searchViewAndroid, int color) {
        AutoCompleteTextView searchText = findSearchView(searchViewAndroid, searchTextId);
        if (searchText != null) {
            searchText.setTextColor(color);
        }
    }

    public static void setSearchCursorColor(SearchView searchViewAndroid, int color) {
        AutoCompleteTextView searchText = findSearchView(searchViewAndroid, searchTextId);
        if (searchText != null) {
            setCursorColor(searchText, color);
        }
    }

    public static void setCursorColor(EditText editText, int color) {
        // Depends on the private TextView fields mCursorDrawableRes and mEditor and on the
        // editor's mCursorDrawable. If any is missing or inaccessible, the Throwable is swallowed.
        // Because the field write is the last step, the cursor then stays unchanged.
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawables and set a color filter
            Drawable[] drawables = {editText.getContext().getResources().getDrawable(drawableResId),
                    editText.getContext().getResources().getDrawable(drawableResId)};
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Throwable throwable) {
        }
    }

    public static void setDatePickerHeaderColor(DatePicker datePicker, int color) {
        // Below Lollipop nothing happens. On newer versions the header is looked up by the
        // framework id date_picker_header, and no color is applied if that lookup yields no view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int id = datePicker.getResources().getIdentifier("date_picker_header", "id", "android");
            View headerView = datePicker.findViewById(id);
            if (headerView != null) {
                headerView.setBackgroundColor(color);
            }
        }
    }

    /**
     * Generic, so callers receive AutoCompleteTextView without an explicit cast.
     */
    private static <T extends View> T findSearchView(SearchView searchView, int id) {
        return searchView.findViewById(id);
    }
}
