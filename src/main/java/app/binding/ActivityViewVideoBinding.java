/*
 * Holds typed references to the views of the activity_view_video layout so callers skip repeated
 * lookups. inflate creates the layout and then calls bind, which finds each required child by id
 * and builds the binding through the private constructor. A missing child ends in an exception
 * that names its id. getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valriria.file.video.photo.recovery.R;

public final class ActivityViewVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View banner;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final RelativeLayout viewBottom;

    @NonNull
    public final ConstraintLayout viewTop;

    /**
     * Private so that instances come only from bind, which has already checked that every
     * reference is non-null.
     */
    private ActivityViewVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View banner,
                                     @NonNull AppCompatImageView btnBack, @NonNull ImageView btnDelete,
                                     @NonNull ImageView btnShare, @NonNull PlayerView playerView,
                                     @NonNull RelativeLayout rlBanner, @NonNull TextView txtTitle,
                                     @NonNull RelativeLayout viewBottom, @NonNull ConstraintLayout viewTop) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.playerView = playerView;
        this.rlBanner = rlBanner;
        this.txtTitle = txtTitle;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches the root by hand afterwards, so the layout
        // still gets the parent's layout params without being added twice.
        View root = inflater.inflate(R.layout.activity_view_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewVideoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the block is left early it still holds the
        // id of the view that was not found.
        int id;
        // The labeled block acts as a jump: any failed lookup breaks out to the exception below,
        // and only a complete set of views reaches the return.
        missingId: {
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(rootView, id);
            // Checks run in field order and stop at the first gap. For example, if banner is found
            // but btn_back is not, id still equals R.id.btn_back, the exception names that
            // resource, and later views are never looked up.
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_back;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            RelativeLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_top;
            ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityViewVideoBinding((ConstraintLayout) rootView, banner, btnBack, btnDelete,
                    btnShare, playerView, rlBanner, txtTitle, viewBottom, viewTop);
        }
        // getResourceName turns the numeric id into its full resource name so the message shows
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
