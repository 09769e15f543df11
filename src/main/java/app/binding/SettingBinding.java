/*
 * Inflates or wraps the settings layout and resolves twelve required child views into final
 * fields: five clickable rows, the back button, toolbar, a rating card, two RelativeLayout
 * containers and two labels. Both inflate overloads delegate to bind, the only caller of the
 * private constructor. bind checks each id in field order and throws with the resource name of the
 * first missing one, so a binding is either complete or never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for the {@code activity_setting} layout.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout instead of the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout aboutButton;

  @NonNull
  public final LinearLayout languageButton;

  @NonNull
  public final LinearLayout moreAppsButton;

  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final CardView rateCard;

  @NonNull
  public final RelativeLayout nextContainer;

  @NonNull
  public final RelativeLayout aboutNextContainer;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives only views already confirmed non-null by bind, which is the sole caller.
   */
  private SettingBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton,
      @NonNull LinearLayout aboutButton, @NonNull LinearLayout languageButton,
      @NonNull LinearLayout moreAppsButton, @NonNull LinearLayout rateButton,
      @NonNull LinearLayout shareButton, @NonNull ConstraintLayout toolbar,
      @NonNull CardView rateCard, @NonNull RelativeLayout nextContainer,
      @NonNull RelativeLayout aboutNextContainer, @NonNull TextView languageText,
      @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.aboutButton = aboutButton;
    this.languageButton = languageButton;
    this.moreAppsButton = moreAppsButton;
    this.rateButton = rateButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.rateCard = rateCard;
    this.nextContainer = nextContainer;
    this.aboutNextContainer = aboutNextContainer;
    this.languageText = languageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container LayoutParams until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams but never attaches; attaching happens just
    // below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.valriria.file.video.photo.recovery.R.layout.activity_setting,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the failed view's id. Because lookups run top to bottom,
    // with btnRate and txt_title both absent the error names btnRate.
    missingId: {
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      // Each row below is bound as a LinearLayout; if the layout declares a different class under
      // the id, the assignment throws ClassCastException rather than reporting a missing view.
      id = com.valriria.file.video.photo.recovery.R.id.btnAbout;
      LinearLayout aboutButton = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.btnAbout);
      if (aboutButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.btnLangue;
      LinearLayout languageButton = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.btnLangue);
      if (languageButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.btnMoreApp;
      LinearLayout moreAppsButton = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.btnMoreApp);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.btnRate;
      LinearLayout rateButton = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.btnRate);
      if (rateButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.btnShare;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.btnShare);
      if (shareButton == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.cus_toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.cus_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.cv_rate;
      CardView rateCard = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.cv_rate);
      if (rateCard == null) {
        break missingId;
      }

      // Both img_next ids are bound as RelativeLayout containers, not image views, so the layout
      // must declare RelativeLayouts under these ids for the assignment to succeed.
      id = com.valriria.file.video.photo.recovery.R.id.img_next;
      RelativeLayout nextContainer = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.img_next);
      if (nextContainer == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.img_next_about;
      RelativeLayout aboutNextContainer = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.img_next_about);
      if (aboutNextContainer == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.txt_language;
      TextView languageText = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.txt_language);
      if (languageText == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.txt_title);
      if (titleText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout's root is not a
      // ConstraintLayout, even after all twelve views were found.
      return new SettingBinding((ConstraintLayout) rootView, backButton, aboutButton, languageButton,
          moreAppsButton, rateButton, shareButton, toolbar, rateCard, nextContainer,
          aboutNextContainer, languageText, titleText);
    }
    // The resource name has the package:id/name form, so the message identifies the exact id that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
