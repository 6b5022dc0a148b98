/*
 * Turns a scheduled broadcast into a high-priority system notification whose tap opens the ticket
 * screen. The incoming intent supplies the message text and the ticket id under the static keys
 * declared here. The ticket id is forwarded to TicketReceiverActivity, and the message becomes
 * both the short and the expanded text. On Android O and later the "reminders" channel is
 * registered before posting, because notifications there must name an existing channel.
 */
package ru.rambler.kassa.sdk.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.UUID;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.order.ticket.TicketReceiverActivity;

public class NotificationReceiver extends BroadcastReceiver {

	/**
	 * Extra keys the sending side must use when it builds the broadcast intent; onReceive reads
	 * messageKey and ticketIdKey.
	 */
	public static String messageKey = "message";
	public static String ticketIdKey = "ticket_id";
	public static String idKey = "id";

	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent receivedIntent) {

		// A fresh random id for each broadcast serves as both the notification id and the
		// PendingIntent request code. A new reminder therefore neither replaces an earlier
		// notification nor overwrites its PendingIntent extras under FLAG_UPDATE_CURRENT.
		int notificationId = Math.abs(UUID.randomUUID().hashCode());
		String message = receivedIntent.getStringExtra(messageKey);
		String ticketId = receivedIntent.getStringExtra(ticketIdKey);
		Intent intent = new Intent(context,TicketReceiverActivity.class);
		intent.putExtra("extra_type", 1);
		intent.putExtra("order_key", ticketId);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		                Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(context,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
		style.setBigContentTitle(context.getString(R.string.app_name));
		style.bigText(message);

		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(context, CHANNEL_ID)
		                .setSmallIcon(R.drawable.push_icon)
		                .setContentTitle(context.getString(R.string.app_name))
		                .setPriority(NotificationCompat.PRIORITY_HIGH)
		                .setContentText(message)
		                .setContentIntent(pIntent)
		                .setAutoCancel(true)
		                .setStyle(style);
		NotificationManager mNotificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
			        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
			mNotificationManager.createNotificationChannel(channel);
		}
		mNotificationManager.notify(notificationId, mBuilder.build());

	}
}
