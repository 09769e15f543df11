/*
 * Shows the files in the RestoredVideos folder under public Downloads, newest first, and opens a
 * tapped one in the video viewer by its file path. loadVideos runs on each resume, takes the list
 * from scanVideos, and shows it either through a new adapter or as the empty-state layout.
 */
package app.media.fragments;

import listeners.ImageClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.viewVideo.ViewVideoScreenActivity;

import adapters.VideoListAdapter;

import utils.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VideoListFragment extends Fragment {
    private View rootView;
    private VideoListAdapter videoAdapter;
    List<Uri> videoUris = new ArrayList<>();
    private RelativeLayout noFileLayout;
    private RecyclerView recyclerView;

    private void loadVideos() {
        videoUris = scanVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator);
        Log.e("tag22", "video: " + videoUris.size());
        if (videoUris.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noFileLayout.setVisibility(View.GONE);
            // The cast holds because scanVideos always returns an ArrayList.
            videoAdapter = new VideoListAdapter(getContext(), (ArrayList<Uri>) videoUris, new ImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), ViewVideoScreenActivity.class);
                    // The viewer receives the file's absolute path, taken from the file URI.
                    intent.putExtra(EventLogger.EXTRA_VIDEO_PATH, videoUris.get(position).getPath());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(videoAdapter);
        }
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rvFVideo);
        noFileLayout = rootView.findViewById(R.id.rl_noFile);
    }

    /**
     * Creates the folder when it is absent, then takes every non-hidden, non-empty entry, with no
     * check of extension or type. Entries are grouped by last-modified time and the groups are
     * added from the newest time back, so for 100:[a], 300:[b], 200:[c] the result is [b, c, a].
     * An exception during the scan keeps whatever was grouped before it.
     */
    public ArrayList<Uri> scanVideos(String root) {
        HashMap<Long, List<Uri>> urisByTime = new HashMap<>();
        try {
            File mediaFolder = new File(root, "/RestoredVideos");
            if (!mediaFolder.exists()) {
                mediaFolder.mkdirs();
            }

            File[] files = mediaFolder.listFiles();
            Log.e("video", "getAllVideoByFolder: " + files.length);
            for (File file : files) {
                // Names starting with a dot are skipped as hidden files.
                if (file != null && file.getName().charAt(0) != '.') {
                    // Zero-length files are left out.
                    if (file.length() > 0) {
                        // Keyed by last-modified time; files sharing a time are kept together.
                        urisByTime.computeIfAbsent(file.lastModified(), k -> new ArrayList<>()).add(Uri.fromFile(file));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (urisByTime.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<Long> times = new ArrayList<>(urisByTime.keySet());
        Collections.sort(times);
        int index = times.size();
        ArrayList<Uri> paths = new ArrayList<>();
        // The pre-decrement walks the ascending list from its last index down to 0.
        while (--index >= 0) {
            paths.addAll(urisByTime.get(times.get(index)));
        }
        return paths;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception during loading shows the empty-state layout instead of the list.
        try {
            loadVideos();
        } catch (Exception e) {
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        }
    }
}
