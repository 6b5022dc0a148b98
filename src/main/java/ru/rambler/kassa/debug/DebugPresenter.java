/*
 * Presenter for the debug screen. On start it shows content and sends every DebugFlags.Stage to
 * the view. When a stage is chosen it logs the session out, saves the stage, schedules a relaunch
 * and kills the process, so the app starts again under the new stage.
 */
package ru.rambler.kassa.debug;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.config.StagePreferences;
import ru.rambler.buyticket.repository.AuthSession;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class DebugPresenter extends NetworkAwarePresenter<DebugView> {

    private final Context context;
    private final StagePreferences stageRepository;
    private final AuthSession sessionManager;


    public DebugPresenter(Context context,
                          StagePreferences stageRepository,
                          AuthSession sessionManager,
                          NetworkState connectivityStrategy) {
        super(connectivityStrategy);
        this.context = context;
        this.stageRepository = stageRepository;
        this.sessionManager = sessionManager;
    }


    /**
     * Empty because the stage list comes from the enum, with nothing to load over the network.
     */
    @Override protected void loadData() {}


    @Override public void onStart2() {
        super.onStart2();
        getView2().showContent();
        // Runs after showContent, so the list appears in a visible content state.
        singleTransformer();
    }


    private void singleTransformer() {
        // Arrays.asList keeps the enum declaration order. The adapter copies the list instead of
        // holding this fixed-size view.
        List<DebugFlags.Stage> stages = Arrays.asList(DebugFlags.Stage.values());
        getView2().showStages(stages);
    }


    void selectStage(DebugFlags.Stage stage) {
        // Logout comes before the stage change, so the current session is ended before the app
        // restarts under the new stage.
        sessionManager.logout();
        stageRepository.setStage(stage);
        getRouter();
    }


    // Schedules a relaunch of the app shortly after killing the current process.
    private void getRouter() {

        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // repeated selections schedule only one relaunch.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, -1, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 100 ms after now. RTC does not wake the device, so the relaunch may wait
        // until the device is awake.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // Exiting the process discards all in-memory state, and the relaunch starts fresh with the
        // stored stage.
        System.exit(0);
    }
}
