/*
 * Shows a RecyclerView list of audio entries mixed with title rows, where each item's type field
 * chooses between a bare TextView title and an inflated audio row. Playback state lives on the
 * AudioFile items (their playing flag) and in the static selectedPosition. togglePlayback flips
 * these flags, schedules rebinds of the affected rows and reports to the AudioActionListener.
 * While a row is bound as playing, onBindViewHolder starts a one-second CountDownTimer that
 * advances the row's seek bar and start time from the position of AudioListFragment.currentPlayer,
 * and ends the row's playback when the count runs out. A popup menu on each row forwards share and
 * delete to the same listener.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valriria.file.video.photo.recovery.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.media.fragments.AudioListFragment;
import models.AudioFile;
import listeners.AudioActionListener;
import utils.ActivityUtils;

public class AudioHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Rows in display order. Type 0 marks an audio row and any other value a title row, and each
     * item's playing flag is what bind, the countdown and togglePlayback read and write.
     */
    List<AudioFile> items;
    AudioActionListener listener;
    /**
     * Index of the row last started by togglePlayback, reset to 0 when playback stops or a track
     * ends. It is static, so every instance of this adapter shares it. Starting a row clears the
     * playing flag at this index, which with the default 0 means the first item.
     */
    public static int selectedPosition = 0;
    /**
     * The countdown of the row that plays. A row that starts cancels it, so a row left before its
     * end cannot stop the next one, and the list's fragment cancels it when it leaves the screen.
     */
    public CountDownTimer playingTimer;


    public AudioHistoryAdapter(Context context, List<AudioFile> items, AudioActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * onCreateViewHolder receives the item's own type field as its view type: 0 gives an audio row
     * and anything else a title row.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Besides the row's views, each holder keeps its own countdown in timer and its displayed
     * progress in milliseconds in position. Ticks keep position a whole multiple of 1000, but a
     * drag on the seek bar can leave it anywhere.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView playButton, moreButton;
        TextView nameText;
        TextView dateText;
        TextView sizeText;
        ConstraintLayout infoLayout;
        SeekBar seekBar;
        TextView startTimeText, endTimeText;
        ConstraintLayout seekBarLayout;
        CountDownTimer timer;
        long position = 0;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.imgPlay);
            moreButton = itemView.findViewById(R.id.imgMore);
            nameText = itemView.findViewById(R.id.tvName);
            dateText = itemView.findViewById(R.id.tvDate);
            sizeText = itemView.findViewById(R.id.tvSize);
            infoLayout = itemView.findViewById(R.id.infoAudio);
            seekBar = itemView.findViewById(R.id.sbPlayStudio);
            startTimeText = itemView.findViewById(R.id.txtTimeStart);
            endTimeText = itemView.findViewById(R.id.txtTimeEnd);
            seekBarLayout = itemView.findViewById(R.id.csSeekbar);
        }

        /**
         * Fills in name, date and size, then switches the row between its two states. Playing
         * shows the pause icon, reveals the seek bar block and sets one background color. Idle
         * shows the play icon, hides the block with GONE and sets the other color.
         */
        @SuppressLint("SimpleDateFormat")
        public void bind(AudioFile audioFile, Context context) {
            nameText.setText(audioFile.name);
            dateText.setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date(audioFile.lastModified)));
            sizeText.setText(audioFile.sizeText);

            if(audioFile.playing) {
                Glide.with(context).load(R.drawable.ic_pause).into(playButton);
                seekBarLayout.setVisibility(View.VISIBLE);
                infoLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FBDAB4));
            } else {
                Glide.with(context).load(R.drawable.ic_play).into(playButton);
                seekBarLayout.setVisibility(View.GONE);
                infoLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FFF8F0));
            }
        }
    }

    /**
     * A title row is a bare TextView created in code, with the item's name as its text.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        protected TitleViewHolder(TextView title) {
            super(title);
            this.title = title;
        }

        public void bind(AudioFile audioFile) { title.setText(audioFile.name); }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any nonzero type gets a TextView built with no layout params or styling. Type 0 inflates
        // the audio row against the parent without attaching it, and RecyclerView attaches it
        // itself.
        if (viewType != 0) {
            return new TitleViewHolder(new TextView(context));
        }
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_history, parent, false));
    }

    /**
     * Rebinding a playing row carries its displayed progress on from the player's position, so a
     * notifyItemChanged on that row, or a scroll back to it, keeps its seek bar and end time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any position at or beyond the list's current size is left unbound.
        if (position < items.size()) {
            if (items.get(position).type == 0) {
                AudioViewHolder audioHolder = (AudioViewHolder) holder;
                audioHolder.bind(items.get(position), context);

                try {
                    // A recycled holder may still run the countdown of the row it showed before.
                    // Cancelling it first stops that timer from moving this row's seek bar.
                    if (audioHolder.timer != null) {
                        audioHolder.timer.cancel();
                        audioHolder.timer = null;
                    }

                    if (items.get(position).playing) {
                        // Progress resumes from the player's current position, floored to whole
                        // seconds so the 1000 ms ticks land on exact seconds: 12,345 ms becomes
                        // 12,000. With no player it starts at 0.
                        audioHolder.position = AudioListFragment.currentPlayer == null ? 0
                                : AudioListFragment.currentPlayer.getCurrentPosition() / 1000 * 1000;
                        audioHolder.endTimeText.setText(formatDuration(items.get(position).duration));
                        // Duration rounded down to whole seconds
                        audioHolder.seekBar.setMax((int) items.get(position).duration / 1000 * 1000);
                        if (playingTimer != null) {
                            playingTimer.cancel();
                        }
                        // The countdown covers only the remaining time: a 95,500 ms track resumed
                        // at 12,000 ms counts down 83,500 ms in one-second steps.
                        audioHolder.timer = playingTimer = new CountDownTimer(items.get(position).duration - audioHolder.position, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // When the counter reaches the duration floored to whole seconds
                                // (95,000 for 95,500 ms), the tick ends playback through onFinish
                                // instead of stepping past the seek bar's max.
                                if (audioHolder.position == ((int) items.get(position).duration / 1000) * 1000) {
                                    onFinish();
                                } else {
                                    // Each tick adds exactly one second and does not read the
                                    // player, so the shown time follows the timer's own count.
                                    audioHolder.position = audioHolder.position + 1000;
                                    audioHolder.seekBar.setProgress((int) audioHolder.position);
                                    audioHolder.startTimeText.setText(formatDuration(audioHolder.position));
                                }
                            }

                            // First shows the full duration. It then clears the item's flag and
                            // the counter, rebinds the row so it turns idle, resets
                            // selectedPosition and reports the stop for this position.
                            public void onFinish() {
                                audioHolder.position = items.get(position).duration;
                                audioHolder.seekBar.setProgress((int) audioHolder.position);
                                audioHolder.startTimeText.setText(formatDuration(audioHolder.position));
                                items.get(position).playing = false;
                                audioHolder.position = 0;
                                notifyItemChanged(position);
                                selectedPosition = 0;
                                listener.onStopClick(position);
                            }
                        }.start();

                        // The listener is set only when the row is playing, the only state in
                        // which bind shows the seek bar.
                        audioHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (AudioListFragment.currentPlayer != null) {
                                    // The timer's own setProgress calls also arrive here, with
                                    // fromUser false, and so never seek the player.
                                    if (fromUser) {
                                        AudioListFragment.currentPlayer.seekTo(progress);
                                        // Moving the holder's counter makes the following ticks
                                        // count on from the dragged spot; the release rebinds the
                                        // row, so its timer ends with the rest of the track.
                                        audioHolder.position = progress;
                                        // The start time shows the position the player reports
                                        // after the seek, not the raw progress value.
                                        audioHolder.startTimeText.setText(formatPosition(AudioListFragment.currentPlayer.getCurrentPosition()));
                                    }
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { notifyItemChanged(position); }
                        });
                    }
                } catch (Exception e) {
                    // A failure while setting up progress is printed, and the play and more
                    // buttons are still wired below.
                    e.printStackTrace();
                }

                // The click handlers are replaced on every bind so they capture this bind's
                // position, and a reused holder drops the handlers of its previous row.
                audioHolder.playButton.setOnClickListener(v -> togglePlayback(position, audioHolder, v));
                audioHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu(audioHolder.moreButton, position);
                    }
                });
            } else {
                // An exception from the cast or from bind is swallowed, and the row keeps whatever
                // it showed before.
                try {
                    ((TitleViewHolder) holder).bind(items.get(position));
                } catch (Exception e) { }
            }
        }
    }

    /**
     * Stopping cancels the row's timer, clears its flag and counter, rebinds it idle, resets
     * selectedPosition to 0 and reports onStopClick. Starting marks the row playing, clears the
     * previous selection and rebinds both rows, then records the new selection and reports
     * onPlayClick. notifyItemChanged only schedules a rebind, so the countdown that the rebind
     * starts reads currentPlayer after onPlayClick has run.
     */
    private void togglePlayback(int position, AudioViewHolder audioHolder, View v) {
        if (items.get(position).playing) {
            if (audioHolder.timer != null) {
                audioHolder.timer.cancel();
                audioHolder.timer = null;
            }

            items.get(position).playing = false;
            audioHolder.position = 0;
            notifyItemChanged(position);
            selectedPosition = 0;
            listener.onStopClick(position);
        } else {
            items.get(position).playing = true;

            // Example: row 3 is playing and row 5 is tapped. Row 3 is cleared and rebinds idle,
            // row 5 rebinds playing, and selectedPosition becomes 5.
            if (position != selectedPosition) {
                items.get(selectedPosition).playing = false;
                notifyItemChanged(selectedPosition);
            }

            notifyItemChanged(position);
            selectedPosition = position;
            listener.onPlayClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it needs no adapter instance. From one hour up it prints hours:minutes:seconds,
     * otherwise minutes:seconds, with digits following the default locale. For example, 3,725,000
     * ms gives 01:02:05 and 95,500 ms gives 01:35. Hours do not wrap, and any exception yields
     * 00:00.
     */
    public static String formatDuration(long durationMillis) {
        String output;
        try {
            if (durationMillis >= 3600000) { // 1 hour in milliseconds
                try {
                    output = String.format(
                            Locale.getDefault(),
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(durationMillis),
                            TimeUnit.MILLISECONDS.toMinutes(durationMillis) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(durationMillis) % TimeUnit.MINUTES.toSeconds(1)
                    );
                } catch (NumberFormatException e) {
                    System.out.println(durationMillis);
                    output =  "00:00";
                }
            } else {
                output = String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(durationMillis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(durationMillis) % TimeUnit.MINUTES.toSeconds(1)
                );
            }
        } catch (Exception e) {
            output = "00:00";
        }
        return output;
    }

    /**
     * Splits milliseconds into fields and leaves out hours when they are zero: 65,000 ms prints
     * 01:05. Hours wrap at 24, so 90,061,000 ms (25 h 1 min 1 s) prints 01:01:01.
     */
    public String formatPosition(long currentPosition) {
        String output;
        try {
            long seconds = (currentPosition / 1000) % 60;
            long minutes = ((currentPosition / 1000) / 60) % 60;
            long hours = (((currentPosition / 1000) / 60) / 60) % 24;
            if (hours == 0)
                output = String.format("%02d:%02d", minutes, seconds);
            else
                output = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (Exception e) {
            output = "";
        }
        return output;
    }

    public void showMoreMenu(View anchorView, int position) {
        ActivityUtils.applyLocale(context);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_studio_more, null);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(popupView);
        popupWindow.setFocusable(true);
        // The popup's content is measured before it is shown because its width is needed to center
        // it under the anchor.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // x centers the popup on the anchor, and y places it 10 px below the anchor's bottom. For
        // example, an anchor at x 900 that is 48 wide, with a popup 200 wide, gives 900 - (200 -
        // 48) / 2 = 824.
        popupWindow.showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                location[0] - (popupView.getMeasuredWidth() - anchorView.getWidth()) / 2,
                location[1] + anchorView.getHeight() + 10
        );

        LinearLayout btnShare = popupView.findViewById(R.id.btnShare);
        LinearLayout btnDelete = popupView.findViewById(R.id.btnDelete);

        // Both actions look up the item at the position captured when the menu opened, then close
        // the popup.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(items.get(position));
                popupWindow.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(items.get(position));
                popupWindow.dismiss();
            }
        });
    }
}
