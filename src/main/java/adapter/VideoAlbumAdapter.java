/*
 * Lists video albums in a RecyclerView. Each album row holds a nested horizontal RecyclerView, fed
 * by a PreviewAdapter that is built on bind from that album's videos and position. A tap on the
 * row reports the adapter position to OnAlbumClickListener. A tap on a thumbnail sets
 * AlbumVideoScreenActivity.needsRefresh and starts VideoScreenActivity with the album position
 * under "value". Thumbnails are loaded from file paths with Glide.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.video.AlbumVideoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.VideoScreenActivity;

import java.util.ArrayList;

import model.VideoAlbum;
import model.VideoItem;

/**
 * One row per video album: a video-count label and a horizontal strip of up to five thumbnails.
 * A row tap goes to the listener; a thumbnail tap opens the album itself.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.AlbumViewHolder> {
    Context context;
    ArrayList<VideoAlbum> albums;
    OnAlbumClickListener listener;

    public VideoAlbumAdapter(Context context, ArrayList<VideoAlbum> albums, OnAlbumClickListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_album_new, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        ArrayList<VideoItem> videos = albums.get(position).getVideos();
        // Counts of 0 and 1 take the singular label, as the photo and audio rows do.
        holder.folderName.setText(videos.size() + " " + context.getString(videos.size() <= 1 ? R.string.txt_one_video : R.string.txt_video));
        // The strip is set up only when the album has at least one video; for an empty album only
        // the count label is set.
        if (videos.size() > 0) {
            holder.recyclerView.setHasFixedSize(true);
            // A fresh horizontal layout manager and a fresh PreviewAdapter are made on each bind,
            // so a recycled row shows the new album's videos.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // position is captured here as the album index that every thumbnail of this strip
            // opens.
            holder.recyclerView.setAdapter(new PreviewAdapter(videos, position));
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView folderName;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_list);
            folderName = itemView.findViewById(R.id.tv_folder2);
            // getAdapterPosition is read at click time, not at bind time, so the reported index
            // follows later changes to the list. It is RecyclerView.NO_POSITION (-1) while the row
            // is being removed.
            itemView.setOnClickListener(v -> listener.onAlbumClick(getAdapterPosition()));
        }
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }

    /** The thumbnail strip of one album; any tap opens that album's video list. */
    class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
        ArrayList<VideoItem> videos;
        int albumPosition;

        PreviewAdapter(ArrayList<VideoItem> videos, int albumPosition) {
            this.videos = videos;
            this.albumPosition = albumPosition;
        }

        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item layout's own width and height params are
            // not resolved against the strip.
            return new PreviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, null));
        }

        @Override
        public void onBindViewHolder(PreviewViewHolder holder, int position) {
            Glide.with(context)
                    .load("file://" + videos.get(position).getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.drawable.ic_error)
                    .into(holder.imageView);
            holder.imageView.setOnClickListener(v -> {
                // The album list is rescanned when the user comes back from the video list.
                AlbumVideoScreenActivity.needsRefresh = true;
                Intent intent = new Intent(context, VideoScreenActivity.class);
                // Only the album index is passed, so the tapped thumbnail opens the whole album
                // rather than its own video.
                intent.putExtra("value", albumPosition);
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // At most five thumbnails are shown. An album of 12 videos shows indexes 0 to 4, and
            // an album of 3 shows all three.
            return Math.min(videos.size(), 5);
        }

        class PreviewViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            PreviewViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivImage);
            }
        }
    }
}
