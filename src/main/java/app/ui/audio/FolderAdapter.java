/*
 * Shows one card per audio folder, with the folder's file count and a nested vertical list that
 * previews the folder's files through AlbumAdapter. Each bind builds a new AlbumAdapter for that
 * folder and its position. Tapping a card's root view reports the row's adapter position to the
 * FolderClickListener passed to the constructor.
 */
package app.ui.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;

import java.util.ArrayList;

import model.AudioFolder;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    ArrayList<AudioFolder>folders=new ArrayList<>();
    Context context;
    FolderClickListener listener;
    /**
     * Receives the adapter position of the folder card that was tapped.
     */
    public interface FolderClickListener {
        void onItemClick(int position);
    }

    public FolderAdapter(Context context, ArrayList<AudioFolder> audioFolders, FolderClickListener listener) {
        this.context=context;
        this.folders=audioFolders;
        this.listener=listener;

    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        TextView sizeFolder=holder.sizeView;

        // Counts of 0 or 1 use txt_one_audio, and larger counts use txt_audio. For example, 1
        // gives "1 " followed by the first string, and 3 gives "3 " followed by the second.
        if(this.folders.get(position).getAudioList().size()<=1){
            sizeFolder.setText(this.folders.get(position).getAudioList().size()+" "+context.getResources().getString(R.string.txt_one_audio));
        }else if(this.folders.get(position).getAudioList().size()>1) {
            sizeFolder.setText(this.folders.get(position).getAudioList().size()+" "+context.getResources().getString(R.string.txt_audio));

        }

        // An empty folder's nested list gets no adapter, so a recycled row shows none of another
        // folder's files.
        if (this.folders.get(position).getAudioList().size() > 0) {
            // The adapter is rebuilt on every bind, so the nested list always shows the folder now
            // at this position. AlbumAdapter caps it at five rows.
            AlbumAdapter albumAdapter = new AlbumAdapter(this.context, this.folders.get(position).getAudioList(),position);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 1));
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
            holder.recyclerView.setAdapter(albumAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }

    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_audio, parent, false);
        return new FolderViewHolder(view,listener);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected RecyclerView recyclerView;
        TextView sizeView;

        FolderClickListener listener;
        public FolderViewHolder(View itemView, FolderClickListener listener) {
            super(itemView);
            this.recyclerView=itemView.findViewById(R.id.recycler_view_list);
            this.sizeView=itemView.findViewById(R.id.tv_size_folder);
            this.listener=listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is passed on as is. It can be RecyclerView.NO_POSITION (-1) while a row
            // is being removed, so the listener must handle that value.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
