package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.video.FileInfoScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.video.VideoScreenActivity;

import java.util.ArrayList;

import model.VideoItem;
import utils.FileUtils;

/**
 * Grid of one album's videos. A tap toggles the video's selection, whose flag lives in the
 * VideoItem, and shows VideoScreenActivity.contentLayout while anything is selected. The info
 * button opens the video's detail screen.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    Context context;
    ArrayList<VideoItem> videos;

    public VideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    /** Builds a new list of the selected videos in adapter order. */
    public ArrayList<VideoItem> getSelectedItems() {
        ArrayList<VideoItem> selected = new ArrayList<>();
        for (VideoItem video : videos) {
            if (video.isSelected()) {
                selected.add(video);
            }
        }
        return selected;
    }

    /** Clears every selection flag and rebinds all cells; the selection bar is left as it is. */
    public void clearSelection() {
        for (VideoItem video : videos) {
            video.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.durationText.setText(video.getDuration());
        holder.sizeText.setText(FileUtils.formatSize(video.getSize()));
        holder.checkedIcon.setVisibility(video.isSelected() ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load("file://" + video.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.ic_error)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            video.setSelected(!video.isSelected());
            holder.checkedIcon.setVisibility(video.isSelected() ? View.VISIBLE : View.GONE);
            VideoScreenActivity.contentLayout.setVisibility(getSelectedItems().isEmpty() ? View.GONE : View.VISIBLE);
        });
        holder.infoButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, FileInfoScreenActivity.class);
            // The hosting list screen was opened with its album index under "value"; the detail
            // screen reads the same album by it.
            intent.putExtra("value", ((Activity) context).getIntent().getIntExtra("value", 0));
            intent.putExtra("ojectVideo", video);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView durationText;
        TextView sizeText;
        ImageView checkedIcon;
        ImageView infoButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            durationText = itemView.findViewById(R.id.tvDuration);
            sizeText = itemView.findViewById(R.id.tvSize);
            checkedIcon = itemView.findViewById(R.id.isChecked);
            infoButton = itemView.findViewById(R.id.btnInfo);
        }
    }
}
