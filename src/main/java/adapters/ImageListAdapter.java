/*
 * Binds a list of image Uris to cards that show each file's size and a Glide-loaded preview. A tap
 * on a card is reported to the ImageClickListener with the card's position.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valriria.file.video.photo.recovery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listeners.ImageClickListener;
import utils.FileUtils;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    Context context;
    List<Uri> uris;
    ImageClickListener listener;

    /**
     * The list is kept as given rather than copied, so changes the caller makes show up on the
     * next bind or count.
     */
    public ImageListAdapter(Context context, ArrayList<Uri> uris, ImageClickListener listener) {
        this.context = context;
        this.uris = uris;
        this.listener = listener;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        TextView sizeText, dateText;
        ImageView imageView;
        CardView cardView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            sizeText = itemView.findViewById(R.id.tvSize);
            imageView = itemView.findViewById(R.id.iv_image);
            cardView = itemView.findViewById(R.id.album_card_fr);
        }
    }

    @NonNull
    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_fr, parent, false));
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListAdapter.ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The size is that of the Uri's path read as a local file. File.length() gives 0 when that
        // path names no existing file.
        holder.sizeText.setText(FileUtils.formatSize(new File(uris.get(position).getPath()).length()));
        // Glide loads from the Uri's string form with a 10% size thumbnail first, crops to fill
        // the view and shows no_image while loading or on failure. dontAnimate makes recycled
        // cards swap images with no fade.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uris.get(position).toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image);
        requestBuilder.into(holder.imageView);

        // The click reports the position as it was at bind time, not the holder's current adapter
        // position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }
}
