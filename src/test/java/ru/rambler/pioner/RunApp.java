package ru.rambler.pioner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ru.rambler.popcorn.sdk.R;

/**
 * "Runs the app" the way a user would start it: the Application from the manifest, then the
 * LAUNCHER activity, then prints what is on screen once the start has settled, and the screen each
 * bottom tab opens. Not part of the normal test run
 * (excluded in the pom); start it with:  mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    private static final int SETTLE_STEPS = 80;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no LAUNCHER activity in the manifest");
        }
        String name = launch.getComponent().getClassName();
        System.out.println("Launcher activity: " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch)) {
            controller.setup(); // create, start, postCreate, resume, visible
            settle();
            Activity activity = controller.get();
            // Questions on a first start are answered as a new user in a hurry would: a system
            // permission request with "don't allow", a dialog with its negative button ("later").
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("Asked for: " + String.join(", ", request.requestedPermissions) + "; not allowed");
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                settle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("---- dialog ----");
                dump(dialog.getWindow().getDecorView(), 0, activity.getResources());
                View later = dialog.findViewById(android.R.id.button2);
                if (later != null) {
                    System.out.println("Tapped: " + ((TextView) later).getText());
                    later.performClick();
                    settle();
                }
            }
            View root = activity.getWindow().getDecorView();
            layout(root);
            System.out.println("Title: " + activity.getTitle());
            System.out.println("---- screen ----");
            dump(root, 0, activity.getResources());
            System.out.println("---- end ----");
            chooseEachTab(activity, root);
        }
    }

    /**
     * Chooses each tab of the bottom bar in turn and names the screen it opens.
     */
    private static void chooseEachTab(Activity activity, View root) throws InterruptedException {
        BottomBar bar = root.findViewById(R.id.bottom_bar);
        if (bar == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        for (int i = 0; i < bar.getTabCount(); i++) {
            BottomBarTab tab = bar.getTabAtPosition(i);
            tab.performClick();
            settle();
            Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
            System.out.println("Tab \"" + tab.getTitle() + "\": " + (shown == null ? "nothing" : shown.getClass().getSimpleName()));
        }
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Lets the app run as it would on a device for a few seconds: the main looper's clock moves on
     * in small steps while background work (network, database) gets real time to finish.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < SETTLE_STEPS; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void dump(View view, int depth, Resources res) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        // Only ids from resources have names; ids made at run time are left out.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(res.getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) line.append(" text=\"").append(tv.getText()).append('"');
            if (tv.getHint() != null) line.append(" hint=\"").append(tv.getHint()).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, res);
            }
        }
    }

    /** Also startable as a plain program on the test class path (see the run-app profile). */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
