/*
 * Lists audio files with their date, formatted size and file name, and lets the user toggle a
 * selection on each one by tapping its card. Selection is kept in each AudioItem's selected flag
 * rather than in the adapter, so it survives rebinding. getSelectedItems rebuilds the selection by
 * scanning the whole list on every call. Each toggle also shows or hides the static
 * AudioScreenActivity.optionsLayout, which stays visible while at least one item is selected and
 * is hidden once none are. clearSelection resets every flag and redraws all rows.
 */
package app.ui.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;
import com.valriria.file.video.photo.recovery.ui.activity.audio.AudioScreenActivity;

import java.text.DateFormat;
import java.util.ArrayList;

import model.AudioItem;
import utils.FileUtils;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    Context context;
    ArrayList<AudioItem> items = new ArrayList<>();


    public AudioAdapter(Context context, ArrayList<AudioItem> audioItems) {
        this.context = context;
        // The caller's list is held by reference, so any change the caller makes to it must be
        // followed by a notify call for the rows to update.
        this.items = audioItems;
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, @SuppressLint("RecyclerView") int position) {

        AudioItem item = items.get(position);
        holder.typeView.setText(DateFormat.getDateInstance()
                .format(item.getLastModified()));
        holder.sizeView.setText(FileUtils
                .formatSize(item.getSize()));
        holder.titleView.setText(FileUtils
                .getFileName(item.getPath()));

        // Visibility is set in both branches because holders are recycled. Otherwise a reused row
        // would keep the previous item's check mark.
        if (item.isSelected()) {

            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // The listener captures the item bound at this moment, so a tap toggles that item even if
        // positions shift before the row is rebound.
        holder.cardLayout.setOnClickListener(view -> {


            if (item.isSelected()) {
                holder.checkedIcon.setVisibility(View.GONE);
                item.setSelected(false);
                // The scan runs after this flag is cleared, so it counts only the remaining
                // selections. With 2 of 10 selected, deselecting one leaves 1 and the options stay
                // visible; deselecting the last one hides them.
                if (getSelectedItems().size() == 0) {
                    AudioScreenActivity.optionsLayout.setVisibility(View.GONE);
                } else {
                    AudioScreenActivity.optionsLayout.setVisibility(View.VISIBLE);
                }

            } else {
                holder.checkedIcon.setVisibility(View.VISIBLE);
                AudioScreenActivity.optionsLayout.setVisibility(View.VISIBLE);
                getSelectedItems();
                item.setSelected(true);
                // This runs after the flag is set, so equal counts mean every item in the list is
                // now selected.
                if (getSelectedItems().size() == items.size()) {
                    item.setSelected(true);
                    holder.checkedIcon.setVisibility(View.VISIBLE);
                    AudioScreenActivity.optionsLayout.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    @Override
    public AudioAdapter.AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new AudioViewHolder(view);
    }

    /**
     * Only flags that are currently set are changed. notifyDataSetChanged then rebinds every row
     * so that all check marks disappear. The options layout is not touched here.
     */
    public void clearSelection() {

        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).isSelected()) {
                    this.items.get(i).setSelected(false);
                }
            }
            AudioAdapter.this.notifyDataSetChanged();
        }
    }


    /**
     * Returns a new list in adapter order. It is empty when nothing is selected or when items is
     * null, and each call costs one pass over the list.
     */
    public ArrayList<AudioItem> getSelectedItems() {
        ArrayList<AudioItem> selectedItems = new ArrayList<>();
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i).isSelected()) {
                    selectedItems.add(this.items.get(i));
                }
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView, sizeView, typeView;
        ImageView checkedIcon;

        RelativeLayout cardLayout;

        public AudioViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            sizeView = itemView.findViewById(R.id.tvSize);
            typeView = itemView.findViewById(R.id.tvType);
            checkedIcon = itemView.findViewById(R.id.isChecked);
            cardLayout = itemView.findViewById(R.id.album_card);
        }


    }


}
