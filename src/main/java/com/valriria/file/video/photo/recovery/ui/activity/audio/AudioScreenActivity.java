/*
 * Shows the audio files of one folder from HomeScreenActivity.audioAlbums, chosen by the "value"
 * extra, and lets the user restore or delete the selected ones. initView binds the views and then
 * calls setupUi, which copies the folder's list into audioItems and wires the back, delete and
 * restore buttons. Restoring runs AudioRestoreTask with AudioDeleteCallback. Deleting runs the
 * task directly on API 29 and lower, or sends a MediaStore delete request answered in
 * onActivityResult on API 30 and up. Deleted items leave both audioItems and the shared folder
 * list, and the empty-state view replaces the grid when nothing is left.
 */
package com.valriria.file.video.photo.recovery.ui.activity.audio;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.audio.AudioAdapter;
import app.binding.PhotosBinding;
import app.restore.AudioRestoreTask;

import com.ads.sapp.admob.AdmobManager;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ads.ConstantIdAds;
import com.valriria.file.video.photo.recovery.ads.ConstantRemote;
import com.valriria.file.video.photo.recovery.ads.IsNetWork;
import com.valriria.file.video.photo.recovery.ui.activity.RestoreResultScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.home.HomeScreenActivity;

import base.BaseBindingActivity;

import model.AudioFolder;
import model.AudioItem;

import interstitial.InterstitialAdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class AudioScreenActivity extends BaseBindingActivity<PhotosBinding> {
    /**
     * Static, so it is shared by every instance; initView sets it, and the deletion paths hide it
     * when the list empties.
     */
    public static LinearLayout optionsLayout;
    AudioAdapter adapter;
    AlertDialog dialog;
    /**
     * The task most recently started by deleteSelected or startRestore.
     */
    AudioRestoreTask restoreTask;
    ArrayList<Uri> uris = new ArrayList<>();
    ArrayList<AudioItem> audioItems = new ArrayList<>();
    /**
     * Set when the user confirms the delete dialog and cleared in onActivityResult, so one
     * confirmation removes the files only once.
     */
    Boolean pendingDelete = Boolean.FALSE;
    /**
     * Index of the folder in HomeScreenActivity.audioAlbums; the deletion code removes items from
     * that folder's list through it.
     */
    int position;
    TextView noFileHint;
    TextView deleteText;
    TextView cancelText;
    TextView titleText;
    TextView noFileText;
    /**
     * Items sent in the last MediaStore delete request, kept until onActivityResult removes them
     * from the lists.
     */
    ArrayList<AudioItem> deleteItems = new ArrayList<>();
    File currentFile;
    RecyclerView folderGrid;
    RelativeLayout noFileLayout;
    LinearLayout restoreButton;
    CardView topButtons;
    AppCompatImageView backButton;
    AppCompatImageView deleteButton;

    /**
     * The unit is dp, so the result scales with screen density; for
     * example, 10 dp at density 2.0 gives 20 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Fills the shared ConstantIdAds.mInterAll only when no ad is held yet, the network is up, ad
     * ids exist and the remote flag allows it; InterAdCloseCallback empties the slot and calls
     * this again to refill it.
     */
    final void loadInterstitial() {
        if (ConstantIdAds.mInterAll == null && IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsInterAll.size() != 0 && ConstantRemote.show_inter_all) {
            ConstantIdAds.mInterAll = InterstitialAdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterAll);
        }
    }

    // Asks the user to confirm the deletion through MediaStore (Android 11 and later).
    private void requestDelete(ArrayList<Uri> uris) {
        // Below API 30 nothing is sent, and deleteSelected takes the AudioRestoreTask path there
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // Request code 3012 is the one onActivityResult matches to finish the deletion.
                startIntentSenderForResult(MediaStore.createDeleteRequest(getContentResolver(), uris).getIntentSender(), 3012, null, 0, 0, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no item is selected. API 29 and lower delete through AudioRestoreTask,
     * while API 30 and up ask MediaStore for user consent to all selected files at once.
     */
    public void deleteSelected() {
        if (this.adapter.getSelectedItems().size() != 0) {
            try {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    this.restoreTask = new AudioRestoreTask(this, this.adapter.getSelectedItems(), true, new AudioRestoreTask.OnResultListener() {

                        @Override
                        @SuppressLint({"NotifyDataSetChanged"})
                        public void onResult(String message) {
                            // Items are picked by their selected flag, and removing through the
                            // iterator keeps the walk valid while the list shrinks.
                            Iterator<AudioItem> it = AudioScreenActivity.this.audioItems.iterator();
                            while (it.hasNext()) {
                                AudioItem audioitem = it.next();
                                if (audioitem.isSelected()) {
                                    it.remove();
                                    File file = new File(audioitem.getPath());
                                    // The same item also leaves the shared folder list, so the
                                    // home screen's folder matches what is shown here.
                                    HomeScreenActivity.audioAlbums.get(AudioScreenActivity.this.position).getAudioList().remove(audioitem);
                                    boolean exists = file.exists();
                                }
                            }
                            // With no file left, the grid and options give way to the empty-state
                            // view.
                            if (AudioScreenActivity.this.itemCount() == 0) {
                                AudioScreenActivity.optionsLayout.setVisibility(View.GONE);
                                AudioScreenActivity.this.folderGrid.setVisibility(View.GONE);
                                AudioScreenActivity.this.noFileLayout.setVisibility(View.VISIBLE);
                                AudioScreenActivity.this.noFileText.setText(R.string.no_audio_found);
                                AudioScreenActivity.this.noFileHint.setVisibility(View.VISIBLE);
                            } else {
                                AudioScreenActivity.this.adapter.clearSelection();
                                AudioScreenActivity.this.adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    this.restoreTask.execute(new String[0]);
                    return;
                }
                // All selected files go into one delete request. deleteItems keeps them for
                // onActivityResult, since the selection is cleared below.
                this.deleteItems = this.adapter.getSelectedItems();
                this.uris.clear();
                Iterator<AudioItem> it = this.deleteItems.iterator();
                while (it.hasNext()) {
                    AudioItem audioitem = it.next();
                    this.currentFile = new File(audioitem.getPath());
                    // Each path becomes a content Uri in the external audio collection, built from
                    // the id getAudioId finds for it.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), getAudioId(this.currentFile.getAbsolutePath(), this));
                    this.uris.add(uri);
                }
                requestDelete(this.uris);
                // Sends a local broadcast with the action load_my_creation to any receiver
                // registered for it.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("load_my_creation"));
                if (itemCount() == 0) {
                    optionsLayout.setVisibility(View.GONE);
                    this.folderGrid.setVisibility(View.GONE);
                    this.noFileLayout.setVisibility(View.VISIBLE);
                    this.noFileText.setText(R.string.no_audio_found);
                    this.noFileHint.setVisibility(View.VISIBLE);
                    return;
                }
                this.adapter.clearSelection();
                this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public PhotosBinding createBinding() {
        return PhotosBinding.inflate(getLayoutInflater());
    }

    // Looks up the MediaStore id of the file at the given path.
    public long getAudioId(String filePath, Context context) {
        // Matches rows whose _data column equals the path exactly; if several match, the loop
        // keeps the last row's id, and with no match the id stays 0.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data" + "=?", new String[]{filePath}, "_data DESC");
        long id = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            }
            cursor.close();
        }
        return id;
    }

    public void setupUi() {
        this.position = getIntent().getIntExtra("value", 0);
        ArrayList<AudioFolder> albums = HomeScreenActivity.audioAlbums;
        // A missing list or an index past its end leaves audioItems empty instead of throwing.
        if (!(albums == null || albums.size() <= this.position)) {
            // A shallow clone of the folder list is added, so later removals from audioItems leave
            // the folder list untouched; the deletion code therefore removes from both.
            this.audioItems.addAll((ArrayList) albums.get(this.position).getAudioList().clone());
        }
        this.titleText.setText(R.string.title_audio_recovery);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AudioScreenActivity.this.onBackPressed();
            }
        });
        this.topButtons.setVisibility(View.GONE);
        // The adapter works on audioItems itself, so changes to that list show after a notify
        // call.
        this.adapter = new AudioAdapter(this, this.audioItems);
        this.folderGrid.setAdapter(this.adapter);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The dialog and its two buttons are rebuilt on every tap; since it can't be
                // cancelled, only those buttons close it.
                View dialogView = LayoutInflater.from(AudioScreenActivity.this).inflate(R.layout.dialog_delete, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(AudioScreenActivity.this);
                AudioScreenActivity.this.deleteText = dialogView.findViewById(R.id.btn_delete);
                AudioScreenActivity.this.cancelText = dialogView.findViewById(R.id.btn_cancel_delete);
                builder.setView(dialogView);
                AudioScreenActivity.this.dialog = builder.create();
                AudioScreenActivity.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                AudioScreenActivity.this.dialog.setCancelable(false);
                AudioScreenActivity.this.dialog.show();
                AudioScreenActivity.this.deleteText.setOnClickListener(v -> onDeleteConfirm(view));
                AudioScreenActivity.this.cancelText.setOnClickListener(v -> onDeleteCancel(view));
            }

            private void onDeleteConfirm(View view) {
                AudioScreenActivity.this.dialog.dismiss();
                // pendingDelete is set before deleteSelected because onActivityResult removes
                // files only while it is true.
                AudioScreenActivity.this.pendingDelete = true;
                AudioScreenActivity.this.deleteSelected();
            }

            private void onDeleteCancel(View view) {
                AudioScreenActivity.this.dialog.dismiss();
            }
        });
        this.restoreButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // With nothing selected, the tap does nothing.
                ArrayList<AudioItem> selectedItems = AudioScreenActivity.this.adapter.getSelectedItems();
                if (selectedItems.size() != 0) {

                    AudioScreenActivity.this.startRestore(selectedItems);

                }
            }
        });
    }

    /**
     * The result screen receives the item count as "value" and 2 as "type".
     */
    public void openResultScreen(ArrayList items) {
        Intent intent = new Intent(getApplicationContext(), RestoreResultScreenActivity.class);
        intent.putExtra("value", items.size());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_CANCELED is treated as consent.
        // pendingDelete makes the removal run once per confirmed request.
        if (requestCode == 3012 && resultCode != RESULT_CANCELED) {
            try {
                if (this.pendingDelete.booleanValue()) {
                    this.pendingDelete = Boolean.FALSE;
                    // Each file of the request leaves the local list and the folder's list.
                    for (AudioItem audioitem : this.deleteItems) {
                        new File(audioitem.getPath()).delete();
                        this.audioItems.remove(audioitem);
                        HomeScreenActivity.audioAlbums.get(this.position).getAudioList().remove(audioitem);
                    }
                    // A fresh adapter over the shrunken list replaces the old one in the grid.
                    this.adapter = new AudioAdapter(this, this.audioItems);
                    this.adapter.notifyDataSetChanged();
                    this.folderGrid.setAdapter(this.adapter);
                    Toast.makeText(this, getString(R.string.delete_successfully), Toast.LENGTH_LONG).show();
                    if (itemCount() == 0) {
                        optionsLayout.setVisibility(View.GONE);
                        this.folderGrid.setVisibility(View.GONE);
                        this.noFileLayout.setVisibility(View.VISIBLE);
                        this.noFileText.setText(R.string.no_audio_found);
                        this.noFileHint.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.adapter.clearSelection();
                    this.adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow acts like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private int itemCount() {
        return this.audioItems.size();
    }

    @Override
    public void initView() {
        loadInterstitial();
        // The banner loads only with network, banner ids and the remote banner flag; otherwise its
        // container is hidden.
        if (IsNetWork.haveNetworkConnection(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner) {
            AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
            binding.rlBanner.setVisibility(View.VISIBLE);
        } else {
            binding.rlBanner.setVisibility(View.GONE);
        }
        this.restoreButton = findViewById(R.id.btnRestore);
        this.backButton = findViewById(R.id.back);
        this.folderGrid = findViewById(R.id.gv_folder);
        // With one span the grid is a single column, each item spaced 10 dp by the decoration
        // below.
        this.folderGrid.setLayoutManager(new GridLayoutManager(this, 1));
        this.folderGrid.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        this.folderGrid.setItemAnimator(new DefaultItemAnimator());
        this.deleteButton = findViewById(R.id.imgDelete);
        this.topButtons = findViewById(R.id.TOPButtonsDIV);
        this.titleText = findViewById(R.id.txt_title);
        optionsLayout = findViewById(R.id.ln1);
        this.noFileLayout = findViewById(R.id.rl_noFile);
        this.noFileText = findViewById(R.id.txtNoFile);
        this.noFileHint = findViewById(R.id.txtNoFile);
        // setupUi comes last because it uses the views looked up above.
        this.setupUi();

    }

    public void startRestore(ArrayList items) {
        // The task works on the adapter's current selection, while the callback keeps items for
        // the count it shows on the result screen.
        restoreTask = new AudioRestoreTask(this, this.adapter.getSelectedItems(), new AudioDeleteCallback(this, items));
        restoreTask.execute(new String[0]);
    }

    @Override
    public void bindView() {

    }

    /**
     * Adds spacing around each item based on its column, found as position modulo spanCount. With
     * includeEdge, the outer edges get full spacing and each gap is split so that every column
     * keeps the same width; without it, only the gaps between items get spacing.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;
        private boolean includeEdge;


        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10,
                // column 1 left 20 and right 20, column 2 left 10 and right 30, so every gap adds
                // up to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows sit one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20,
                // column 1 left 10 and right 10, column 2 left 20 and right 0, leaving 30 between
                // columns and none at the edges.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first get top spacing, which forms the gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
