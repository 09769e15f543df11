/*
 * Wraps the activity_language_start layout: a RelativeLayout root plus seven required children.
 * One of them, lines, is kept as a plain View. Inflation always goes through bind, so a binding
 * either has every field set or is never created. A missing child raises a NullPointerException
 * that names its ID, and bind can also wrap a tree that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valriria.file.video.photo.recovery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageStartBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to RelativeLayout, so a different top-level
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout done;

  @NonNull
  public final FrameLayout frAdsMain;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headertext;

  /**
   * Typed as View, so callers get only View methods through this field unless they cast it.
   */
  @NonNull
  public final View lines;

  @NonNull
  public final RelativeLayout nativeLang;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private LanguageStartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout done,
      @NonNull FrameLayout frAdsMain, @NonNull RelativeLayout header, @NonNull TextView headertext,
      @NonNull View lines, @NonNull RelativeLayout nativeLang, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.done = done;
    this.frAdsMain = frAdsMain;
    this.header = header;
    this.headertext = headertext;
    this.lines = lines;
    this.nativeLang = nativeLang;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, is returned and bound.
    // Attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageStartBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its ID left in id.
    int id;
    // Lookups follow this fixed order and stop at the first null. For example, if done and
    // recyclerView are both absent, only done is reported, because recyclerView is never searched.
    missingId: {
      id = R.id.done;
      RelativeLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fr_ads_main;
      FrameLayout frAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (frAdsMain == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headertext;
      TextView headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.nativeLang;
      RelativeLayout nativeLang = ViewBindings.findChildViewById(rootView, id);
      if (nativeLang == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed.
      return new LanguageStartBinding((RelativeLayout) rootView, done, frAdsMain, header,
          headertext, lines, nativeLang, recyclerView);
    }
    // getResourceName turns the numeric id into its package-qualified name so the message
    // identifies the view; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
