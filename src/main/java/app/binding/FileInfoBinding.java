/*
 * Holds typed references to the views of activity_file_info used by the video detail screen.
 * inflate inflates the layout detached, attaches it to parent only on request, and passes the root
 * to bind. bind checks twelve ids in a fixed order, then builds the binding from the views it
 * found. If any id is absent, bind throws a NullPointerException naming that id. getRoot returns
 * the ConstraintLayout root that bind cast and stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_file_info} layout (the video detail screen).
 */
public final class FileInfoBinding implements ViewBinding {
    /**
     * Cast from the bound view in bind, so the layout's top view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final View banner;

    /**
     * Found by R.id.rlBanner, the same id that the album binding stores as layoutBanner.
     */
    @NonNull
    public final RelativeLayout bannerLayout;

    @NonNull
    public final AppCompatImageView btnOpen;

    /**
     * The lookup is generic and the assignment casts, so a view of another class under this id
     * fails with a ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final LinearLayout btnRestoreDetail;

    @NonNull
    public final AppCompatImageView btnShare;

    @NonNull
    public final AppCompatImageView imgDeleteDetail;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView nameVideo;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView txtDuration;

    /**
     * Private: instances come only from bind, which has already checked that every view argument
     * is non-null.
     */
    private FileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
                            @NonNull View banner, @NonNull RelativeLayout bannerLayout,
                            @NonNull AppCompatImageView btnOpen, @NonNull LinearLayout btnRestoreDetail,
                            @NonNull AppCompatImageView btnShare,
                            @NonNull AppCompatImageView imgDeleteDetail, @NonNull ImageView ivVideo,
                            @NonNull TextView nameVideo, @NonNull TextView tvDate,
                            @NonNull TextView tvSize, @NonNull TextView txtDuration) {
        this.rootView = rootView;
        this.back = back;
        this.banner = banner;
        this.bannerLayout = bannerLayout;
        this.btnOpen = btnOpen;
        this.btnRestoreDetail = btnRestoreDetail;
        this.btnShare = btnShare;
        this.imgDeleteDetail = imgDeleteDetail;
        this.ivVideo = ivVideo;
        this.nameVideo = nameVideo;
        this.tvDate = tvDate;
        this.tvSize = tvSize;
        this.txtDuration = txtDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the root takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static FileInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attachToParent is true, then attached through addView, so
        // bind receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_file_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first missing one is reported by name.
     */
    @NonNull
    public static FileInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found. For example, if btnShare is absent, the five lookups before it succeed, and the
        // message names btnShare.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            AppCompatImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btnRestoreDetail;
            LinearLayout btnRestoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnRestoreDetail == null) {
                break missingId;
            }

            id = R.id.btnShare;
            AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.imgDeleteDetail;
            AppCompatImageView imgDeleteDetail = ViewBindings.findChildViewById(rootView, id);
            if (imgDeleteDetail == null) {
                break missingId;
            }

            id = R.id.ivVideo;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.nameVideo;
            TextView nameVideo = ViewBindings.findChildViewById(rootView, id);
            if (nameVideo == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view, so none of the @NonNull fields
            // holds null.
            return new FileInfoBinding((ConstraintLayout) rootView, back, banner, bannerLayout,
                    btnOpen, btnRestoreDetail, btnShare, imgDeleteDetail, ivVideo, nameVideo,
                    tvDate, tvSize, txtDuration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing id, ending in its entry name
        // such as btnShare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
