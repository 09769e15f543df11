/*
 * Inflates or wraps the policy screen layout and resolves five required child views into final
 * fields: the back button, the toolbar, the no-internet panel, the top strip and the WebView. Both
 * inflate overloads end in bind, and the private constructor is called only from bind, so every
 * instance comes from one complete lookup pass. Binding fails fast with the missing view's
 * resource name rather than leaving a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.R;

/**
 * View binding for the {@code activity_policy} layout.
 */
public final class PolicyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final LinearLayout viewTop;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is
   * guaranteed set.
   */
  private PolicyBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton,
      @NonNull ConstraintLayout toolbar, @NonNull LinearLayout noInternetLayout,
      @NonNull LinearLayout viewTop, @NonNull WebView webView) {
    this.root = root;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.noInternetLayout = noInternetLayout;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the caller
    // must attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies LayoutParams and the view is
    // added explicitly below; parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(com.valriria.file.video.photo.recovery.R.layout.activity_policy,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id still set to that view. Checks run in field order, so if both cus_toolbar and
    // web_view are missing, only cus_toolbar is reported.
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

      id = com.valriria.file.video.photo.recovery.R.id.ln_no_internet;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.ln_no_internet);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.view_top;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.view_top);
      if (viewTop == null) {
        break missingId;
      }

      id = com.valriria.file.video.photo.recovery.R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView,
          com.valriria.file.video.photo.recovery.R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all children
      // were found.
      return new PolicyBinding((ConstraintLayout) rootView, backButton, toolbar, noInternetLayout,
          viewTop, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
