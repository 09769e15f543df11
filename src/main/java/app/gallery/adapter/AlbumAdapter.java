/*
 * Binds a list of albums to cards, each with a photo-count label and a horizontal strip of
 * previews built by AlbumPreviewAdapter. The album list passed in is kept by reference, not
 * copied, so changes to it appear after a notify call. A tap on a card reports the adapter
 * position to the OnAlbumClickListener given at construction.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;

import java.util.ArrayList;

import model.Album;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    Context context;
    OnAlbumClickListener listener;
    ArrayList<Album> albums = new ArrayList<>();

    public AlbumAdapter(Context context, ArrayList<Album> albums, OnAlbumClickListener onAlbumClickListener) {
        this.context = context;
        this.albums = albums;
        this.listener = onAlbumClickListener;
        this.notifyDataSetChanged();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_album_new, parent, false), this.listener);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // A count of 0 or 1 uses the one-image string, so an empty album reads "0 " followed by
        // that text. For example, 3 photos give "3 " followed by the picture string.
        if (albums.get(position).getPhotos().size() <= 1) {
            holder.folderName.setText(albums.get(position).getPhotos().size() + " " + context.getResources().getString(R.string.txt_one_image));
        } else {
            holder.folderName.setText(albums.get(position).getPhotos().size() + " " + context.getResources().getString(R.string.txt_picture));
        }
        // Only a non-empty album gets a preview adapter. An empty album's strip is emptied, so a
        // recycled holder shows no other album's thumbnails.
        if (albums.get(position).getPhotos().size() > 0) {
            // Each bind creates a new preview adapter and layout manager. The album's position is
            // passed on so that a tap on a preview can open this album.
            AlbumPreviewAdapter albumPreviewAdapter = new AlbumPreviewAdapter(context, albums.get(position).getPhotos(), position);
            holder.recyclerView.setHasFixedSize(true);
            // The strip is horizontal and not reversed.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(albumPreviewAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected RecyclerView recyclerView;
        TextView folderName;
        OnAlbumClickListener listener;

        public AlbumViewHolder(View itemView, OnAlbumClickListener listener) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_list);
            folderName = itemView.findViewById(R.id.tv_folder2);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) if the item was removed before the tap
            // is handled, and the listener receives that value unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
    public interface OnAlbumClickListener {
        void onItemClick(int position);
    }
}
