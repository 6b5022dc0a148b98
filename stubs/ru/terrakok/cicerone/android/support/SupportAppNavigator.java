// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry:
// carries out the commands with fragment transactions in one container, each screen a back stack
// entry named by its key.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;
    protected final int containerId;
    protected LinkedList<String> localStackCopy = new LinkedList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStackCopy = new LinkedList<>();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        // Only fragment screens are handled. The library's Forward and Replace first ask the
        // SupportAppScreen for an activity intent and start that activity when there is one, while
        // here every screen is cast and shown as a fragment.
        if (command instanceof Forward) {
            SupportAppScreen screen = (SupportAppScreen) ((Forward) command).getScreen();
            commitScreen(command, screen, true);
            localStackCopy.add(screen.getScreenKey());
        } else if (command instanceof Replace) {
            SupportAppScreen screen = (SupportAppScreen) ((Replace) command).getScreen();
            if (localStackCopy.isEmpty()) {
                commitScreen(command, screen, false);
            } else {
                fragmentManager.popBackStack();
                localStackCopy.removeLast();
                commitScreen(command, screen, true);
                localStackCopy.add(screen.getScreenKey());
            }
        } else if (command instanceof BackTo) {
            SupportAppScreen screen = (SupportAppScreen) ((BackTo) command).getScreen();
            int index = screen == null ? -1 : localStackCopy.indexOf(screen.getScreenKey());
            if (index == -1) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                localStackCopy.clear();
            } else {
                fragmentManager.popBackStack(screen.getScreenKey(), 0);
                while (localStackCopy.size() > index + 1) {
                    localStackCopy.removeLast();
                }
            }
        } else if (command instanceof Back) {
            if (localStackCopy.isEmpty()) {
                activity.finish();
            } else {
                fragmentManager.popBackStack();
                localStackCopy.removeLast();
            }
        }
    }

    private void commitScreen(Command command, SupportAppScreen screen, boolean addToBackStack) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(screen.getScreenKey());
        }
        transaction.commit();
    }

    /** Called before each screen's transaction is committed, e.g. to set its animations. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
            FragmentTransaction fragmentTransaction) {
    }
}
