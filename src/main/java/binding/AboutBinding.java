/*
 * Binds the about screen's layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds the back button, the privacy-policy row and the version text by id and
 * stores them with the root. If any view is missing, binding ends with a NullPointerException that
 * names the resource, so a caller gets either a fully filled binding or none.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_about} layout.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * The layout's root, cast from the view passed to bind; getRoot returns it, for example for
     * setContentView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final LinearLayout privacyPolicyButton;

    @NonNull
    public final TextView versionText;

    /**
     * Private, so instances come only from bind after every child has been found, which keeps the
     * public fields non-null.
     */
    private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
                         @NonNull LinearLayout privacyPolicyButton, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so the parent still supplies
        // root's layout params while the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id is required; the first missing one is reported by name.
     */
    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the constructor. id always holds the
        // last id tried, so the one reported is the first that was missing.
        missingId: {
            id = R.id.back;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            LinearLayout privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.txtVersion;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new AboutBinding((ConstraintLayout) rootView, backButton, privacyPolicyButton,
                    versionText);
        }
        // getResourceName returns the full name in the form package:id/name, which makes the
        // message point at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
