/*
 * Binds the activity_permission layout: a ConstraintLayout root and nine required children,
 * including a ScrollView, a plain View line and several RelativeLayout and TextView containers.
 * The inflate overloads build the tree without attaching it to the parent, optionally add it to
 * the parent afterwards, and always pass the root to bind. bind resolves the children one by one
 * in a fixed order. It builds the binding only if none is missing; otherwise it throws a
 * NullPointerException that names the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valriria.file.video.photo.recovery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout allow;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final FrameLayout frAdsMain;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final RelativeLayout nativePermission;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final ScrollView viewCenter;

  /**
   * Held as a plain View, so callers see only View methods unless they cast it.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTop;

  /**
   * Private so instances come only from bind, where each of the nine children has been found
   * non-null.
   */
  private PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout allow,
      @NonNull TextView btnContinue, @NonNull FrameLayout frAdsMain, @NonNull ImageView imgCheck,
      @NonNull RelativeLayout nativePermission, @NonNull TextView tvAllow,
      @NonNull ScrollView viewCenter, @NonNull View viewLine, @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.allow = allow;
    this.btnContinue = btnContinue;
    this.frAdsMain = frAdsMain;
    this.imgCheck = imgCheck;
    this.nativePermission = nativePermission;
    this.tvAllow = tvAllow;
    this.viewCenter = viewCenter;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, already typed, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no parent layout params and remains detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the returned root is the
    // inflated view itself; the parent only informs its layout params.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its ID left in id.
    int id;
    // Lookups stop at the first failure, so the order here decides which ID is reported. For
    // example, if imgCheck and view_top are both missing, id is left holding R.id.imgCheck and the
    // exception names only that view.
    missingId: {
      id = R.id.allow;
      RelativeLayout allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.fr_ads_main;
      FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (frAdsMain == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.nativePermission;
      RelativeLayout nativePermission = ViewBindings.findChildViewById(rootView, id);
      if (nativePermission == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      TextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.view_center;
      ScrollView viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new PermissionBinding((ConstraintLayout) rootView, allow, btnContinue, frAdsMain,
          imgCheck, nativePermission, tvAllow, viewCenter, viewLine, viewTop);
    }
    // getResourceName converts the int id to its readable resource name for the message, and
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
