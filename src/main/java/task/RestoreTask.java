package task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.valriria.file.video.photo.recovery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import model.VideoItem;
import storage.MediaScanner;
import utils.FileUtils;

/**
 * Restores videos by copying each one into the video restore folder under a progress dialog,
 * then passes a result string to the listener: "" when the run finished, or "Er1" when a copy
 * stopped at a missing source or a failed copy (the files copied before it stay in place).
 */
public class RestoreTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ArrayList<VideoItem> videos;
    private ResultListener listener;
    private RestoreCallback callback;
    AlertDialog dialog;
    ProgressBar progressBar;

    public RestoreTask(Context context, ArrayList<VideoItem> videos, ResultListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    /** Restores the one video of a detail screen. */
    public RestoreTask(Context context, VideoItem video, RestoreCallback callback) {
        this.context = context;
        this.videos = new ArrayList<>();
        this.videos.add(video);
        this.callback = callback;
    }

    public interface ResultListener {
        void onResult(String msg);
    }

    public interface RestoreCallback {
        void onResult(String msg);
    }

    @Override
    public void onPreExecute() {
        if (!((Activity) context).isFinishing()) {
            dialog = new AlertDialog.Builder(context)
                    .setView(LayoutInflater.from(context).inflate(R.layout.dialog_progress_loading, null))
                    .create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
            // The bar exists once the dialog is shown; it counts the copied files.
            progressBar = dialog.findViewById(R.id.progressing);
            progressBar.setMax(videos.size());
        }
    }

    @Override
    public String doInBackground(String... params) {
        File destFolder = new File(FileUtils.getFolderPath(context, context.getString(R.string.restore_folder_path_video)));
        for (int i = 0; i < videos.size(); i++) {
            File sourceFile = new File(videos.get(i).getPath());
            if (!sourceFile.exists()) {
                return "Er1";
            }
            // Two sources with the same file name map to one destination; the later copy wins.
            File destFile = new File(destFolder, sourceFile.getName());
            try {
                destFolder.mkdirs();
                copyFile(sourceFile, destFile);
                new MediaScanner(context, destFile);
                publishProgress(i + 1);
            } catch (IOException e) {
                e.printStackTrace();
                return "Er1";
            }
        }
        return null;
    }

    /** Copies the whole source; an existing destFile is overwritten. */
    void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileChannel source = new FileInputStream(sourceFile).getChannel();
             FileChannel destination = new FileOutputStream(destFile).getChannel()) {
            source.transferTo(0, source.size(), destination);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }
    }

    @Override
    public void onPostExecute(String response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null result is sent as "", so the listener never receives null.
        String result = response == null ? "" : response;
        if (listener != null) listener.onResult(result);
        if (callback != null) callback.onResult(result);
    }
}
