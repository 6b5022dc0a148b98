/*
 * Gives every fragment transaction built by Cicerone's SupportAppNavigator in the given container
 * a custom animation chosen by command type. The base class passes each transaction it builds to
 * setupFragmentTransaction. This subclass only sets animation resources and leaves the rest of the
 * transaction as it is.
 */
package ru.rambler.kinoteatr_auth.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.rambler.kinoteatr_auth.R;

public final class AnimatedNavigator extends SupportAppNavigator {
   public AnimatedNavigator(AppCompatActivity appCompatActivity, int containerId) {
      super((FragmentActivity)appCompatActivity, containerId);
      // The null check follows the super call because Java requires super to come first, so a null
      // activity reaches the base constructor before this line can reject it.
      Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
   }

   @Override
   protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction transaction) {
      // Forward commands get horizontal slides in enter, exit, popEnter, popExit order. All other
      // commands get a fade. A null transaction gets no animation.
      if(command instanceof Forward) {
         if(transaction != null) {
            // The last two resources play when this transaction is later popped from the back
            // stack, so going back slides in the opposite direction.
            transaction.setCustomAnimations(R.anim.inner_fragment_slide_right_in, R.anim.inner_fragment_slide_left_out, R.anim.inner_fragment_slide_left_in, R.anim.inner_fragment_slide_right_out);
         }
      } else if(transaction != null) {
         transaction.setCustomAnimations(R.anim.screen_fade_in, R.anim.screen_fade_out);
      }

   }
}
