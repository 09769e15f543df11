/*
 * Binds the activity_photos layout: a RelativeLayout root and eighteen public fields. Seventeen of
 * those fields are found by ID; TOPLayout is the root itself. The inflate overloads inflate
 * without attaching, optionally add the root to the parent, and always finish in bind. bind fills
 * each field in a fixed order and only then calls the private constructor, so a binding is either
 * complete or never created. The first missing child ends the lookups with a NullPointerException
 * naming its ID, and bind also accepts a tree inflated elsewhere.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotosBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind fills it and TOPLayout from the same cast, so both
   * refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID; bind sets it to the root view itself, so any change made through it is
   * made to the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout TOPLayout;

  @NonNull
  public final CardView TOPButtonsDIV;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Held as a plain View; callers need a cast to use methods of its concrete type.
   */
  @NonNull
  public final View banner;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnIcons;

  @NonNull
  public final TextView btnLarge;

  @NonNull
  public final TextView btnMedium;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final ConstraintLayout cusToolbar;

  @NonNull
  public final RecyclerView gvFolder;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final ImageView imgNofile;

  @NonNull
  public final LinearLayout ln1;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNoFile;

  @NonNull
  public final TextView txtNoFile;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind supplies every argument, with the root passed twice, as rootView and as
   * TOPLayout.
   */
  private PhotosBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout TOPLayout,
      @NonNull CardView TOPButtonsDIV, @NonNull AppCompatImageView back, @NonNull View banner,
      @NonNull TextView btnAll, @NonNull TextView btnIcons, @NonNull TextView btnLarge,
      @NonNull TextView btnMedium, @NonNull LinearLayout btnRestore,
      @NonNull ConstraintLayout cusToolbar, @NonNull RecyclerView gvFolder,
      @NonNull AppCompatImageView imgDelete, @NonNull ImageView imgNofile,
      @NonNull LinearLayout ln1, @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlNoFile,
      @NonNull TextView txtNoFile, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.TOPLayout = TOPLayout;
    this.TOPButtonsDIV = TOPButtonsDIV;
    this.back = back;
    this.banner = banner;
    this.btnAll = btnAll;
    this.btnIcons = btnIcons;
    this.btnLarge = btnLarge;
    this.btnMedium = btnMedium;
    this.btnRestore = btnRestore;
    this.cusToolbar = cusToolbar;
    this.gvFolder = gvFolder;
    this.imgDelete = imgDelete;
    this.imgNofile = imgNofile;
    this.ln1 = ln1;
    this.rlBanner = rlBanner;
    this.rlNoFile = rlNoFile;
    this.txtNoFile = txtNoFile;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance that TOPLayout holds.
    return rootView;
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root lacks container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, comes back and is bound; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_photos, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its ID left in id.
    int id;
    // Lookups run in this order and stop at the first null. For example, if btnAll and txt_title
    // are both missing, id holds R.id.btnAll at the break, and only btnAll is reported.
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException at once, even if every child exists, and the missing-ID message is
      // never reached.
      RelativeLayout TOPLayout = (RelativeLayout) rootView;

      id = R.id.TOPButtonsDIV;
      CardView TOPButtonsDIV = ViewBindings.findChildViewById(rootView, id);
      if (TOPButtonsDIV == null) {
        break missingId;
      }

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

      id = R.id.btnAll;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnIcons;
      TextView btnIcons = ViewBindings.findChildViewById(rootView, id);
      if (btnIcons == null) {
        break missingId;
      }

      id = R.id.btnLarge;
      TextView btnLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnLarge == null) {
        break missingId;
      }

      id = R.id.btnMedium;
      TextView btnMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnMedium == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.cus_toolbar;
      ConstraintLayout cusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cusToolbar == null) {
        break missingId;
      }

      id = R.id.gv_folder;
      RecyclerView gvFolder = ViewBindings.findChildViewById(rootView, id);
      if (gvFolder == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgNofile;
      ImageView imgNofile = ViewBindings.findChildViewById(rootView, id);
      if (imgNofile == null) {
        break missingId;
      }

      id = R.id.ln1;
      LinearLayout ln1 = ViewBindings.findChildViewById(rootView, id);
      if (ln1 == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_noFile;
      RelativeLayout rlNoFile = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFile == null) {
        break missingId;
      }

      id = R.id.txtNoFile;
      TextView txtNoFile = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFile == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object as TOPLayout, so both
      // fields and getRoot share one view.
      return new PhotosBinding((RelativeLayout) rootView, TOPLayout, TOPButtonsDIV, back, banner,
          btnAll, btnIcons, btnLarge, btnMedium, btnRestore, cusToolbar, gvFolder, imgDelete,
          imgNofile, ln1, rlBanner, rlNoFile, txtNoFile, txtTitle);
    }
    // getResourceName turns the int id into its package-qualified name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
