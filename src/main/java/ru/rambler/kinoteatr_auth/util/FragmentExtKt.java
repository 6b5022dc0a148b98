/*
 * Hides the soft keyboard for a fragment's activity. It walks from fragment to activity, focused
 * view and input method service, and does nothing at the first step that is missing or of the
 * wrong type.
 */
package ru.rambler.kinoteatr_auth.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentExtKt {
   public static final void hideKeyboard(Fragment fragment) {
      Object value;
      if(fragment != null) {
         value = fragment.getActivity();
      } else {
         value = null;
      }

      if(!(value instanceof FragmentActivity)) {
         value = null;
      }

      FragmentActivity activity = (FragmentActivity)value;
      if(activity != null) {
         // The focused view supplies the window token the keyboard is hidden from, so without a
         // focused view the method stops here.
         Object focus = activity.getCurrentFocus();
         value = focus;
         if(!(focus instanceof View)) {
            value = null;
         }

         View currentFocus = (View)value;
         if(currentFocus != null) {
            if(fragment != null) {
               value = fragment.getActivity();
            } else {
               value = null;
            }

            if(value != null) {
               // The input method service is looked up by its name string through the fragment's
               // activity.
               value = ((FragmentActivity)value).getSystemService("input_method");
            } else {
               value = null;
            }

            if(!(value instanceof InputMethodManager)) {
               value = null;
            }

            InputMethodManager manager = (InputMethodManager)value;
            if(manager != null) {
               // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
               manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), manager.HIDE_NOT_ALWAYS);
            }
         }
      }

   }
}
