/*
 * Shows one album from HomeScreenActivity.photoAlbums, chosen by the "value" extra, as a list that
 * the user can filter by file size and then delete from or restore. onResume refills the photos
 * list from a clone of the album and builds a new adapter over it. filterPhotos later rewrites
 * that same list in place and notifies the adapter. Deleting on Android 10 and below runs
 * FileRestoreTask directly. On Android 11 and up it sends a system delete request (code 1111), and
 * onActivityResult continues into deleteFromMediaStore. Restoring runs FileRestoreTask with a
 * ResultCallback, which may show an interstitial before RestoreResultScreenActivity opens.
 */
package com.valriria.file.video.photo.recovery.ui.activity.photo;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sapp.admob.AdmobManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.RestoreResultScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.viewPhoto.ViewPhotoScreenActivity;

import app.gallery.adapter.PhotoAdapter;
import base.BaseBindingActivity;

import app.binding.PhotosBinding;

import interstitial.InterstitialAdManager;
import model.Photo;
import photo.restore.FileRestoreTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class PhotosScreenActivity extends BaseBindingActivity<PhotosBinding> {

    /**
     * Replaced on every onResume and again in deleteFromMediaStore. ResultCallback reaches into it
     * to clear the selection after a restore.
     */
    PhotoAdapter photoAdapter;
    AppCompatImageView backButton;
    TextView mediumButton, largeButton, iconsButton, dateText, allButton;
    LinearLayout restoreButton;
    /**
     * Static, so it holds the view from the most recent initViews. The view helpers here only ever
     * hide it.
     */
    public static LinearLayout photoListLayout;
    AppCompatImageView deleteButton;
    AlertDialog deleteDialog;
    TextView confirmDeleteText, cancelDeleteText;
    /**
     * Rows currently shown: the whole album, or the subset picked by the last size filter.
     */
    ArrayList<Photo> photos = new ArrayList<>();

    /**
     * Index into HomeScreenActivity.photoAlbums. Deletes and filters use it to reach the album
     * this screen was opened for.
     */
    int folderPosition;

    RecyclerView folderGrid;
    RelativeLayout noFileLayout;
    TextView noFileText;

    /**
     * Holds the latest restore or delete task. Each new action replaces it.
     */
    FileRestoreTask fileTask;
    /**
     * Path of the last photo in the system delete request. onActivityResult passes it to
     * deleteFromMediaStore.
     */
    String currentPath = "";
    /**
     * File for currentPath, used only to get the absolute path for the MediaStore id lookup.
     */
    File currentFile;
    /**
     * Selection captured when the Android 11+ delete request is built. deleteFromMediaStore later
     * removes these photos from the list and the album.
     */
    ArrayList<Photo> selectedPhotos;
    int selectedIndex = 0;
    /**
     * Content URIs for one pending system delete request. It is cleared before each new request so
     * earlier URIs are not sent again.
     */
    ArrayList<Uri> pendingUris = new ArrayList<>();

    // Asks the user to confirm deletion of the given media items (Android 11+)
    private void requestDeletePermission(ArrayList<Uri> uris) {
        // createDeleteRequest exists only from API 30, so below that this method starts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uris);
            try {
                // Request code 1111 is what onActivityResult matches to carry on with the
                // deletion.
                startIntentSenderForResult(pi.getIntentSender(), 1111, null, 0, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupAdapter() {
        // The extra defaults to 0, so a missing extra opens the first album.
        folderPosition = getIntent().getIntExtra("value", 0);
        // A null album list or an out-of-range index leaves photos empty, and the adapter starts
        // with no rows. Otherwise a shallow clone of the album's list is added, so removing from
        // photos alone does not change the album.
        if (HomeScreenActivity.photoAlbums != null) {
            if (HomeScreenActivity.photoAlbums.size() > folderPosition)
                photos.addAll((ArrayList<Photo>) HomeScreenActivity.photoAlbums.get(folderPosition).getPhotos().clone());
        }

        // folderGrid must already be looked up by initViews, or this line fails.
        photoAdapter = new PhotoAdapter(this, photos);
        folderGrid.setAdapter(photoAdapter);
    }

    /**
     * Hides the header layout and empty view and shows the grid. It is the counterpart of
     * showEmptyView.
     */
    private void showPhotosList() {
        photoListLayout.setVisibility(View.GONE);
        photoListLayout.setVisibility(View.GONE);
        noFileLayout.setVisibility(View.GONE);
        folderGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the grid for the "no image found" message. Callers use it whenever the row count
     * reaches zero.
     */
    private void showEmptyView() {
        photoListLayout.setVisibility(View.GONE);
        folderGrid.setVisibility(View.GONE);
        noFileLayout.setVisibility(View.VISIBLE);
        noFileText.setText(R.string.no_image_found);
    }

    public void deletePhotos() {
        // An empty selection starts neither the task nor the system prompt.
        if (photoAdapter.getSelectedPhotos().size() == 0) {
            return;
        }

        try {
            // Up to Android 10 the selected photos go to FileRestoreTask with an extra true
            // argument that restorePhotos does not pass. The listener then prunes the list once
            // the task reports back.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                fileTask = new FileRestoreTask(this, photoAdapter.getSelectedPhotos(), true, new FileRestoreTask.ResultListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResult(String result) {
                        // An explicit iterator lets selected photos be removed while walking the
                        // list. Each one is also removed from the album, so a later filter or
                        // resume does not bring it back.
                        for (Iterator<Photo> iter = photos.iterator(); iter.hasNext(); ) {
                            Photo aPhoto = iter.next();
                            if (aPhoto.isSelected()) {
                                iter.remove();
                                HomeScreenActivity.photoAlbums.get(folderPosition).getPhotos().remove(aPhoto);
                                new File(aPhoto.getPath()).exists();
                            }
                        }

                        // With no rows left, the empty view replaces the grid. Otherwise the
                        // selection is cleared and the grid redrawn.
                        if (getPhotoCount() == 0) {
                            showEmptyView();
                        } else {
                            photoAdapter.clearSelection();
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
                fileTask.execute();
            } else {
                // From Android 11 on, each selected photo's MediaStore id is looked up, and one
                // system delete prompt is launched for all their content URIs. currentPath ends as
                // the last photo's path.
                selectedPhotos = photoAdapter.getSelectedPhotos();
                pendingUris.clear();
                for (Photo aPhoto : selectedPhotos) {
                    currentPath = aPhoto.getPath();
                    currentFile = new File(currentPath);
                    long mediaIdForPath = ViewPhotoScreenActivity.getMediaIdForPath(currentFile.getAbsolutePath(), this);
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external");
                    Uri photoUri = ContentUris.withAppendedId(contentUri, mediaIdForPath);
                    pendingUris.add(photoUri);
                }
                // The prompt answers later through onActivityResult. The list is unchanged at this
                // point, so the refresh below redraws the same rows with the selection cleared.
                requestDeletePermission(pendingUris);
                if (getPhotoCount() == 0) {
                    showEmptyView();
                } else {
                    photoAdapter.clearSelection();
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any exception in either branch, such as from the id lookup or from building the
            // task, ends in this short toast.
            Toast.makeText(this, "No delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the MediaStore row whose _data column equals the path. If a row exists, it deletes
     * that row. If none exists, it drops the selected photos from the list and the album and
     * rebuilds the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void deleteFromMediaStore(String path) {
        String[] projection = {"_id"};
        String[] selectionArgs = {path};
        // The selection matches the _data column exactly, so the path must equal the absolute path
        // stored in MediaStore.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", selectionArgs, null);
        // A matching row means the file is still indexed, so that row is deleted through its id
        // URI.
        if (cursor.moveToFirst()) {
            try {
                getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
            } catch (Exception e) {
                // On Android 10 and up, a RecoverableSecurityException carries a system prompt for
                // granting access, launched here with code 1003. Any other exception is rethrown
                // unchecked with the original as its cause.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (e instanceof RecoverableSecurityException) {
                        IntentSender intentSender = ((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender();
                        try {
                            startIntentSenderForResult(intentSender, 1003, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                } else {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        } else {
            try {
                for (Photo aPhoto : selectedPhotos) {
                    photos.remove(aPhoto);
                    HomeScreenActivity.photoAlbums.get(folderPosition).getPhotos().remove(aPhoto);
                }
                // A fresh adapter over the pruned list is set on the grid, replacing the one
                // onResume built.
                photoAdapter = new PhotoAdapter(this, photos);
                photoAdapter.notifyDataSetChanged();
                folderGrid.setAdapter(photoAdapter);
                Toast.makeText(this, getString(R.string.delete_successfully), Toast.LENGTH_LONG).show();
                if (getPhotoCount() == 0) {
                    showEmptyView();
                } else {
                    photoAdapter.clearSelection();
                    photoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
    }

    @Override
    public PhotosBinding createBinding() {
        return PhotosBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onPostInit() {
    }

    /**
     * Counts the rows currently shown. After a size filter this can be fewer than the album holds.
     */
    public int getPhotoCount() {
        return photos.size();
    }

    /**
     * Starts loading a shared interstitial into ConstantIdAds.mInterAll only when the slot is
     * empty, the device is online, at least one ad id exists and the remote flag allows it.
     * AdClosedCallback empties the slot before calling this, so a fresh ad gets loaded.
     */
    final void showInterstitialAd() {
        if (ConstantIdAds.mInterAll == null) {
            if (IsNetWork.haveNetworkConnection(this)) {
                if (ConstantIdAds.listIDAdsInterAll.size() != 0) {
                    if (ConstantRemote.show_inter_all) {
                        ConstantIdAds.mInterAll = InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterAll);
                    }
                }
            }
        }
    }

    /**
     * Wires the four size tabs, back, delete and restore. The fields it uses are set by initViews,
     * which calls it last.
     */
    public void setupClickListeners() {
        allButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Each tab filters first with its own code, highlights itself, resets the other
                // three, then picks list or empty view from the count the filter left.
                filterPhotos(1);
                allButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.text_black)));
                allButton.setBackgroundResource(R.drawable.bg_lts_btn);
                iconsButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                iconsButton.setBackgroundResource(R.color.bg_buttons);
                largeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                largeButton.setBackgroundResource(R.color.bg_buttons);
                mediumButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                mediumButton.setBackgroundResource(R.color.bg_buttons);
                if (photoAdapter.getItemCount() <= 0) {
                    showEmptyView();
                } else {
                    showPhotosList();
                }
            }
        });
        iconsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                filterPhotos(2);
                iconsButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.text_black)));
                iconsButton.setBackgroundResource(R.drawable.bg_lts_btn);
                allButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                allButton.setBackgroundResource(R.color.bg_buttons);
                mediumButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                mediumButton.setBackgroundResource(R.color.bg_buttons);
                largeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                largeButton.setBackgroundResource(R.color.bg_buttons);
                if (photoAdapter.getItemCount() <= 0) {
                    showEmptyView();
                } else {
                    showPhotosList();
                }
            }
        });
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                filterPhotos(3);
                mediumButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.text_black)));
                mediumButton.setBackgroundResource(R.drawable.bg_lts_btn);
                iconsButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                iconsButton.setBackgroundResource(R.color.bg_buttons);
                allButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                allButton.setBackgroundResource(R.color.bg_buttons);
                largeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                largeButton.setBackgroundResource(R.color.bg_buttons);
                if (photoAdapter.getItemCount() <= 0) {
                    showEmptyView();
                } else {
                    showPhotosList();
                }
            }
        });
        largeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                filterPhotos(4);
                largeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.text_black)));
                largeButton.setBackgroundResource(R.drawable.bg_lts_btn);
                iconsButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                iconsButton.setBackgroundResource(R.color.bg_buttons);
                allButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                allButton.setBackgroundResource(R.color.bg_buttons);
                mediumButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color_txt)));
                mediumButton.setBackgroundResource(R.color.bg_buttons);
                if (photoAdapter.getItemCount() <= 0) {
                    showEmptyView();
                } else {
                    showPhotosList();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through onBackPressed, which also calls finish.
                onBackPressed();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            // Dismisses the confirmation dialog without deleting anything.
            private void cancelDelete(View view) {
                deleteDialog.dismiss();
            }

            private void confirmDelete(View view) {
                // The dialog is dismissed before deletePhotos, which on Android 11+ opens the
                // system prompt.
                deleteDialog.dismiss();
                deletePhotos();
            }

            @Override
            public void onClick(View view) {
                // A new dialog is inflated on each tap and kept in deleteDialog so that both
                // button handlers can dismiss it.
                View dialogView = LayoutInflater.from(PhotosScreenActivity.this).inflate(R.layout.dialog_delete, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotosScreenActivity.this);
                confirmDeleteText = dialogView.findViewById(R.id.btn_delete);
                cancelDeleteText = dialogView.findViewById(R.id.btn_cancel_delete);
                builder.setView(dialogView);
                deleteDialog = builder.create();
                // A transparent window lets the layout's own background show.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // With cancel disabled, only the two buttons can close the dialog.
                deleteDialog.setCancelable(false);
                deleteDialog.show();
                confirmDeleteText.setOnClickListener(confirmView -> confirmDelete(confirmView));
                cancelDeleteText.setOnClickListener(cancelView -> cancelDelete(cancelView));
            }
        });
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection ends the tap without starting a restore task.
                ArrayList<Photo> selectedPhotos = photoAdapter.getSelectedPhotos();
                if (selectedPhotos.size() == 0) {
                    return;
                }
                restorePhotos(selectedPhotos);
            }
        });
    }

    /**
     * Only the size of the list reaches the result screen, under "value", with "type" fixed at 0.
     */
    public void openRestoreResult(ArrayList restoredPhotos) {
        Intent intent = new Intent(getApplicationContext(), RestoreResultScreenActivity.class);
        intent.putExtra("value", restoredPhotos.size());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as confirmation. The last path sent
        // stands for the whole request, and results for request 1003 are not handled here.
        if (requestCode == 1111 && resultCode != RESULT_CANCELED) {
            deleteFromMediaStore(currentPath);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home arrow acts like back, and the super call still runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps setupAdapter from adding the album a second time each time the
        // screen returns. Any active size filter falls back to the whole album.
        photos.clear();
        setupAdapter();
    }

    @Override
    public void initViews() {
        // Ad loading runs before any view lookup. The banner shows only with network, at least one
        // banner id and the remote banner flag, and every other case hides its container.
        showInterstitialAd();
        if (IsNetWork.haveNetworkConnection(this)) {
            if (ConstantIdAds.listIDAdsBanner.size() != 0) {
                if (ConstantRemote.banner) {
                    AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
                    binding.rlBanner.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBanner.setVisibility(View.GONE);
                }
            } else {
                binding.rlBanner.setVisibility(View.GONE);
            }
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
        // These lookups must finish before setupClickListeners, which uses the fields, and before
        // setupAdapter, which needs folderGrid.
        backButton = findViewById(R.id.back);
        allButton = findViewById(R.id.btnAll);
        iconsButton = findViewById(R.id.btnIcons);
        mediumButton = findViewById(R.id.btnMedium);
        largeButton = findViewById(R.id.btnLarge);
        restoreButton = findViewById(R.id.btnRestore);
        photoListLayout = findViewById(R.id.ln1);
        folderGrid = findViewById(R.id.gv_folder);
        deleteButton = findViewById(R.id.imgDelete);
        dateText = findViewById(R.id.tvDate);
        folderGrid.setItemAnimator(new DefaultItemAnimator());
        noFileLayout = findViewById(R.id.rl_noFile);
        noFileText = findViewById(R.id.txtNoFile);
        setupClickListeners();
    }

    public void restorePhotos(ArrayList<Photo> photosToRestore) {
        // The selection is read from the adapter again. The photosToRestore argument only reaches
        // the callback, which uses it for its size.
        fileTask = new FileRestoreTask(this, photoAdapter.getSelectedPhotos(), new ResultCallback(this, photosToRestore));
        fileTask.execute();
    }

    // Filters the album by file size: 1 = all, 2 = icons, 3 = medium, 4 = large
    @SuppressLint("NotifyDataSetChanged")
    public void filterPhotos(int sizeFilter) {
        // Each filter starts from a fresh clone of the album, so switching tabs never narrows a
        // list that was already filtered.
        ArrayList<Photo> albumPhotos = (ArrayList<Photo>) HomeScreenActivity.photoAlbums.get(folderPosition).getPhotos().clone();
        photos.clear();
        // Any code other than 1 to 4 leaves the list empty.
        if (sizeFilter == 1) {
            photos.addAll(albumPhotos);
        } else if (sizeFilter == 2) {
            for (Photo photo : albumPhotos) {
                // Icons go up to 10000 bytes inclusive. For example, a 10000-byte photo is an icon
                // and a 10001-byte photo is medium.
                if (photo.getSize() <= 10000L) {
                    photos.add(photo);
                }
            }
        } else if (sizeFilter == 3) {
            for (Photo photo : albumPhotos) {
                long size = photo.getSize();
                // Medium covers more than 10000 and up to 2048000 bytes. A 2048000-byte photo
                // stays medium, while 2048001 bytes counts as large.
                if (size > 10000L && size <= 2048000L) {
                    photos.add(photo);
                }
            }
        } else if (sizeFilter == 4) {
            for (Photo photo : albumPhotos) {
                if (photo.getSize() > 2048000L) {
                    photos.add(photo);
                }
            }
        }
        // Every filter resets the selection and then scrolls the grid back to the top. The cast
        // needs the grid's layout manager to be a LinearLayoutManager or a subclass of it.
        photoAdapter.clearSelection();
        photoAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) folderGrid.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }
}
