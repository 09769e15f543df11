/*
 * Processes a batch of photo files off the UI thread, copying each into the restore folder or, in
 * delete mode, truncating and deleting it, and asks the media scanner to rescan each touched path.
 * onPreExecute shows a non-cancelable dialog whose bar is driven by a timer, not by file progress.
 * doInBackground does the file work, and onPostExecute closes the dialog and reports to
 * ResultListener. The context must be an Activity, because onPreExecute casts it to one.
 */
package photo.restore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.valriria.file.video.photo.recovery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import model.Photo;
import utils.FileUtils;
import storage.MediaScanner;

/**
 * Restores each photo by copying it into the restore folder or, in delete mode, overwrites and
 * deletes it, then passes a result string to the listener. An empty string means the run finished,
 * and "Er1" means a copy stopped at a missing source or a failed copy.
 */
public class FileRestoreTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ResultListener listener;
    private final String tag = getClass().getName();
    private ArrayList<Photo> files;
    /**
     * Set to i + 1 as each file finishes. In delete mode skipped missing files leave gaps, so it
     * records the last index reached rather than a count of files.
     */
    int processedCount = 0;
    boolean deleteMode = false;
    AlertDialog dialog;
    int progress = 0; // progress of this bar
    ProgressBar progressBar;
    /**
     * Never read after creation in this class; the ticks alone drive the bar.
     */
    CountDownTimer progressTimer;

    public FileRestoreTask(Context context, ArrayList<Photo> files, boolean deleteMode, ResultListener listener) {

        this.deleteMode = deleteMode;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    /**
     * deleteMode keeps its default of false, so a task built here copies.
     */
    public FileRestoreTask(Context context, ArrayList<Photo> files, ResultListener listener) {

        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    /**
     * Called on the UI thread from onPostExecute, with "" for a finished run or "Er1". Delete mode
     * always reports "".
     */
    public interface ResultListener {
        void onResult(String result);
    }

    private void startProgressTimer() {

        // Ticks every 20 ms for up to 10 s, but the bar stops at 100 after 100 ticks, so it fills
        // in about 2 s whatever the number of files.
        progressTimer = new CountDownTimer(10000, 20) {

            public void onTick(long millisUntilFinished) {

                if (progress < 100) {

                    progress++;
                    progressBar.setProgress(progress);
                }
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * The progress bar lookup comes after show(), because the dialog's view hierarchy is set up
     * when it is first shown, and the timer needs that bar.
     */
    void showProgressDialog(Context context){

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_progress_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        progressBar = dialog.findViewById(R.id.progressing);
        startProgressTimer();
    }

    /**
     * Copies the whole source through transferTo, starting at offset 0. An existing destination
     * file is truncated when FileOutputStream opens it.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {

        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();

            long size = source.size();
            source.transferTo(0, size, destination);
        } finally {
            // Both channels are closed also when opening or the transfer throws.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    public String doInBackground(String... params) {

        try {

            // The one-second pause comes before either mode, so even an empty list takes about a
            // second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(deleteMode) {

            for (int i = 0; i < files.size(); i++) {

                File sourceFile = new File(files.get(i).getPath());

                // A missing file is skipped without error and publishes no progress.
                if (sourceFile.exists()) {

                    // Zero out file
                    for (int pass = 0; pass <= 1; pass++) {

                        // Each pass reopens the file with append false, truncating it and writing
                        // the single character, so the file ends one byte long. A failure in
                        // either pass is ignored and deletion still follows.
                        try {
                            FileOutputStream outPutStream = new FileOutputStream(sourceFile, false);
                            String message = "0"; // trash
                            outPutStream.write(message.getBytes());
                            outPutStream.flush();
                            outPutStream.close();
                        } catch (Exception e) {
                        }

                    }


                    // The result of delete is not checked. The scan broadcast and MediaScanner are
                    // sent for the path either way.
                    sourceFile.delete();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(sourceFile);
                    intent.setData(contentUri);
                    context.sendBroadcast(intent);

                    new MediaScanner(context, sourceFile);


                    // processedCount is assigned and published in one expression.
                    publishProgress(processedCount = i + 1);

                }

            }


        } else {


            // The first missing source or failed copy returns "Er1" at once, and files already
            // copied stay in place.
            for (int i = 0; i < files.size(); i++) {

                File sourceFile = new File(files.get(i).getPath());
                File destFolder = new File(FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_photo)));


                // The name comes only from the last path segment, so same-named sources from
                // different folders map to one destination and the later copy replaces the
                // earlier.
                String destFilePath = FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_photo)) + File.separator + getRestoredFileName(files.get(i).getPath());
                File destFile = new File(destFilePath);


                if (!sourceFile.exists()) {

                    return "Er1";
                }

                try {

                    // Creating the folder only when the target is absent is enough, since an
                    // existing target means its folder exists.
                    if (!destFile.exists()) {

                        destFolder.mkdirs();
                    }

                    copyFile(sourceFile, destFile);

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(destFile);
                    intent.setData(contentUri);
                    context.sendBroadcast(intent);

                    new MediaScanner(context, destFile);


                    publishProgress(processedCount = i + 1);

                } catch (IOException e) {
                    e.printStackTrace();
                    return "Er1";
                }

                try {
                    // Runs after every copied file, so n files take at least 1 + 2n seconds.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        // Delete mode always ends here, as does copy mode once every file is copied; onPostExecute
        // turns null into "".
        return null;
    }

    /**
     * Example: "/sdcard/DCIM/IMG_01" gives "IMG_01.jpg", while "/sdcard/a.png" stays "a.png". The
     * check is case-sensitive, so "B.JPG" becomes "B.JPG.jpg". A path without "/" is used whole,
     * since lastIndexOf returns -1.
     */
    public String getRestoredFileName(String fullFilePath) {

        String defaultExtension = ".jpg";

        int startIndex = fullFilePath.lastIndexOf("/") + 1;
        String fileName = fullFilePath.substring(startIndex);

        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".gif") && !fileName.endsWith(".png") && !fileName.endsWith(".svg")) {

            fileName = fileName + defaultExtension;
            return fileName;
        }

        return fileName;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // Any exception from dismissing is swallowed, so the listener is still called.
        try {

            // Close the dialog
            if (dialog != null) {

                if(dialog.isShowing()) {

                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {}

        if (listener != null) listener.onResult(result == null ? "" : result);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Show the dialog
        if(!((Activity) context).isFinishing())
        {
            showProgressDialog(context);
        }

    }



}
