/*
 * Binds the maker screen layout, a ConstraintLayout root holding buttons, icons, images, labels,
 * section containers, a notification badge and an included banner layout. inflate loads the layout
 * unattached and hands its root to bind. bind walks twenty-six child ids in a fixed order and
 * stops at the first one missing, throwing with its resource name. The banner's found view is not
 * stored as is: it becomes a nested BottomNatvieViewBinding, so callers reach its children through
 * that object. Only after every lookup succeeds is the root cast and the private constructor run.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.ow.rt07.R;

public final class MakerFragmentBinding implements ViewBinding {

        /**
         * Returned by getRoot; unlike every other field it is private, so the root is reached only
         * through that method.
         */
        @NonNull
        private final ConstraintLayout rootView;
        /**
         * Typed as NotificationBadge, so the layout's view with id badge must be that class or the
         * assignment in bind throws ClassCastException.
         */
        @NonNull
        public final NotificationBadge badge;

        /**
         * Holds a nested binding for the included banner layout rather than the View itself; bind
         * builds it from the view found under R.id.bannerView.
         */
        @NonNull
        public final BottomNatvieViewBinding bannerView;

        @NonNull
        public final Button btnConvertVideo;

        @NonNull
        public final Button btnCutter;

        @NonNull
        public final Button btnMerge;

        /**
         * Bound to resource id btn_myTones; the underscore form is what a missing-view message
         * shows.
         */
        @NonNull
        public final ImageButton btnMyTones;

        @NonNull
        public final Button btnRecord;

        @NonNull
        public final ImageView iconMaker;

        @NonNull
        public final ImageView iconMixMatch;

        @NonNull
        public final ImageView iconRecorder;

        @NonNull
        public final ImageView iconVideo;

        @NonNull
        public final ImageView imageView;

        /**
         * imageView2, 4, 6 and 7 are ShapeableImageView while imageView is a plain ImageView; each
         * declared type must match the layout's class, or the assignment from findChildViewById
         * throws ClassCastException.
         */
        @NonNull
        public final ShapeableImageView imageView2;

        @NonNull
        public final ShapeableImageView imageView4;

        @NonNull
        public final ShapeableImageView imageView6;

        @NonNull
        public final ShapeableImageView imageView7;

        @NonNull
        public final TextView lbTitle;

        /**
         * Typed as ConstraintLayout, so whatever view carries this id in the layout must be one.
         */
        @NonNull
        public final ConstraintLayout navigationView;

        @NonNull
        public final TextView textView;

        @NonNull
        public final TextView textView3;

        @NonNull
        public final TextView textView5;

        @NonNull
        public final TextView textView6;

        /**
         * viewCutter, viewMerge, viewRecord and viewVideo are the last four lookups in bind, so
         * they are reported missing only when every earlier id was found.
         */
        @NonNull
        public final ConstraintLayout viewCutter;

        @NonNull
        public final ConstraintLayout viewMerge;

        @NonNull
        public final ConstraintLayout viewRecord;

        @NonNull
        public final ConstraintLayout viewVideo;

        /**
         * Parameters are assigned by position and bind must pass them in declaration order; four
         * Buttons, five ImageViews, four ShapeableImageViews, five TextViews and six
         * ConstraintLayouts counting the root share types, so swapping two of one type compiles
         * but mis-wires the fields.
         */
        private MakerFragmentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull NotificationBadge badge, @NonNull BottomNatvieViewBinding bannerView,
                                   @NonNull Button btnConvertVideo, @NonNull Button btnCutter,
                                   @NonNull Button btnMerge, @NonNull ImageButton btnMyTones,
                                   @NonNull Button btnRecord, @NonNull ImageView iconMaker,
                                   @NonNull ImageView iconMixMatch, @NonNull ImageView iconRecorder,
                                   @NonNull ImageView iconVideo, @NonNull ImageView imageView,
                                   @NonNull ShapeableImageView imageView2,
                                   @NonNull ShapeableImageView imageView4,
                                   @NonNull ShapeableImageView imageView6,
                                   @NonNull ShapeableImageView imageView7, @NonNull TextView lbTitle,
                                   @NonNull ConstraintLayout navigationView, @NonNull TextView textView,
                                   @NonNull TextView textView3, @NonNull TextView textView5,
                                   @NonNull TextView textView6, @NonNull ConstraintLayout viewCutter,
                                   @NonNull ConstraintLayout viewMerge,
                                   @NonNull ConstraintLayout viewRecord,
                                   @NonNull ConstraintLayout viewVideo) {
            this.rootView = rootView;
            this.badge = badge;
            // Stores the nested binding, not the raw included view.
            this.bannerView = bannerView;
            this.btnConvertVideo = btnConvertVideo;
            this.btnCutter = btnCutter;
            this.btnMerge = btnMerge;
            this.btnMyTones = btnMyTones;
            this.btnRecord = btnRecord;
            this.iconMaker = iconMaker;
            this.iconMixMatch = iconMixMatch;
            this.iconRecorder = iconRecorder;
            this.iconVideo = iconVideo;
            this.imageView = imageView;
            this.imageView2 = imageView2;
            this.imageView4 = imageView4;
            this.imageView6 = imageView6;
            this.imageView7 = imageView7;
            this.lbTitle = lbTitle;
            this.navigationView = navigationView;
            this.textView = textView;
            this.textView3 = textView3;
            this.textView5 = textView5;
            this.textView6 = textView6;
            this.viewCutter = viewCutter;
            this.viewMerge = viewMerge;
            this.viewRecord = viewRecord;
            this.viewVideo = viewVideo;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static MakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
            // With no parent, the root gets no container layout params and is not attached.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static MakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is false so the returned view is the layout's own root, which bind
            // later casts to ConstraintLayout; with true, inflate would return the parent instead.
            View root = inflater.inflate(R.layout.maker_fragment, parent, false);
            // A true flag requires a non-null parent, or addView throws NullPointerException.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static MakerFragmentBinding bind(@NonNull View rootView) {
            // A missing child breaks out with its id, which is reported below.
            int id;
            // Each break leaves id at the lookup that failed; a missing lbTitle, for example,
            // stops the walk with id equal to R.id.lbTitle after sixteen lookups succeeded, and no
            // later child is searched.
            missingId: {
                id = R.id.badge;
                NotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
                if (badge == null) {
                    break missingId;
                }

                id = R.id.bannerView;
                // Looked up as a plain View because it is an included layout; its child views are
                // typed by the nested binding, not here.
                View bannerView = ViewBindings.findChildViewById(rootView, id);
                if (bannerView == null) {
                    break missingId;
                }
                // The nested bind runs at once, before any later id is searched, so anything it
                // raises surfaces ahead of the btnConvertVideo lookup; it receives the included
                // view, not this layout's root.
                BottomNatvieViewBinding binding_bannerView = BottomNatvieViewBinding.bind(bannerView);

                id = R.id.btnConvertVideo;
                Button btnConvertVideo = ViewBindings.findChildViewById(rootView, id);
                if (btnConvertVideo == null) {
                    break missingId;
                }

                id = R.id.btnCutter;
                Button btnCutter = ViewBindings.findChildViewById(rootView, id);
                if (btnCutter == null) {
                    break missingId;
                }

                id = R.id.btnMerge;
                Button btnMerge = ViewBindings.findChildViewById(rootView, id);
                if (btnMerge == null) {
                    break missingId;
                }

                // The id is btn_myTones while the local and field are btnMyTones.
                id = R.id.btn_myTones;
                ImageButton btnMyTones = ViewBindings.findChildViewById(rootView, id);
                if (btnMyTones == null) {
                    break missingId;
                }

                id = R.id.btnRecord;
                Button btnRecord = ViewBindings.findChildViewById(rootView, id);
                if (btnRecord == null) {
                    break missingId;
                }

                id = R.id.iconMaker;
                ImageView iconMaker = ViewBindings.findChildViewById(rootView, id);
                if (iconMaker == null) {
                    break missingId;
                }

                id = R.id.iconMixMatch;
                ImageView iconMixMatch = ViewBindings.findChildViewById(rootView, id);
                if (iconMixMatch == null) {
                    break missingId;
                }

                id = R.id.iconRecorder;
                ImageView iconRecorder = ViewBindings.findChildViewById(rootView, id);
                if (iconRecorder == null) {
                    break missingId;
                }

                id = R.id.iconVideo;
                ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
                if (iconVideo == null) {
                    break missingId;
                }

                // imageView is looked up as a plain ImageView, unlike the four numbered image
                // views after it.
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView == null) {
                    break missingId;
                }

                id = R.id.imageView2;
                ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                if (imageView2 == null) {
                    break missingId;
                }

                id = R.id.imageView4;
                ShapeableImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                if (imageView4 == null) {
                    break missingId;
                }

                id = R.id.imageView6;
                ShapeableImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                if (imageView6 == null) {
                    break missingId;
                }

                id = R.id.imageView7;
                ShapeableImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
                if (imageView7 == null) {
                    break missingId;
                }

                id = R.id.lbTitle;
                TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
                if (lbTitle == null) {
                    break missingId;
                }

                // Searched like any other child; its type only constrains the layout, not the
                // lookup.
                id = R.id.navigationView;
                ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
                if (navigationView == null) {
                    break missingId;
                }

                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView == null) {
                    break missingId;
                }

                id = R.id.textView3;
                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                if (textView3 == null) {
                    break missingId;
                }

                id = R.id.textView5;
                TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                if (textView5 == null) {
                    break missingId;
                }

                id = R.id.textView6;
                TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                if (textView6 == null) {
                    break missingId;
                }

                id = R.id.viewCutter;
                ConstraintLayout viewCutter = ViewBindings.findChildViewById(rootView, id);
                if (viewCutter == null) {
                    break missingId;
                }

                id = R.id.viewMerge;
                ConstraintLayout viewMerge = ViewBindings.findChildViewById(rootView, id);
                if (viewMerge == null) {
                    break missingId;
                }

                id = R.id.viewRecord;
                ConstraintLayout viewRecord = ViewBindings.findChildViewById(rootView, id);
                if (viewRecord == null) {
                    break missingId;
                }

                id = R.id.viewVideo;
                ConstraintLayout viewVideo = ViewBindings.findChildViewById(rootView, id);
                if (viewVideo == null) {
                    break missingId;
                }

                // The root cast comes last, after all twenty-six children are found, so a root
                // that is not a ConstraintLayout throws ClassCastException instead of the
                // missing-id error; arguments follow constructor order exactly.
                return new MakerFragmentBinding((ConstraintLayout) rootView, badge, binding_bannerView, btnConvertVideo, btnCutter, btnMerge, btnMyTones, btnRecord, iconMaker, iconMixMatch, iconRecorder, iconVideo, imageView, imageView2, imageView4, imageView6, imageView7, lbTitle, navigationView, textView, textView3, textView5, textView6, viewCutter, viewMerge, viewRecord, viewVideo);
            }
            // getResourceName turns the int id into package:id/name form, so a layout lacking only
            // viewVideo yields a message ending in id/viewVideo.
            String missingId = rootView.getResources().getResourceName(id);
            // Absence is signalled as NullPointerException, so a caller catching by type must
            // catch that class rather than a layout-specific one.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
