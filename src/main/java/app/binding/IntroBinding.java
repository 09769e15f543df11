/*
 * Holds typed references to the views of the activity_intro layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up fourteen required children by ID and passes them, with the root, to
 * the private constructor. bind can also wrap a tree that was inflated elsewhere. Every reference
 * is final and set once, and a missing child stops construction with a NullPointerException, so no
 * binding is ever only partly filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.valriria.file.video.photo.recovery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to ConstraintLayout, so that
   * must be the layout's top-level view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView cricle1;

  @NonNull
  public final ImageView cricle2;

  @NonNull
  public final ImageView cricle3;

  @NonNull
  public final FrameLayout frAdsIntro;

  @NonNull
  public final LinearLayout llCricle;

  @NonNull
  public final RelativeLayout nativeIntro;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout txtCont;

  @NonNull
  public final ViewPager viewPager2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null and found each one beneath the same root.
   */
  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnStart, @NonNull ImageView cricle1, @NonNull ImageView cricle2,
      @NonNull ImageView cricle3, @NonNull FrameLayout frAdsIntro, @NonNull LinearLayout llCricle,
      @NonNull RelativeLayout nativeIntro, @NonNull NestedScrollView nsView,
      @NonNull RelativeLayout rlBtn, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull LinearLayout txtCont, @NonNull ViewPager viewPager2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStart = btnStart;
    this.cricle1 = cricle1;
    this.cricle2 = cricle2;
    this.cricle3 = cricle3;
    this.frAdsIntro = frAdsIntro;
    this.llCricle = llCricle;
    this.nativeIntro = nativeIntro;
    this.nsView = nsView;
    this.rlBtn = rlBtn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.txtCont = txtCont;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done in the next step, so that the inflated root itself, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its ID left in id.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only one missing view is
    // ever reported. For example, if btnStart and tvTitle are both absent, id holds R.id.btnStart
    // when the block is left, and tvTitle is never searched.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cricle_1;
      ImageView cricle1 = ViewBindings.findChildViewById(rootView, id);
      if (cricle1 == null) {
        break missingId;
      }

      id = R.id.cricle_2;
      ImageView cricle2 = ViewBindings.findChildViewById(rootView, id);
      if (cricle2 == null) {
        break missingId;
      }

      id = R.id.cricle_3;
      ImageView cricle3 = ViewBindings.findChildViewById(rootView, id);
      if (cricle3 == null) {
        break missingId;
      }

      id = R.id.fr_ads_intro;
      FrameLayout frAdsIntro = ViewBindings.findChildViewById(rootView, id);
      if (frAdsIntro == null) {
        break missingId;
      }

      id = R.id.ll_cricle;
      LinearLayout llCricle = ViewBindings.findChildViewById(rootView, id);
      if (llCricle == null) {
        break missingId;
      }

      id = R.id.nativeIntro;
      RelativeLayout nativeIntro = ViewBindings.findChildViewById(rootView, id);
      if (nativeIntro == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rlBtn;
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_cont;
      LinearLayout txtCont = ViewBindings.findChildViewById(rootView, id);
      if (txtCont == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new IntroBinding((ConstraintLayout) rootView, btnNext, btnStart, cricle1, cricle2,
          cricle3, frAdsIntro, llCricle, nativeIntro, nsView, rlBtn, tvContent, tvTitle, txtCont,
          viewPager2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name, so the message names the absent view; it throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
