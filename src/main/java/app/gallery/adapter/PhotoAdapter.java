/*
 * Shows an album's photos as cards with a date, a size, a thumbnail and a check mark, and lets the
 * user toggle selection by tapping. Selection is stored on each Photo object, so it lives in the
 * shared list and not in the adapter. getSelectedPhotos rebuilds the selected list by scanning
 * that list on each call. Each tap also shows or hides the static
 * PhotosScreenActivity.photoListLayout, depending on whether any photo stays selected.
 * clearSelection unmarks all photos and rebinds every row.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.photo.PhotosScreenActivity;

import java.text.DateFormat;
import java.util.ArrayList;

import model.Photo;
import utils.FileUtils;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    BitmapDrawable placeholder;
    Context context;
    ArrayList<Photo> photos = new ArrayList<>();

    public PhotoAdapter(Context context, ArrayList<Photo> photos) {
        this.context = context;
        this.photos = photos;
        this.notifyDataSetChanged();
    }

    /**
     * Returns a new list in the order of the photo list, and a null photo list gives an empty
     * result. The scan is linear, so each tap that calls this makes one pass over all photos.
     */
    public ArrayList<Photo> getSelectedPhotos() {
        ArrayList<Photo> selectedPhotos = new ArrayList<>();
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).isSelected()) {
                    selectedPhotos.add(photos.get(i));
                }
            }
        }
        return selectedPhotos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Photo photo = photos.get(position);
        // The photo's date is treated as milliseconds since the epoch and formatted in the default
        // locale's date style.
        holder.dateText.setText(DateFormat.getDateInstance().format(Long.valueOf(this.photos.get(position).getDate())));
        holder.sizeText.setText(FileUtils.formatSize(this.photos.get(position).getSize()));
        // The check mark is set both ways on every bind, because a recycled holder may still show
        // another photo's state.
        if (photo.isSelected()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // A load exception thrown during bind shows a short toast instead of failing the bind.
        try {
            com.bumptech.glide.Glide.with(context)
                                .load("file://" + photo.getPath())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .centerCrop()
                                .error(R.drawable.ic_error)
                                .placeholder(placeholder)
                                .into(holder.imageView);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticking a photo hides the list layout only when it was the last one selected.
                // For example, with two selected, unticking one leaves one selected and keeps the
                // layout visible.
                if (photo.isSelected()) {
                    holder.checkedIcon.setVisibility(View.GONE);
                    photo.setSelected(false);
                    if (getSelectedPhotos().size() == 0) {
                        PhotosScreenActivity.photoListLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        PhotosScreenActivity.photoListLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Selecting a photo always shows the list layout, because at least this photo is
                // now selected.
                holder.checkedIcon.setVisibility(View.VISIBLE);
                PhotosScreenActivity.photoListLayout.setVisibility(View.VISIBLE);
                getSelectedPhotos();
                photo.setSelected(true);
                if (PhotoAdapter.this.getSelectedPhotos().size() == PhotoAdapter.this.photos.size()) {
                    photo.setSelected(true);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    PhotosScreenActivity.photoListLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null, unlike getSelectedPhotos and
        // clearSelection, which check for null.
        return photos.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView dateText;
        ImageView imageView;
        ImageView checkedIcon;
        TextView sizeText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            sizeText = itemView.findViewById(R.id.tvSize);
            imageView = itemView.findViewById(R.id.iv_image);
            checkedIcon = itemView.findViewById(R.id.isChecked);
            cardView = itemView.findViewById(R.id.album_card);
        }

    }
    /**
     * Only photos that are already selected are changed, then the whole list is rebound so every
     * check mark hides. photoListLayout is not touched here, and a null list skips the notify.
     */
    public void clearSelection() {
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).isSelected()) {
                    photos.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }
}
