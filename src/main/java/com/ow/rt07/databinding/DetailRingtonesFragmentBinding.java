/*
 * Binds the ringtone detail and player screen to typed references. These cover navigation and
 * title, playback controls, a seek bar with current and duration texts, download, favorite, share
 * and my-tones buttons, a notification badge, a placeholder image and an included top section. The
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and hand the
 * root to bind. bind resolves twenty-three ids in a fixed order and wraps the included section in
 * its own TopNatvieViewBinding. It either builds a binding whose public fields are all set or
 * throws a NullPointerException naming the first missing id.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.notificationbadge.NotificationBadge;
import com.ow.rt07.R;

/**
 * The constructor is private and every field final, so holders can rely on all twenty-three
 * references, including the nested binding, being non-null for the binding's lifetime.
 */
public final class DetailRingtonesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NotificationBadge badge;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnDownload;

    @NonNull
    public final ImageButton btnFavorite;

    @NonNull
    public final ImageButton btnMyTones;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPause;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPrevious;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final ConstraintLayout constraintLayout12;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ConstraintLayout navigationView;

    /**
     * Declared as a ProgressBar, so callers set its progress and max through the ProgressBar API.
     * A SeekBar under this id would still bind, since SeekBar extends ProgressBar.
     */
    @NonNull
    public final ProgressBar seekBar;

    /**
     * Holds a binding, not a view. The included layout's views are reached through this nested
     * binding rather than through fields of this class.
     */
    @NonNull
    public final TopNatvieViewBinding topNativeView;

    @NonNull
    public final TextView txtCurrentTime;

    @NonNull
    public final TextView txtDurationTime;

    @NonNull
    public final FrameLayout viewBadge;

    @NonNull
    public final CardView viewDownload;

    @NonNull
    public final ConstraintLayout viewMediaPlayer;

    @NonNull
    public final ImageView viewPlaceholder;

    private DetailRingtonesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull NotificationBadge badge, @NonNull ImageButton btnBack,
            @NonNull ImageButton btnDownload, @NonNull ImageButton btnFavorite,
            @NonNull ImageButton btnMyTones, @NonNull ImageButton btnNext,
            @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay,
            @NonNull ImageButton btnPrevious, @NonNull ImageButton btnShare,
            @NonNull ConstraintLayout constraintLayout12, @NonNull ImageView imageView,
            @NonNull TextView lbTitle, @NonNull ProgressBar loadingView,
            @NonNull ConstraintLayout navigationView, @NonNull ProgressBar seekBar,
            @NonNull TopNatvieViewBinding topNativeView, @NonNull TextView txtCurrentTime,
            @NonNull TextView txtDurationTime, @NonNull FrameLayout viewBadge,
            @NonNull CardView viewDownload, @NonNull ConstraintLayout viewMediaPlayer,
            @NonNull ImageView viewPlaceholder) {
        this.rootView = rootView;
        this.badge = badge;
        this.btnBack = btnBack;
        this.btnDownload = btnDownload;
        this.btnFavorite = btnFavorite;
        this.btnMyTones = btnMyTones;
        this.btnNext = btnNext;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnPrevious = btnPrevious;
        this.btnShare = btnShare;
        this.constraintLayout12 = constraintLayout12;
        this.imageView = imageView;
        this.lbTitle = lbTitle;
        this.loadingView = loadingView;
        this.navigationView = navigationView;
        this.seekBar = seekBar;
        this.topNativeView = topNativeView;
        this.txtCurrentTime = txtCurrentTime;
        this.txtDurationTime = txtDurationTime;
        this.viewBadge = viewBadge;
        this.viewDownload = viewDownload;
        this.viewMediaPlayer = viewMediaPlayer;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attach; the caller becomes responsible for adding getRoot()
     * to a container.
     */
    @NonNull
    public static DetailRingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return this layout's root instead of parent, which is what
        // bind must receive. When parent is given, it still shapes the root's layout params.
        View root = inflater.inflate(R.layout.detail_ringtones_fragment, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException before
        // any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRingtonesFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still naming it, so the lookups
        // after it never run. For example, if btnPause is missing, btnPlay through viewPlaceholder
        // are not checked and the message names btnPause.
        missingId: {
            id = R.id.badge;
            NotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btnFavorite;
            ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnFavorite == null) {
                break missingId;
            }

            // The layout id is btn_myTones while the field is btnMyTones; the error message uses
            // the layout form.
            id = R.id.btn_myTones;
            ImageButton btnMyTones = ViewBindings.findChildViewById(rootView, id);
            if (btnMyTones == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPause;
            ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.constraintLayout12;
            ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout12 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lbTitle;
            TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbTitle == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.navigationView;
            ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            ProgressBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.topNativeView;
            // The include is fetched as a plain View because only its root is needed here; the id
            // recorded covers just that root.
            View topNativeView = ViewBindings.findChildViewById(rootView, id);
            if (topNativeView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups below. Anything it throws
            // propagates from here, so txt_current_time onward are never checked; such a failure
            // is not caught or reported through id.
            TopNatvieViewBinding binding_topNativeView = TopNatvieViewBinding.bind(topNativeView);

            // Underscored layout ids (txt_current_time, txt_duration_time, view_media_player) map
            // to camel-case fields; search the layout by the underscored names.
            id = R.id.txt_current_time;
            TextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrentTime == null) {
                break missingId;
            }

            id = R.id.txt_duration_time;
            TextView txtDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDurationTime == null) {
                break missingId;
            }

            id = R.id.viewBadge;
            FrameLayout viewBadge = ViewBindings.findChildViewById(rootView, id);
            if (viewBadge == null) {
                break missingId;
            }

            id = R.id.viewDownload;
            CardView viewDownload = ViewBindings.findChildViewById(rootView, id);
            if (viewDownload == null) {
                break missingId;
            }

            id = R.id.view_media_player;
            ConstraintLayout viewMediaPlayer = ViewBindings.findChildViewById(rootView, id);
            if (viewMediaPlayer == null) {
                break missingId;
            }

            id = R.id.viewPlaceholder;
            ImageView viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups and the nested bind succeed. The root
            // cast then throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new DetailRingtonesFragmentBinding((ConstraintLayout) rootView, badge, btnBack,
                    btnDownload, btnFavorite, btnMyTones, btnNext, btnPause, btnPlay, btnPrevious,
                    btnShare, constraintLayout12, imageView, lbTitle, loadingView, navigationView,
                    seekBar, binding_topNativeView, txtCurrentTime, txtDurationTime, viewBadge,
                    viewDownload, viewMediaPlayer, viewPlaceholder);
        }
        // Turns the failed id into package:id/name form; for example, a missing view_media_player
        // gives a message ending in ":id/view_media_player".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
