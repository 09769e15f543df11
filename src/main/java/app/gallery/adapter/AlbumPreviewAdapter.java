/*
 * Shows up to five thumbnails from one album in a horizontal strip, loading each image file with
 * Glide. The preview count is fixed when the adapter is built, so photos added later do not show
 * until a new adapter replaces this one. A tap on any thumbnail sets
 * AlbumPhotoScreenActivity.needsRescan and opens PhotosScreenActivity with the album's position as
 * the "value" extra.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.model.SquareImageView;
import com.valriria.file.video.photo.recovery.ui.activity.photo.AlbumPhotoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.photo.PhotosScreenActivity;

import java.util.ArrayList;

import model.Photo;

public class AlbumPreviewAdapter extends RecyclerView.Adapter<AlbumPreviewAdapter.PreviewViewHolder> {
    int albumPosition;
    public Context context;
    private ArrayList<Photo> photos;
    int previewCount;

    public AlbumPreviewAdapter(Context context, ArrayList<Photo> photos, int albumPosition) {
        this.photos = photos;
        this.context = context;
        this.albumPosition = albumPosition;
        // The count is capped at five: 8 photos give 5 previews, 3 photos give 3, and an empty
        // list gives 0.
        if (photos.size() >= 5) {
            previewCount = 5;
        } else {
            previewCount = photos.size();

        }
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null));
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Photo photo = photos.get(position);
        try {
            // The path is prefixed with the file scheme so Glide loads it as a local file. The
            // image is cached on disk in all forms, loaded at high priority and cropped to fill
            // the square view, and the error drawable shows when loading fails.
            com.bumptech.glide.Glide.with(context)
                                .load("file://" + photo.getPath())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .centerCrop()
                                .error(R.drawable.ic_error)
                                .into(holder.imageView);
        } catch (Exception e) {
            // A load failure during bind produces only this message.
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every thumbnail opens the same screen. Only the album position is passed, not
                // which photo was tapped.
                if (photos.size() > 0) {
                    AlbumPhotoScreenActivity.needsRescan = true;
                    Intent intent = new Intent(context, PhotosScreenActivity.class);
                    intent.putExtra("value", albumPosition);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return previewCount;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        protected SquareImageView imageView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
        }
    }
}
