/*
 * Shows a preview list of up to five files from one audio folder, each row titled with the file
 * name taken from its path. FolderAdapter creates one instance per folder row and passes that
 * folder's list and position. Tapping any row sets AlbumAudioScreenActivity.reloadRequested and
 * then opens AudioScreenActivity with the folder position as the "value" extra.
 */
package app.ui.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AlbumAudioScreenActivity;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AudioScreenActivity;

import java.util.ArrayList;

import model.AudioItem;
import utils.FileUtils;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    public Context context;
    private ArrayList<AudioItem> items;
    /**
     * Position of this folder in the caller's folder list. It is sent unchanged as the "value"
     * extra, whichever row is tapped.
     */
    int folderPosition;
    /**
     * Row count reported to RecyclerView, fixed in the constructor as min(items.size(), 5). For
     * example, 8 files give 5 rows and 3 files give 3. Items added to the list later do not change
     * it.
     */
    int displayCount;

    public AlbumAdapter(Context context, ArrayList<AudioItem> audioItems, int folderPosition) {
        this.items = audioItems;
        this.context = context;
        this.folderPosition=folderPosition;

        // Show at most five items
        if(items.size()>=5){
            displayCount=5;
        }else{
            displayCount=items.size();
        }
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.AlbumViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position is always below displayCount, which is at most items.size(), so this get stays
        // in range.
        holder.titleView.setText(FileUtils.getFileName(this.items.get(position).getPath()));

        holder.albumCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row opens the same screen for the whole folder. The tapped row's own item
                // is not passed on.
                if(items.size()>0){
                    // This static flag is set before the new activity starts, so it is already
                    // true by the time that screen runs.
                    AlbumAudioScreenActivity.reloadRequested = true;
                    Intent intent = new Intent(AlbumAdapter.this.context, AudioScreenActivity.class);
                    intent.putExtra("value",folderPosition);
                    context.startActivity(intent);

                }
            }
        });

    }

    @Override
    public AlbumAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_album, null);
        return new AlbumAdapter.AlbumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return displayCount;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CardView albumCard;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            this.albumCard=itemView.findViewById(R.id.album_card);
            this.titleView = itemView.findViewById(R.id.tvTitle);
        }


    }
}
