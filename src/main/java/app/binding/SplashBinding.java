/*
 * Inflates or wraps the splash layout and resolves four required views into final fields: a logo,
 * a progress bar and two text labels. Both inflate overloads end in bind, which checks each id in
 * order and either builds the binding or throws naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_splash} layout.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView loadText;

  /**
   * Private and reached only from bind, after all four lookups have returned non-null.
   */
  private SplashBinding(@NonNull ConstraintLayout root, @NonNull ImageView logo,
      @NonNull ProgressBar loadingProgress, @NonNull TextView titleText, @NonNull TextView loadText) {
    this.root = root;
    this.logo = logo;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.loadText = loadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only provides LayoutParams; a non-null parent is
    // required below whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id naming that view; if
    // pb_loading and tv_load are both missing, pb_loading is reported.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.pb_loading);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView loadText = ViewBindings.findChildViewById(rootView, R.id.tv_load);
      if (loadText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, logo, loadingProgress, titleText,
          loadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
