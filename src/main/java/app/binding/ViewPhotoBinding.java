/*
 * Inflates or wraps the photo viewer layout and resolves nine required views into final fields:
 * top and bottom bars, back, delete and share buttons, a title, the image view and a banner area.
 * Both inflate overloads funnel into bind, the only caller of the private constructor. bind looks
 * the ids up in field order, so a binding is either complete or replaced by an exception naming
 * the first absent view.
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

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_view_photo} layout.
 */
public final class ViewPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, so the banner id may hold any view class without the lookup failing on
   * type.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Only bind calls this, once every lookup has succeeded, so all fields are non-null.
   */
  private ViewPhotoBinding(@NonNull ConstraintLayout root, @NonNull View banner,
      @NonNull AppCompatImageView backButton, @NonNull ImageView deleteButton,
      @NonNull ImageView shareButton, @NonNull RelativeLayout bannerContainer,
      @NonNull TextView titleText, @NonNull RelativeLayout bottomView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout topView) {
    this.root = root;
    this.banner = banner;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
    this.bottomView = bottomView;
    this.imageView = imageView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container LayoutParams; the caller attaches it
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return so the throw reports
    // the id still held in id; with btnShare and view_image both missing, btnShare is named.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.rlBanner);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.view_image);
      if (imageView == null) {
        break missingId;
      }

      // view_top is a ConstraintLayout in this layout but a LinearLayout in PolicyBinding; each
      // binding's field type must match its own layout, or the assignment throws
      // ClassCastException.
      id = R.id.view_top;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, R.id.view_top);
      if (topView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewPhotoBinding((ConstraintLayout) rootView, banner, backButton, deleteButton,
          shareButton, bannerContainer, titleText, bottomView, imageView, topView);
    }
    // getResourceName yields the package:id/name form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
