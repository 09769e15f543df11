/*
 * Shows a RecyclerView row for each LanguageItem and keeps one selected code. Binding compares
 * each row's code with selectedCode to choose the check icon and the background. A row tap stores
 * the new code, rebinds every row, then calls the listener. The host sets the starting highlight
 * through setSelectedLanguage.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;

import java.util.List;

import model.LanguageItem;

/**
 * Language list for both language screens. One row is highlighted; a tap moves the highlight
 * there and hands that row's code to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /** Receives the code of the tapped language. */
    public interface OnLanguageSelected {
        void onLanguageSelected(String code);
    }

    List<LanguageItem> items;
    OnLanguageSelected listener;
    Context context;
    /**
     * Null until setSelectedLanguage runs. equals against null is false, so until then no row is
     * highlighted.
     */
    String selectedCode;

    public LanguageAdapter(List<LanguageItem> items, OnLanguageSelected listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    /** Highlights the row with this code. */
    public void setSelectedLanguage(String code) {
        selectedCode = code;
        // Every row is rebound because both the previously highlighted row and the new one have to
        // change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.nameView.setText(item.getName());

        // Both branches set the state because holders are recycled.
        if (item.getCode().equals(selectedCode)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.rowLayout.setBackgroundResource(R.drawable.bg_language_selected);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.rowLayout.setBackgroundResource(R.drawable.bg_language);
        }
        // A new listener is set on each bind, so a recycled holder reports the item it now shows,
        // not the one it showed before.
        holder.rowLayout.setOnClickListener(view -> {
            // The code is stored before the listener is told, so a listener that reads the
            // adapter's selection sees the new code.
            setSelectedLanguage(item.getCode());
            listener.onLanguageSelected(item.getCode());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkIcon;
        LinearLayout rowLayout;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_language_name);
            checkIcon = itemView.findViewById(R.id.img_language_check);
            rowLayout = itemView.findViewById(R.id.layout_language);
        }
    }
}
