/*
 * Inflates or wraps the restore result layout and resolves eleven required child views into final
 * fields, covering the toolbar, a content card, an ad container, a done indicator, status and
 * title text. Both inflate overloads funnel into bind, which looks each id up in a fixed order and
 * either builds the binding in one constructor call or throws naming the first view it could not
 * find. The root view must be a ConstraintLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_restore_result} layout.
 */
public final class RestoreResultBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout so callers can set it as the screen's content view
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView homeBack;

  @NonNull
  public final AppCompatImageView doneImage;

  /**
   * Declared as a plain View, so the lookup for line2 accepts any view class the layout puts
   * there.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout nativeRestoreResult;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleResult;

  @NonNull
  public final LinearLayout doneView;

  /**
   * Private and reached only from bind once all eleven lookups succeed, so no public field is ever
   * null.
   */
  private RestoreResultBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout toolbar,
      @NonNull CardView cvContent, @NonNull FrameLayout adsContainer, @NonNull ImageView homeBack,
      @NonNull AppCompatImageView doneImage, @NonNull View line,
      @NonNull RelativeLayout nativeRestoreResult, @NonNull TextView statusText,
      @NonNull TextView titleResult, @NonNull LinearLayout doneView) {
    this.root = root;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.cvContent = cvContent;
    this.adsContainer = adsContainer;
    this.homeBack = homeBack;
    this.doneImage = doneImage;
    this.line = line;
    this.nativeRestoreResult = nativeRestoreResult;
    this.statusText = statusText;
    this.titleResult = titleResult;
    this.doneView = doneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RestoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container; the caller attaches it
    // later, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams; attaching happens below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(
        com.valriria.file.video.photo.recovery.R.layout.activity_restore_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, bypassing the return so control reaches
    // the throw with id holding the view that was not found. Lookups run in field order: if
    // fr_ads_main and view_done are both missing, the message names fr_ads_main.
    missingId: {
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.cus_toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.cus_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The field type must match the layout: if cvCont is not a CardView, the assignment from the
      // generic lookup throws ClassCastException instead of reporting a missing view.
      id = com.valriria.file.video.photo.recovery.R.id.cvCont;
      CardView cvContent = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.cvCont);
      if (cvContent == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.fr_ads_main;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.fr_ads_main);
      if (adsContainer == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.homeBack;
      ImageView homeBack = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.homeBack);
      if (homeBack == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.img_done;
      AppCompatImageView doneImage = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.img_done);
      if (doneImage == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.line2;
      // Unlike the other lookups, the result is typed only as View, so no narrower cast can fail
      // here.
      View line = ViewBindings.findChildViewById(rootView, com.valriria.file.video.photo.recovery.R.id.line2);
      if (line == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.nativeRestoreResult;
      RelativeLayout nativeRestoreResult = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.nativeRestoreResult);
      if (nativeRestoreResult == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.tvStatus);
      if (statusText == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.txt_title_result;
      TextView titleResult = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.txt_title_result);
      if (titleResult == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.view_done;
      LinearLayout doneView = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.view_done);
      if (doneView == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new RestoreResultBinding((ConstraintLayout) rootView, backButton, toolbar, cvContent,
          adsContainer, homeBack, doneImage, line, nativeRestoreResult, statusText, titleResult,
          doneView);
    }
    // getResourceName gives the full package:type/entry form, so a missing line2 is reported as
    // the app package followed by :id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
