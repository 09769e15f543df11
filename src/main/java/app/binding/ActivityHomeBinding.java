/*
 * Holds typed references to the views of the activity_home layout, so callers reach each widget
 * through a field instead of repeated lookups. Callers get an instance in one of two ways: through
 * either inflate overload, which inflates the layout and hands the root to bind, or by calling
 * bind directly on a root that is already inflated. bind looks up each required child by its
 * resource id in a fixed order and builds the binding only when every lookup succeeds. The first
 * failed lookup aborts with an exception that names that id. The result never changes after
 * creation: every field is final and assigned once in the private constructor, and getRoot returns
 * the ConstraintLayout at the top of the hierarchy.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valriria.file.video.photo.recovery.CustomView.CustomViewFlipper;
import com.valriria.file.video.photo.recovery.CustomView.NonSwipeableViewPager;
import com.valriria.file.video.photo.recovery.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing the concrete layout.
 * Instances can only come from bind, because the constructor is private.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot. bind casts
   * whatever root it receives to ConstraintLayout, so the outermost element of the layout must be
   * of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView TOPButtonsDIV;

  /**
   * Typed as plain View, so only View methods are available here without a cast, and whatever
   * class the layout uses for this id is accepted.
   */
  @NonNull
  public final View banner;

  /**
   * Fields prefixed btn have several types: LinearLayout, TextView, RelativeLayout and ImageView.
   * Any View accepts a click listener, but code that sets type-specific properties must follow the
   * declared type, not the prefix.
   */
  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final TextView btnHisAudio;

  @NonNull
  public final TextView btnHisPhoto;

  @NonNull
  public final TextView btnHisVideo;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final LinearLayout btnPhoto;

  @NonNull
  public final ImageView btnReScan;

  @NonNull
  public final RelativeLayout btnScanAudio;

  @NonNull
  public final RelativeLayout btnScanPhoto;

  @NonNull
  public final RelativeLayout btnScanVideo;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout btnVideo;

  /**
   * Declared with the app's own CustomViewFlipper class. The layout must declare this class, or a
   * subclass, under custom_view_flipper, otherwise the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomViewFlipper customViewFlipper;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgDotAudio;

  @NonNull
  public final ImageView imgDotHistory;

  @NonNull
  public final ImageView imgDotPhoto;

  @NonNull
  public final ImageView imgDotVideo;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgScanAudio;

  @NonNull
  public final ImageView imgScanPhoto;

  @NonNull
  public final ImageView imgScanVideo;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LinearLayout lnSelect;

  /**
   * The three RecyclerView fields are only references. No adapter or layout manager is set here,
   * so the caller must attach them before any items can show.
   */
  @NonNull
  public final RecyclerView rcvAudio;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final RecyclerView rcvVideo;

  /**
   * Although it shares a prefix with them, rlBanner is a RelativeLayout while the rlNoFile fields
   * are LinearLayout, so layout params for their children must match the declared type.
   */
  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final LinearLayout rlNoFileAudio;

  @NonNull
  public final LinearLayout rlNoFilePhoto;

  @NonNull
  public final LinearLayout rlNoFileVideo;

  /**
   * CircularSeekBar comes from the circularseekbar library. As with every other field, bind only
   * checks that a view with this id exists and leaves its progress and other state untouched.
   */
  @NonNull
  public final CircularSeekBar sbScanAudio;

  @NonNull
  public final CircularSeekBar sbScanPhoto;

  @NonNull
  public final CircularSeekBar sbScanVideo;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvScanAudioPro;

  @NonNull
  public final TextView tvScanPhotoPro;

  @NonNull
  public final TextView tvScanVideoPro;

  @NonNull
  public final TextView tvStartScanningAudio;

  @NonNull
  public final TextView tvStartScanningPhoto;

  @NonNull
  public final TextView tvStartScanningVideo;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewLoadAudio;

  @NonNull
  public final LinearLayout viewLoadPhoto;

  @NonNull
  public final LinearLayout viewLoadVideo;

  /**
   * Declared with the app's NonSwipeableViewPager type. bind sets no adapter on it.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final LinearLayout viewScanAudio;

  @NonNull
  public final LinearLayout viewScanPhoto;

  @NonNull
  public final LinearLayout viewScanVideo;

  /**
   * viewTop is a nested ConstraintLayout separate from rootView. Both have the same class, but
   * rootView arrives through the cast in bind and viewTop through an id lookup.
   */
  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * The constructor only assigns and does no null checks of its own, relying on bind to have
   * verified every argument. Arguments are matched by position and many share a type, so a
   * misordered argument compiles silently. Adding a view therefore means adding a field, a
   * parameter here and a lookup in bind, with the same position in the argument list of bind as in
   * this parameter list.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView TOPButtonsDIV,
      @NonNull View banner, @NonNull LinearLayout btnAudio, @NonNull TextView btnHisAudio,
      @NonNull TextView btnHisPhoto, @NonNull TextView btnHisVideo,
      @NonNull LinearLayout btnHistory, @NonNull LinearLayout btnPhoto,
      @NonNull ImageView btnReScan, @NonNull RelativeLayout btnScanAudio,
      @NonNull RelativeLayout btnScanPhoto, @NonNull RelativeLayout btnScanVideo,
      @NonNull ImageView btnSetting, @NonNull LinearLayout btnVideo,
      @NonNull CustomViewFlipper customViewFlipper, @NonNull ImageView imgAudio,
      @NonNull ImageView imgDotAudio, @NonNull ImageView imgDotHistory,
      @NonNull ImageView imgDotPhoto, @NonNull ImageView imgDotVideo,
      @NonNull ImageView imgHistory, @NonNull ImageView imgPhoto, @NonNull ImageView imgScanAudio,
      @NonNull ImageView imgScanPhoto, @NonNull ImageView imgScanVideo, @NonNull ImageView imgVideo,
      @NonNull LinearLayout lnSelect, @NonNull RecyclerView rcvAudio,
      @NonNull RecyclerView rcvPhoto, @NonNull RecyclerView rcvVideo,
      @NonNull RelativeLayout rlBanner, @NonNull LinearLayout rlNoFileAudio,
      @NonNull LinearLayout rlNoFilePhoto, @NonNull LinearLayout rlNoFileVideo,
      @NonNull CircularSeekBar sbScanAudio, @NonNull CircularSeekBar sbScanPhoto,
      @NonNull CircularSeekBar sbScanVideo, @NonNull TextView tvAudio,
      @NonNull TextView tvFunction, @NonNull TextView tvHistory, @NonNull TextView tvPhoto,
      @NonNull TextView tvScanAudioPro, @NonNull TextView tvScanPhotoPro,
      @NonNull TextView tvScanVideoPro, @NonNull TextView tvStartScanningAudio,
      @NonNull TextView tvStartScanningPhoto, @NonNull TextView tvStartScanningVideo,
      @NonNull TextView tvVideo, @NonNull LinearLayout viewBottom, @NonNull View viewLine,
      @NonNull LinearLayout viewLoadAudio, @NonNull LinearLayout viewLoadPhoto,
      @NonNull LinearLayout viewLoadVideo, @NonNull NonSwipeableViewPager viewPager,
      @NonNull LinearLayout viewScanAudio, @NonNull LinearLayout viewScanPhoto,
      @NonNull LinearLayout viewScanVideo, @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.TOPButtonsDIV = TOPButtonsDIV;
    this.banner = banner;
    this.btnAudio = btnAudio;
    this.btnHisAudio = btnHisAudio;
    this.btnHisPhoto = btnHisPhoto;
    this.btnHisVideo = btnHisVideo;
    this.btnHistory = btnHistory;
    this.btnPhoto = btnPhoto;
    this.btnReScan = btnReScan;
    this.btnScanAudio = btnScanAudio;
    this.btnScanPhoto = btnScanPhoto;
    this.btnScanVideo = btnScanVideo;
    this.btnSetting = btnSetting;
    this.btnVideo = btnVideo;
    this.customViewFlipper = customViewFlipper;
    this.imgAudio = imgAudio;
    this.imgDotAudio = imgDotAudio;
    this.imgDotHistory = imgDotHistory;
    this.imgDotPhoto = imgDotPhoto;
    this.imgDotVideo = imgDotVideo;
    this.imgHistory = imgHistory;
    this.imgPhoto = imgPhoto;
    this.imgScanAudio = imgScanAudio;
    this.imgScanPhoto = imgScanPhoto;
    this.imgScanVideo = imgScanVideo;
    this.imgVideo = imgVideo;
    this.lnSelect = lnSelect;
    this.rcvAudio = rcvAudio;
    this.rcvPhoto = rcvPhoto;
    this.rcvVideo = rcvVideo;
    this.rlBanner = rlBanner;
    this.rlNoFileAudio = rlNoFileAudio;
    this.rlNoFilePhoto = rlNoFilePhoto;
    this.rlNoFileVideo = rlNoFileVideo;
    this.sbScanAudio = sbScanAudio;
    this.sbScanPhoto = sbScanPhoto;
    this.sbScanVideo = sbScanVideo;
    this.tvAudio = tvAudio;
    this.tvFunction = tvFunction;
    this.tvHistory = tvHistory;
    this.tvPhoto = tvPhoto;
    this.tvScanAudioPro = tvScanAudioPro;
    this.tvScanPhotoPro = tvScanPhotoPro;
    this.tvScanVideoPro = tvScanVideoPro;
    this.tvStartScanningAudio = tvStartScanningAudio;
    this.tvStartScanningPhoto = tvStartScanningPhoto;
    this.tvStartScanningVideo = tvStartScanningVideo;
    this.tvVideo = tvVideo;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
    this.viewLoadAudio = viewLoadAudio;
    this.viewLoadPhoto = viewLoadPhoto;
    this.viewLoadVideo = viewLoadVideo;
    this.viewPager = viewPager;
    this.viewScanAudio = viewScanAudio;
    this.viewScanPhoto = viewScanPhoto;
    this.viewScanVideo = viewScanVideo;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than inflating again, so repeated calls give the same view
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent. Without a parent the inflater builds no LayoutParams for the root
    // from a container, and nothing is attached, so the caller must place the root itself, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to create LayoutParams for the root,
    // without attaching it. Attachment happens explicitly below, which keeps root as the inflated
    // view itself; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, otherwise parent.addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so every lookup runs against a hierarchy that came
    // straight from activity_home.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks to the code after the
    // block, while success returns from inside it, so the exception lines run only on failure.
    // Example: if btn_audio is absent, id equals R.id.btn_audio when the break runs, and the
    // message names that resource.
    missingId: {
      id = R.id.TOPButtonsDIV;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Its result type is inferred from the variable, so a view of
      // another class under this id raises ClassCastException at this assignment rather than
      // yielding null.
      CardView TOPButtonsDIV = ViewBindings.findChildViewById(rootView, id);
      if (TOPButtonsDIV == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If several ids are absent, only
      // the earliest one in this sequence is reported, and later ones surface one at a time as
      // each is fixed.
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_his_audio;
      TextView btnHisAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnHisAudio == null) {
        break missingId;
      }

      id = R.id.btn_his_photo;
      TextView btnHisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnHisPhoto == null) {
        break missingId;
      }

      id = R.id.btn_his_video;
      TextView btnHisVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnHisVideo == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      LinearLayout btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_re_scan;
      ImageView btnReScan = ViewBindings.findChildViewById(rootView, id);
      if (btnReScan == null) {
        break missingId;
      }

      id = R.id.btn_scan_audio;
      RelativeLayout btnScanAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAudio == null) {
        break missingId;
      }

      id = R.id.btn_scan_photo;
      RelativeLayout btnScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnScanPhoto == null) {
        break missingId;
      }

      id = R.id.btn_scan_video;
      RelativeLayout btnScanVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnScanVideo == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.custom_view_flipper;
      CustomViewFlipper customViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (customViewFlipper == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_dot_audio;
      ImageView imgDotAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgDotAudio == null) {
        break missingId;
      }

      id = R.id.img_dot_history;
      ImageView imgDotHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgDotHistory == null) {
        break missingId;
      }

      id = R.id.img_dot_photo;
      ImageView imgDotPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPhoto == null) {
        break missingId;
      }

      id = R.id.img_dot_video;
      ImageView imgDotVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgDotVideo == null) {
        break missingId;
      }

      id = R.id.img_history;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_scan_audio;
      ImageView imgScanAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgScanAudio == null) {
        break missingId;
      }

      id = R.id.img_scan_photo;
      ImageView imgScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgScanPhoto == null) {
        break missingId;
      }

      id = R.id.img_scan_video;
      ImageView imgScanVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgScanVideo == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // R.id constants carry the exact android:id from the layout. lnSelect and rlBanner are
      // written in camel case there while most ids use underscores, so renaming either side alone
      // breaks this reference.
      id = R.id.lnSelect;
      LinearLayout lnSelect = ViewBindings.findChildViewById(rootView, id);
      if (lnSelect == null) {
        break missingId;
      }

      id = R.id.rcv_audio;
      RecyclerView rcvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rcvAudio == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.rcv_video;
      RecyclerView rcvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideo == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_no_file_audio;
      LinearLayout rlNoFileAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFileAudio == null) {
        break missingId;
      }

      id = R.id.rl_no_file_photo;
      LinearLayout rlNoFilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFilePhoto == null) {
        break missingId;
      }

      id = R.id.rl_no_file_video;
      LinearLayout rlNoFileVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlNoFileVideo == null) {
        break missingId;
      }

      id = R.id.sb_scan_audio;
      CircularSeekBar sbScanAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbScanAudio == null) {
        break missingId;
      }

      id = R.id.sb_scan_photo;
      CircularSeekBar sbScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (sbScanPhoto == null) {
        break missingId;
      }

      id = R.id.sb_scan_video;
      CircularSeekBar sbScanVideo = ViewBindings.findChildViewById(rootView, id);
      if (sbScanVideo == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_scan_audio_pro;
      TextView tvScanAudioPro = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAudioPro == null) {
        break missingId;
      }

      id = R.id.tv_scan_photo_pro;
      TextView tvScanPhotoPro = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPhotoPro == null) {
        break missingId;
      }

      id = R.id.tv_scan_video_pro;
      TextView tvScanVideoPro = ViewBindings.findChildViewById(rootView, id);
      if (tvScanVideoPro == null) {
        break missingId;
      }

      id = R.id.tv_start_scanning_audio;
      TextView tvStartScanningAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScanningAudio == null) {
        break missingId;
      }

      id = R.id.tv_start_scanning_photo;
      TextView tvStartScanningPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScanningPhoto == null) {
        break missingId;
      }

      id = R.id.tv_start_scanning_video;
      TextView tvStartScanningVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScanningVideo == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_load_audio;
      LinearLayout viewLoadAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadAudio == null) {
        break missingId;
      }

      id = R.id.view_load_photo;
      LinearLayout viewLoadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadPhoto == null) {
        break missingId;
      }

      id = R.id.view_load_video;
      LinearLayout viewLoadVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadVideo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_scan_audio;
      LinearLayout viewScanAudio = ViewBindings.findChildViewById(rootView, id);
      if (viewScanAudio == null) {
        break missingId;
      }

      id = R.id.view_scan_photo;
      LinearLayout viewScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewScanPhoto == null) {
        break missingId;
      }

      id = R.id.view_scan_video;
      LinearLayout viewScanVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewScanVideo == null) {
        break missingId;
      }

      id = R.id.view_top;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView to ConstraintLayout
      // still throws ClassCastException if bind is given a root of another class, even though all
      // children were found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, TOPButtonsDIV, banner, btnAudio,
          btnHisAudio, btnHisPhoto, btnHisVideo, btnHistory, btnPhoto, btnReScan, btnScanAudio,
          btnScanPhoto, btnScanVideo, btnSetting, btnVideo, customViewFlipper, imgAudio, imgDotAudio,
          imgDotHistory, imgDotPhoto, imgDotVideo, imgHistory, imgPhoto, imgScanAudio, imgScanPhoto,
          imgScanVideo, imgVideo, lnSelect, rcvAudio, rcvPhoto, rcvVideo, rlBanner, rlNoFileAudio,
          rlNoFilePhoto, rlNoFileVideo, sbScanAudio, sbScanPhoto, sbScanVideo, tvAudio, tvFunction,
          tvHistory, tvPhoto, tvScanAudioPro, tvScanPhotoPro, tvScanVideoPro, tvStartScanningAudio,
          tvStartScanningPhoto, tvStartScanningVideo, tvVideo, viewBottom, viewLine, viewLoadAudio,
          viewLoadPhoto, viewLoadVideo, viewPager, viewScanAudio, viewScanPhoto, viewScanVideo,
          viewTop);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name, in
    // package:id/name form, so the message identifies the view in the layout rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a missing view fails at bind time rather than
    // later, when a caller would dereference a null field. No partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
