package ru.rambler.kassa.sdk.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationCanceller {

	/**
	 * A null or empty id is ignored. The request code is the id's hashCode, so two ids with equal
	 * hashes share one alarm.
	 */
	public static void cancel(String ticket_id, Context context) {
		if (TextUtils.isEmpty(ticket_id)){
			return;
		}
		// Same receiver and request code as the scheduled alarm, so the matching PendingIntent is found
		Intent i = new Intent(context, NotificationReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ticket_id.hashCode(), i,
            PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(pendingIntent);
	}

}
