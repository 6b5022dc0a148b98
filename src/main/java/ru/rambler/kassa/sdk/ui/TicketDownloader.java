/*
 * Gets a ticket's PDF onto the device and opens it. openOrDownloadTicket names the file after the
 * order number in the public Downloads folder and opens an existing file directly. Otherwise it
 * queues a DownloadManager request to that same path, with a receiver that opens the PDF when the
 * download completes. Opening goes through a FileProvider content URI, and the permission helpers
 * cover WRITE_EXTERNAL_STORAGE.
 */
package ru.rambler.kassa.sdk.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;

public class TicketDownloader {

    public static void requestStoragePermission(Fragment fragment, int requestCode) {
        // The outcome arrives in the fragment's onRequestPermissionsResult under requestCode.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public static void openAppSettings(Fragment fragment, int requestCode) {
        // Opens the system details screen for this package; coming back lands in onActivityResult
        // with requestCode.
        fragment.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + fragment.getContext().getPackageName())), requestCode);
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openOrDownloadTicket(Ticket ticket, Context context) {
        String fileName = getTicketFileName(ticket);
        File file = getDownloadsFile(fileName);
        // An existing file with the ticket's name is opened as it is, without downloading again.
        if (file.exists()) {
            openPdf(file, context);
        } else {
            downloadTicket(ticket, context, fileName, file);
        }
    }

    private static void downloadTicket(Ticket ticket, Context context, String fileName, File file) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ticket.getPdfUrl()));

        // The destination is the same name under the public Downloads folder that getDownloadsFile
        // builds, so the receiver's existence check looks at the file DownloadManager writes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // This id is what the receiver compares against EXTRA_DOWNLOAD_ID.
        long downloadId = downloadManager.enqueue(request);

        // Opens the ticket once the download has produced the file
        context.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                // The completion broadcast is sent for any finished download, so the receiver
                // ignores others and removes itself once this download ends, whatever its outcome.
                // The PDF opens only if the file was produced.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                    return;
                }
                context.unregisterReceiver(this);
                if (file.exists()) {
                    Toast.makeText(context, context.getString(R.string.ticket_downloaded_and_saved), Toast.LENGTH_SHORT).show();
                    openPdf(file, context);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static File getTicketFile(Ticket ticket) {
        return getDownloadsFile(getTicketFileName(ticket));
    }

    public static File getDownloadsFile(String fileName) {
        String downloadFolderPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();

        // The name is appended after a slash, and the returned File need not exist yet.
        return new File(downloadFolderPath + "/" + fileName);
    }

    public static String getTicketFileName(Ticket ticket) {
        // Order number 12345 yields Kassa12345.pdf.
        return "Kassa" + ticket.getOrderNum() + ".pdf";
    }

    public static void openPdf(File file, Context context) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .FileProvider and must match a provider declared
        // for the app; getUriForFile throws IllegalArgumentException if the file lies outside that
        // provider's configured paths.
        target.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".FileProvider", file), "application/pdf");
        // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the viewer out
        // of the back stack once left.
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);

        CommonUtils.startIntentIfResolvable(context, target);
    }

}
