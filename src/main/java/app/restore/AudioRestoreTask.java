/*
 * Runs in the background to either copy selected audio files into a restore folder or overwrite
 * and delete the originals, while a modal dialog shows a timer-driven progress bar. onPreExecute
 * shows the dialog and starts the timer on the UI thread. doInBackground does the file work and
 * sends a media scan broadcast for each file it touches. onPostExecute dismisses the dialog and
 * reports to the listener. The result is "Er1" when a copy fails and null otherwise, and the
 * listener receives null as an empty string.
 */
package app.restore;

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

import model.AudioItem;
import utils.FileUtils;
import storage.MediaScanner;

public class AudioRestoreTask extends AsyncTask<String, Integer, String> {

    private final String logTag = getClass().getName();
    /**
     * onResult gets an empty string on success and "Er1" on a failed copy; onPostExecute never
     * passes it null.
     */
    public interface OnResultListener {
        void onResult(String error);
    }
    private Context context;
    int copiedCount = 0;
    private ArrayList<AudioItem> files;
    private AudioRestoreTask.OnResultListener listener;
    AlertDialog progressDialog;
    ProgressBar progressBar;
    CountDownTimer progressTimer;
    /**
     * Chooses the branch in doInBackground; the three-argument constructor leaves it false, so
     * that form only copies.
     */
    boolean deleteOriginals = false;

    public AudioRestoreTask(Context context, ArrayList<AudioItem> files, OnResultListener listener) {
        this.fakeProgress = 0;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }
    public AudioRestoreTask(Context context, ArrayList<AudioItem> files,boolean deleteOriginals, OnResultListener listener) {
        this.fakeProgress = 0;
        this.deleteOriginals = deleteOriginals;
        this.context = context;
        this.files = files;
        this.listener = listener;
    }
    /**
     * Counts timer ticks from 0 to 100 for the bar; it is unrelated to how many files have been
     * handled.
     */
    int fakeProgress = 0;

    // Advances the progress bar for ten seconds.
    private void startFakeProgress() {
        // Ticks every 40 ms over 10 seconds, about 250 ticks, but stops incrementing at 100, so
        // the bar fills after roughly 4 seconds whatever the file work is doing. onFinish does
        // nothing, so the bar keeps its last value.
        this.progressTimer = new CountDownTimer(10000L, 40L) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (AudioRestoreTask.this.fakeProgress < 100) {
                    AudioRestoreTask.this.fakeProgress++;
                    AudioRestoreTask.this.progressBar.setProgress(AudioRestoreTask.this.fakeProgress);
                }
            }
        };
        this.progressTimer.start();
    }

    void showProgressDialog(Context context) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_progress_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);
        this.progressDialog = builder.create();
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // The bar is looked up after show, once the dialog's content exists; the timer started
        // below writes into it on every tick.
        this.progressBar = this.progressDialog.findViewById(R.id.progressing);

        startFakeProgress();
    }

    /**
     * The whole source size goes to transferTo in one call. The target is opened without append,
     * so an existing file at targetFile is truncated and replaced. Both channels are closed even
     * when opening the target or the transfer throws.
     */
    public void copyFile(File sourceFile, File targetFile) throws IOException {
        // The source is opened before the try, so if opening it fails there is nothing yet to
        // close.
        FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
        FileChannel targetChannel = null;
        try {
            targetChannel = new FileOutputStream(targetFile).getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);
        } finally {
            sourceChannel.close();
            if (targetChannel != null) {
                targetChannel.close();
            }
        }
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // Pauses one second before any file work; an interrupt only prints the trace and the
            // work goes on.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(deleteOriginals){
            for (int i = 0; i < this.files.size(); i++) {
                File originalFile = new File(this.files.get(i).getPath());
                if (originalFile.exists()) {
                    // Overwrite the file content twice before deleting it
                    int pass = 0;
                    // Each pass reopens the file without append, which truncates it and writes the
                    // single character 0, so after two passes the file holds one byte. Write
                    // errors are swallowed, and deletion still follows.
                    while (pass < 2) {
                        try {
                            FileOutputStream fos = new FileOutputStream(originalFile, false);
                            fos.write("0".getBytes());
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                        }
                        pass++;
                    }
                    // Delete the file
                    originalFile.delete();
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(Uri.fromFile(originalFile));
                    AudioRestoreTask.this.context.sendBroadcast(mediaScanIntent);
                    new MediaScanner(context, originalFile);
                    // Set from the index rather than a running total, and only for files that
                    // exist: with three files where the second is missing, it goes 1 and then 3.
                    copiedCount = i + 1;
                    publishProgress(new Integer[]{copiedCount});
                }
            }
        }else{
            // On the copy path, a missing source or a failed copy returns "Er1" at once, and files
            // copied before it stay.
            for (int i = 0; i < this.files.size(); i++) {
                File f = new File(this.files.get(i).getPath());
                // The folder path is resolved again for each file, and the target name is that
                // path plus the result of buildMp3Name for the source.
                File restoreFolder = new File(FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_audio)));
                StringBuilder sb = new StringBuilder();
                sb.append(FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_audio)));
                sb.append(File.separator);
                if (!f.exists()) {
                    return "Er1";
                }
                sb.append(buildMp3Name(this.files.get(i).getPath()));
                File newFile = new File(sb.toString());
                try {
                    // The folder is created only when the target file is missing, and copyFile
                    // replaces any existing target. Two sources with the same file name map to the
                    // same target, so the later copy overwrites the earlier one.
                    if (!newFile.exists()) {
                        restoreFolder.mkdirs();
                    }
                    copyFile(f, newFile);
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(Uri.fromFile(newFile));
                    AudioRestoreTask.this.context.sendBroadcast(mediaScanIntent);
                    new MediaScanner(context, newFile);
                    this.copiedCount = i + 1;
                    // publishProgress reaches onProgressUpdate, which only calls super, so these
                    // counts do not move the bar.
                    publishProgress(new Integer[]{AudioRestoreTask.this.copiedCount});
                } catch (IOException e) {
                    e.printStackTrace();
                    return "Er1";
                }
                try {
                    // A two-second pause follows each copied file, so five files take at least
                    // eleven seconds when the initial one-second pause is included.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Takes the text after the last slash and appends .mp3 unless the name already ends in .3gp,
     * .mp3, .mkv or .flv, checked case-sensitively. For example "/a/rec.amr" gives "rec.amr.mp3",
     * "/a/song.mp3" stays "song.mp3", and "/a/Song.MP3" gives "Song.MP3.mp3". A path with no slash
     * is used whole.
     */
    public String buildMp3Name(String path) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        if (!fileName.endsWith(".3gp") && !fileName.endsWith(".mp3") && !fileName.endsWith(".mkv") && !fileName.endsWith(".flv")) {
            return fileName + ".mp3";
        }
        return fileName;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismiss errors are ignored so that the listener below is still called.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception ignored) {
        }
        if (this.listener != null) {
            this.listener.onResult(result == null ? "" : result);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // context must be an Activity or this cast throws; when the activity is finishing, no
        // dialog or timer is started and progressBar stays null.
        if (!((Activity) this.context).isFinishing()) {
            showProgressDialog(this.context);
        }
    }
}
