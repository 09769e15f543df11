/*
 * Holds typed references to the views of activity_album_video. inflate inflates the layout
 * detached, adds it to parent only when asked, and hands the root to bind. bind looks up each
 * required id in turn and either builds the binding or throws, naming the first id it could not
 * find. getRoot returns the ConstraintLayout that bind passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_album_video} layout, shared by the photo, video and audio
 * album screens.
 */
public final class ActivityAlbumVideoBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts it to ConstraintLayout, so a different root type fails
     * with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final View banner;

    @NonNull
    public final RecyclerView gvFolder;

    /**
     * Looked up by R.id.rlBanner; the field name does not follow the id.
     */
    @NonNull
    public final RelativeLayout layoutBanner;

    @NonNull
    public final TextView txtTitle;

    private ActivityAlbumVideoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView back, @NonNull View banner,
                                      @NonNull RecyclerView gvFolder,
                                      @NonNull RelativeLayout layoutBanner,
                                      @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.back = back;
        this.banner = banner;
        this.gvFolder = gvFolder;
        this.layoutBanner = layoutBanner;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ActivityAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the layout's own root is returned, then
        // attached once by addView. Inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_album_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first missing one is reported by name.
     */
    @NonNull
    public static ActivityAlbumVideoBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, any missing view breaks out with id still holding that view's id,
        // which the code after the block reports.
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

            id = R.id.gv_folder;
            RecyclerView gvFolder = ViewBindings.findChildViewById(rootView, id);
            if (gvFolder == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ActivityAlbumVideoBinding((ConstraintLayout) rootView, back, banner, gvFolder,
                    layoutBanner, txtTitle);
        }
        // getResourceName gives the full package:type/name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
