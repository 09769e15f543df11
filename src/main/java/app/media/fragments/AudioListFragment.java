/*
 * Lists the audio files in the RestoredAudios folder under public Downloads, plays one at a time,
 * and lets the user share or delete a file. Each resume calls loadAudioFiles, which rebuilds
 * audioList through scanAudioFiles and builds a new adapter whose callbacks lead to playAudio,
 * stopPlayback, showDeleteDialog and shareAudio. Playback runs on the static currentPlayer, so
 * starting a row first releases whatever played before, and onPause stops it and clears that row's
 * flag. A delete runs from the dialog through confirmDelete, which sets pendingDelete, to
 * deleteAudio; on Android 11 and later, onActivityResult finishes it and reloads the list.
 */
package app.media.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import listeners.AudioActionListener;

import com.ads.sapp.admob.AppOpenManager;
import com.valriria.file.video.photo.recovery.R;

import adapters.AudioHistoryAdapter;

import models.AudioFile;

import utils.ActivityUtils;

import java.io.File;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends Fragment {
    View rootView;
    RecyclerView recyclerView;
    RelativeLayout noFileLayout;
    /**
     * Replaced by a new list on every loadAudioFiles call; the adapter is built on that same list,
     * so row indexes from the adapter index into it.
     */
    ArrayList<AudioFile> audioList = new ArrayList<>();
    AudioHistoryAdapter audioAdapter;
    int currentIndex = 0;
    MediaPlayer player;
    /**
     * Static, so one player is shared by every instance of this fragment and each new playback
     * replaces it.
     */
    public static MediaPlayer currentPlayer;
    /**
     * Set by confirmDelete just before a delete and cleared once the delete is reported, so
     * onActivityResult only reacts to a delete this fragment started.
     */
    Boolean pendingDelete = false;

    private void deleteAudio(AudioFile audioFile) {
        // Delete this File
        try {
            File file = new File(audioFile.path);
            // Looks up the MediaStore row for the file's path; that id is appended to the external
            // audio content URI to name the item to delete.
            long id = queryMediaId(file.getAbsolutePath(), requireActivity());
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), id);
            List<Uri> uriList = new ArrayList<>();
            uriList.add(deleteUri);
            // From Android 11 the delete goes through a system confirmation request, whose result
            // the fragment's own call routes back to its onActivityResult (code 3012).
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(requireContext().getContentResolver(), uriList);
                try {
                    startIntentSenderForResult(pendingIntent.getIntentSender()
                            , 3012
                            , null
                            , 0
                            , 0
                            , Intent.FLAG_ACTIVITY_CLEAR_TOP
                            , null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                // Below Android 11 the file is deleted directly, with no confirmation step; success
                // is shown only when the file is gone.
                boolean deleted = new File(audioFile.path).delete();
                // No result callback comes on this path, so the flag is cleared and the list
                // reloaded here.
                pendingDelete = false;
                loadAudioFiles();
                if (deleted) {
                    Toast.makeText(requireActivity(), "Delete success", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a byte count with 1000-based units and one decimal. For 1536 no division happens and
     * 1.536 prints as "1.5 kB"; for 2,500,000 the loop divides once to 2500 and moves to M, giving
     * "2.5 MB".
     */
    public static String formatSize(long size) {
        if (-1000 < size && size < 1000) {
            return size + " B";
        }
        // The iterator starts on k, and each division by 1000 steps to the next prefix.
        CharacterIterator ci = new StringCharacterIterator("kMGTPE");
        // The bound is 999,950 rather than 1,000,000 so a value that would round up to 1000.0
        // moves to the next unit: 999,950 becomes 999 and prints "1.0 MB".
        while (size <= -999_950 || size >= 999_950) {
            size /= 1000;
            ci.next();
        }
        return String.format("%.1f %cB", size / 1e3, ci.current());
    }

    private boolean isAudioFile(String name) {
        if (TextUtils.isEmpty(name))
            return false;

        // Only the upper-cased name is compared, so the suffixes in the string resources can match
        // only if they are upper-case.
        String upperName = name.toUpperCase();

        return upperName.endsWith(getString(R.string.mp3))
                || upperName.endsWith(getString(R.string.wav))
                || upperName.endsWith(getString(R.string.flac))
                || upperName.endsWith(getString(R.string.aac))
                || upperName.endsWith(getString(R.string.m4a));
    }

    /**
     * Run by the completion listener with the row the player was started for; clears that row's
     * playing flag and redraws it.
     */
    private void onPlaybackCompleted(int index, MediaPlayer mp) {
        audioList.get(index).playing = false;
        audioAdapter.notifyItemChanged(index);
    }

    private static void hideDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void confirmDelete(Dialog dialog, AudioFile audioFile, View view) {
        dialog.dismiss();
        // Set before the delete so the result of the Android 11 confirmation request is recognised
        // in onActivityResult.
        pendingDelete = true;
        deleteAudio(audioFile);
    }

    /**
     * Stops the player if it is playing and releases it, also when it is paused or completed.
     */
    private void stopPlayback() {
        if (currentPlayer != null) {
            if (currentPlayer.isPlaying()) {
                currentPlayer.stop();
            }
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    private void playAudio(int index) {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
            if (currentPlayer != null) {
                if (currentPlayer.isPlaying()) {
                    currentPlayer.stop();
                }
                currentPlayer.release();
                currentPlayer = null;
            }
            // prepare is synchronous, so the file is opened before start; the listener captures
            // the row index so the right row is reset when playback ends.
            currentPlayer = new MediaPlayer();
            currentPlayer.setDataSource(audioList.get(index).path);
            currentPlayer.prepare();
            currentPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(index, mp));
            currentPlayer.start();

        } catch (IllegalStateException | IOException e) {
            // On a setup or playback error the row's playing flag is cleared so the list doesn't
            // show it as playing.
            e.printStackTrace();
            audioList.get(index).playing = false;
            audioAdapter.notifyItemChanged(index);
        }
    }

    private void resetCurrentSelection() {
        // audioList is replaced on every reload and may have shrunk since currentIndex was set, so
        // the index is range-checked before use.
        if (audioList.size() > 0 && currentIndex < audioList.size()) {
            audioList.get(currentIndex).playing = false;
            audioAdapter.notifyItemChanged(currentIndex);
            stopPlayback();
        }
    }

    private void shareAudio(AudioFile audioFile) {
        AppOpenManager.getInstance().disableAppResumeWithActivity(requireActivity().getClass());
        // The authority is the package name plus ".fileprovider" and has to match a FileProvider
        // declared with that authority, or getUriForFile throws.
        String authority = getContext().getApplicationContext().getPackageName() + ".fileprovider";
        Uri uri = FileProvider.getUriForFile(requireContext(), authority, new File(audioFile.path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("audio/mp3");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "Share Audio"));
    }

    private void showDeleteDialog(AudioFile audioFile) {
        ActivityUtils.applyLocale(getContext());
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_delete);
        // Touching outside doesn't close it; both buttons dismiss it, and only Delete goes on to
        // confirmDelete.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView btCancel = dialog.findViewById(R.id.btn_cancel_delete);
        TextView btDel = dialog.findViewById(R.id.btn_delete);
        btCancel.setOnClickListener(v -> hideDialog(dialog, v));
        btDel.setOnClickListener(v -> confirmDelete(dialog, audioFile, v));
        dialog.show();
    }

    /**
     * Appends audio files from root/RestoredAudios to listAudio, creating the folder if it is
     * absent. A file whose duration cannot be read is skipped; any other exception ends the scan
     * and keeps the files added so far.
     */
    public void scanAudioFiles(List<AudioFile> listAudio, String root) {
        try {
            // The root from loadAudioFiles already ends in a separator; File joins it with the
            // child to give Downloads/RestoredAudios.
            File mediaFolder = new File(root, "/RestoredAudios");
            if (!mediaFolder.exists()) {
                mediaFolder.mkdirs();
            }

            File[] files = mediaFolder.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (isAudioFile(files[i].getAbsolutePath())) {
                    AudioFile audioFile = new AudioFile();
                    audioFile.path = files[i].getAbsolutePath();
                    File file = new File(audioFile.path);
                    audioFile.size = file.length();
                    // A file whose metadata cannot be read throws here, and only that file is
                    // skipped.
                    try {
                        audioFile.duration = getDuration(audioFile.path);
                    } catch (Exception e) {
                        continue;
                    }
                    audioFile.name = file.getName();
                    audioFile.sizeText = formatSize(file.length());
                    audioFile.lastModified = file.lastModified();
                    listAudio.add(audioFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the duration metadata in milliseconds and releases the retriever in finally whether or
     * not that succeeds. When a file has no duration entry, extractMetadata returns null and
     * parseLong throws, which scanAudioFiles takes as the signal to skip that file.
     */
    long getDuration(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return (int) Long.parseLong(time);
        } finally {
            retriever.release();
        }
    }

    /**
     * Finds the MediaStore id of the row whose _data column equals path. Rows are read in "_data
     * DESC" order and each overwrites mediaId, so with several matches the last one read wins;
     * with none, or a null cursor, the result is 0.
     */
    public long queryMediaId(String path, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        long mediaId = 0;
        String selection = "" + "_data" + "=?";
        String[] selectionArgs = new String[]{path};
        Cursor cursor = contentResolver.query(uri,
                new String[]{"_id"},
                selection,
                selectionArgs,
                "_data DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return mediaId;
    }

    public void loadAudioFiles() {
        // A fresh list is scanned each time, so the adapter below is rebuilt rather than updated
        // in place.
        audioList = new ArrayList<>();
        scanAudioFiles(audioList, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator);
        Log.e("data", "path: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator);
        Log.e("data", "listAudio: " + audioList.size());
        if (audioList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noFileLayout.setVisibility(View.GONE);
            audioAdapter = new AudioHistoryAdapter(getContext(), audioList, new AudioActionListener() {
                @Override
                public void onDeleteClick(AudioFile audioFile) {
                    super.onDeleteClick(audioFile);
                    showDeleteDialog(audioFile);
                }

                @Override
                public void onStopClick(int currentIndex) {
                    super.onStopClick(currentIndex);
                    stopPlayback();
                }

                @Override
                public void onPlayClick(int currentIndex) {
                    super.onPlayClick(currentIndex);
                    // The index is stored on the fragment, not just in the listener's parameter of
                    // the same name, so onPause can reset this row later.
                    AudioListFragment.this.currentIndex = currentIndex;
                    playAudio(currentIndex);
                }

                @Override
                public void onShareClick(AudioFile audioFile) {
                    super.onShareClick(audioFile);
                    shareAudio(audioFile);
                }
            });
            recyclerView.setAdapter(audioAdapter);
        }
    }

    public void bindViews() {
        recyclerView = rootView.findViewById(R.id.rvFAudio);
        noFileLayout = rootView.findViewById(R.id.rl_noFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the delete request code, when the user didn't cancel, and when
        // confirmDelete started the delete.
        if (requestCode == 3012 && resultCode != Activity.RESULT_CANCELED && pendingDelete) {
            pendingDelete = false;
            Toast.makeText(requireActivity(), "Delete success", Toast.LENGTH_LONG).show();
            loadAudioFiles();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_audio, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback and its row's timer, and clears the row's flag, whenever the fragment
        // leaves the foreground.
        resetCurrentSelection();
        if (audioAdapter != null && audioAdapter.playingTimer != null) {
            audioAdapter.playingTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume so files added or removed while away show up; any exception
            // falls back to the empty-state layout.
            loadAudioFiles();
        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        }
    }
}
