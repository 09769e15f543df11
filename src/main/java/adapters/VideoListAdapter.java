/*
 * Binds a list of video Uris to cards that show each file's size and a Glide-loaded frame. A tap
 * on a card is reported to an ImageClickListener with the card's position.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.model.SquareImageView;

import java.io.File;
import java.util.ArrayList;

import listeners.ImageClickListener;
import utils.FileUtils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    Context context;
    ArrayList<Uri> videoUris;
    ImageClickListener listener;

    public VideoListAdapter(Context context, ArrayList<Uri> videoUris, ImageClickListener listener) {
        this.context = context;
        // The list is stored as given, so later changes by the caller reach getItemCount and the
        // next bind.
        this.videoUris = videoUris;
        this.listener = listener;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView sizeText;
        /**
         * The preview goes into a SquareImageView from the app's model package, found by the same
         * id that the image layout uses.
         */
        SquareImageView thumbnail;
        CardView cardView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.tvSize);
            thumbnail = itemView.findViewById(R.id.iv_image);
            cardView = itemView.findViewById(R.id.album_card_fr);
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_fr, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The size is read from the Uri's path as a local file, and File.length() gives 0 when no
        // such file exists.
        holder.sizeText.setText(FileUtils.formatSize(new File(videoUris.get(position).getPath()).length()));
        // Glide is handed the Uri string: a 10% size thumbnail loads first, the result is
        // center-cropped, and no_image stands in while loading and on failure.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(videoUris.get(position).toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image);
        requestBuilder.into(holder.thumbnail);

        // The click reports the position captured when this bind ran.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoUris.size();
    }
}
