/*
 * Opens a route from the device's last known location to a place. It formats the route_pattern
 * string with both coordinate pairs into a URI and asks the package manager which activities can
 * view it. It launches the first one whose package name contains "maps", and otherwise passes the
 * plain view intent to startActivitySafely.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.support.ViewUtils;

public class MapRouteLauncher {

    private final LocationTracker locationProvider;

    public MapRouteLauncher(LocationTracker locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void openMapRoute(Place2 place, Activity activity) {
        // The returned location is dereferenced directly, so a last location must be available
        // before this call.
        Location location = locationProvider.getLastLocation();
        Uri gmmIntentUri = Uri.parse(
                String.format(Locale.US, activity.getString(R.string.route_pattern),
                        location.getLatitude(),
                        location.getLongitude(),
                        place.getLatitude(),
                        place.getLongitude()));
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        // Prefer a maps application when one can handle the route
        for (ResolveInfo info : activities) {
            ActivityInfo activityInfo = info.activityInfo;
            String packageName = activityInfo.packageName;
            // The first match in queryIntentActivities order wins, and setting its class name
            // sends the intent straight to that activity.
            if (packageName.contains("maps")) {
                ViewUtils.startActivitySafely(activity,
                        new Intent(Intent.ACTION_VIEW)
                                .setClassName(packageName, activityInfo.name)
                                .setData(gmmIntentUri));
                return;
            }
        }
        // Reached when no resolving package name contains "maps", including when nothing resolves
        // at all.
        ViewUtils.startActivitySafely(activity, intent);
    }

}
