package com.valriria.file.video.photo.recovery.ui.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.SettingScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AlbumAudioScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.photo.AlbumPhotoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.AlbumVideoScreenActivity;

import app.binding.ActivityHomeBinding;
import app.media.fragments.AudioListFragment;
import app.media.fragments.ImageListFragment;
import app.media.fragments.VideoListFragment;

import base.BaseBindingActivity;

import java.util.ArrayList;

import model.Album;
import model.AudioFolder;
import model.VideoAlbum;

/**
 * Home screen: the Photo, Video and Audio panels open their scan screens, and the History panel
 * lists the restored files. The bottom tabs switch the flipper's panel.
 */
public class HomeScreenActivity extends BaseBindingActivity<ActivityHomeBinding> {

    /**
     * The scan screens' own album lists, so the "value" index they pass points into these. Those
     * lists are only cleared and refilled, never replaced, so these stay the same objects.
     */
    public static ArrayList<Album> photoAlbums = AlbumPhotoScreenActivity.albumFolders;
    public static ArrayList<VideoAlbum> videoAlbums = AlbumVideoScreenActivity.albums;
    public static ArrayList<AudioFolder> audioAlbums = AlbumAudioScreenActivity.folderList;

    /**
     * Method to inflate the binding layout.
     *
     * @return the inflated binding for ActivityHomeBinding.
     */
    @Override
    public ActivityHomeBinding createBinding() {
        return ActivityHomeBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the banner and the history pages, and opens on the Photo panel.
     */
    @Override
    public void initView() {
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
            binding.rlBanner.setVisibility(View.VISIBLE);
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
        binding.viewPager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));
        showPanel(0);
        showHistoryPage(0);
    }

    /**
     * Sets up the tab, scan, rescan, setting and history buttons. The rescan button opens the shown
     * panel's scan screen.
     */
    @Override
    public void initListener() {
        binding.btnPhoto.setOnClickListener(view -> showPanel(0));
        binding.btnVideo.setOnClickListener(view -> showPanel(1));
        binding.btnAudio.setOnClickListener(view -> showPanel(2));
        binding.btnHistory.setOnClickListener(view -> showPanel(3));

        binding.btnScanPhoto.setOnClickListener(view -> startActivity(new Intent(this, AlbumPhotoScreenActivity.class)));
        binding.btnScanVideo.setOnClickListener(view -> startActivity(new Intent(this, AlbumVideoScreenActivity.class)));
        binding.btnScanAudio.setOnClickListener(view -> startActivity(new Intent(this, AlbumAudioScreenActivity.class)));
        binding.btnSetting.setOnClickListener(view -> startActivity(new Intent(this, SettingScreenActivity.class)));
        binding.btnReScan.setOnClickListener(view -> {
            int panel = binding.customViewFlipper.getDisplayedChild();
            startActivity(new Intent(this, panel == 0 ? AlbumPhotoScreenActivity.class
                    : panel == 1 ? AlbumVideoScreenActivity.class : AlbumAudioScreenActivity.class));
        });

        binding.btnHisPhoto.setOnClickListener(view -> showHistoryPage(0));
        binding.btnHisVideo.setOnClickListener(view -> showHistoryPage(1));
        binding.btnHisAudio.setOnClickListener(view -> showHistoryPage(2));
    }

    /**
     * Shows the flipper's panel at index (0 photo, 1 video, 2 audio, 3 history) and marks its tab
     * with the dot. The history panel has no rescan button.
     */
    private void showPanel(int index) {
        binding.customViewFlipper.setDisplayedChild(index);
        binding.imgDotPhoto.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.imgDotVideo.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.imgDotAudio.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.imgDotHistory.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);
        binding.btnReScan.setVisibility(index == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the history page at index (0 photos, 1 videos, 2 audio) and marks its button as
     * selected.
     */
    private void showHistoryPage(int index) {
        binding.viewPager.setCurrentItem(index);
        binding.btnHisPhoto.setSelected(index == 0);
        binding.btnHisVideo.setSelected(index == 1);
        binding.btnHisAudio.setSelected(index == 2);
    }

    /**
     * The three history lists. Only the shown page is resumed, and each list reloads its folder
     * when resumed.
     */
    static class HistoryPagerAdapter extends FragmentPagerAdapter {

        HistoryPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return new VideoListFragment();
                case 2:
                    return new AudioListFragment();
                default:
                    return new ImageListFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
