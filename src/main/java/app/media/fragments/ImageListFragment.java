/*
 * Shows image files from the RestoredPhotos folder under public Downloads, newest first, and opens
 * a tapped one in the photo viewer. Each resume calls loadImages, which takes the list from
 * scanImages and shows it either through a new adapter or as the empty-state layout; a tap looks
 * the URI up by position in imageUris and passes its file path on.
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
import com.valriria.file.video.photo.recovery.ui.activity.viewPhoto.ViewPhotoScreenActivity;

import adapters.ImageListAdapter;

import utils.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ImageListFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private RelativeLayout noFileLayout;
    List<Uri> imageUris = new ArrayList<>();
    /**
     * Matched as case-sensitive plain suffixes of the path, so "a.JPEG" and "a.png" pass while
     * "a.Png" does not.
     */
    String[] imageExtensions = {"jpg", "jpeg", "JPG", "JPEG", "png"};
    private ImageListAdapter imageAdapter;

    private void loadImages() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        imageUris = scanImages(path);
        if (imageUris.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noFileLayout.setVisibility(View.GONE);
            // The cast holds because scanImages returns an ArrayList on every path.
            imageAdapter = new ImageListAdapter(getContext(), (ArrayList<Uri>) imageUris, new ImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), ViewPhotoScreenActivity.class);
                    // getPath of a file URI is the file's absolute path, which the viewer receives
                    // as an extra.
                    intent.putExtra(EventLogger.EXTRA_PHOTO_PATH, imageUris.get(position).getPath());
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(imageAdapter);
        }
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rvFImage);
        noFileLayout = rootView.findViewById(R.id.rl_noFile);
    }

    /**
     * A missing or empty folder yields an empty list; the folder is not created here. Groups are
     * added in descending time order, so for times 100:[a], 300:[b, c], 200:[d] the result is [b,
     * c, d, a]; files within a group keep the order listFiles gave.
     */
    private List<Uri> scanImages(String root) {
        // Keyed by last-modified time; files sharing a time are kept together under it.
        HashMap<Long, List<Uri>> urisByTime = new HashMap<>();
        File mediaFolder = new File(root, "/RestoredPhotos");
        if (mediaFolder.isDirectory()) {
            File[] files = mediaFolder.listFiles();
            if (files != null && files.length > 0) {
                Log.e("image", "img: " + files.length);
                for (File file : files) {
                    if (!file.isDirectory()) {
                        for (String ext : imageExtensions) {
                            if (file.getAbsolutePath().endsWith(ext)) {
                                urisByTime.computeIfAbsent(file.lastModified(), k -> new ArrayList<>()).add(Uri.fromFile(file));
                            }
                        }
                    }
                }
            }
        }
        if (urisByTime.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<Long> times = new ArrayList<>(urisByTime.keySet());
        Collections.sort(times);
        int index = times.size();
        List<Uri> imagePaths = new ArrayList<>();
        while (--index >= 0) {
            imagePaths.addAll(urisByTime.get(times.get(index)));
        }
        return imagePaths;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current; any exception falls back to the
        // empty-state layout.
        try {
            loadImages();
        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.VISIBLE);
        }
    }
}
