/*
 * A row of share buttons for WhatsApp, Facebook, Twitter and a generic share that reports which
 * one was tapped to a listener as a ShareOption. During construction, init reads the colourMode
 * and itemSpacing attributes and rewraps the LinearLayout divider so the spacing appears between
 * buttons. onFinishInflate then inflates the buttons into this view and binds them with
 * ButterKnife. It also picks colour or mono icons and hides each button whose URI scheme no
 * installed activity handles. The ShareOption constants hold the scheme checks and build the
 * Intent for each target; the view only reports the choice through onShare and does not call
 * getShareIntent itself.
 */
package com.brarovo.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarovo.R;
import com.brarovo.utils.LinearLayoutUtil;
import com.brarovo.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ShareOptionsLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Spacing in dp when the itemSpacing attribute is absent; init converts it to pixels.
     */
    private static final int DEFAULT_ITEM_SPACING_DP = 4;
    private static final int DEFAULT_COLOUR_MODE = ColourMode.COLOUR;

    /**
     * Limits colour mode ints to the two values below, which are read from the colourMode
     * attribute in init.
     */
    @IntDef({
            ColourMode.COLOUR,
            ColourMode.BLACK_WHITE,
    })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("UnusedDeclaration")
    public @interface ColourMode {
        int COLOUR = 0;
        int BLACK_WHITE = 1;
    }

    @BindView(R.id.share_whatsapp_button)
    ImageView mWhatsAppButton;

    @BindView(R.id.share_facebook_button)
    ImageView mFacebookButton;

    @BindView(R.id.share_twitter_button)
    ImageView mTwitterButton;

    @BindView(R.id.share_other_button)
    ImageView mOtherButton;

    /**
     * Spacing in pixels, applied as the divider's inset along the layout axis.
     */
    private int mItemSpacing;
    @ColourMode
    private int mColourMode;
    /**
     * Stays null until set; taps are then ignored.
     */
    private OnShareListener mOnShareListener;

    public ShareOptionsLayout(Context context) {
        super(context);
        // Every constructor goes through init, passing zero for any style argument it lacks.
        init(context, null, 0, 0);
    }

    public ShareOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ShareOptionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShareOptionsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int defaultItemSpacing = Utils.dpToPxSize(context, DEFAULT_ITEM_SPACING_DP);

        // The attributes are read into fields and the TypedArray is recycled at once, so it is not
        // used afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareOptionsLayoutAttrs, defStyleAttr, defStyleRes);
        //noinspection WrongConstant
        mColourMode = a.getInt(R.styleable.ShareOptionsLayoutAttrs_colourMode, DEFAULT_COLOUR_MODE);
        mItemSpacing = a.getDimensionPixelSize(R.styleable.ShareOptionsLayoutAttrs_itemSpacing, defaultItemSpacing);
        a.recycle();

        // Must run after mItemSpacing is read, because the divider insets are derived from it; the
        // orientation and divider come from the superclass constructor, which has already run.
        initDividerDrawable();
    }

    private void initDividerDrawable() {
        // When no divider is set, this returns null and the divider is left untouched.
        Drawable originalDrawable = LinearLayoutUtil.getDividerDrawable(this);
        if (originalDrawable != null) {
            Drawable dividerDrawable;

            int orientation = getOrientation();
            // Spacing is applied only along the layout axis: horizontal with 8 px spacing gives
            // insets 8, 0, 8, 0, for a divider at least 16 px wide.
            int horizontalInset = orientation == HORIZONTAL ? mItemSpacing : 0;
            int verticalInset = orientation == VERTICAL ? mItemSpacing : 0;

            // See if we need to finish setting up the divider drawable here
            if (originalDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable) originalDrawable).setPadding(horizontalInset, verticalInset, horizontalInset, verticalInset);
                // The shape is padded and then wrapped, so the divider reserves both the padding
                // and the inset on each side.
                dividerDrawable = new SimpleInsetDrawable(originalDrawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
            } else if (originalDrawable instanceof GradientDrawable) {
                ((GradientDrawable) originalDrawable).setSize(horizontalInset * 2, verticalInset * 2);
                dividerDrawable = new SimpleInsetDrawable(originalDrawable, 0, 0, 0, 0);
            } else {
                // Other drawable types are used unchanged, so itemSpacing has no effect on them.
                dividerDrawable = originalDrawable;
            }

            setDividerDrawable(dividerDrawable);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The buttons are inflated in here and attached to this view; binding must follow because
        // the fields are looked up among these children.
        inflate(getContext(), R.layout.in_share_options, this);
        ButterKnife.bind(this, this);

        mWhatsAppButton.setOnClickListener(this);
        mFacebookButton.setOnClickListener(this);
        mTwitterButton.setOnClickListener(this);
        mOtherButton.setOnClickListener(this);

        int whatsAppDrawableRes;
        int facebookDrawableRes;
        int twitterDrawableRes;
        int otherDrawableRes;
        // An unsupported integer from XML throws here, during inflation.
        switch (mColourMode) {
            case ColourMode.COLOUR:
                whatsAppDrawableRes = R.drawable.share_icon_color_whatsapp;
                facebookDrawableRes = R.drawable.share_icon_color_facebook;
                twitterDrawableRes = R.drawable.share_icon_color_twitter;
                otherDrawableRes = R.drawable.share_icon_color_more;
                break;
            case ColourMode.BLACK_WHITE:
                whatsAppDrawableRes = R.drawable.share_icon_mono_whatsapp;
                facebookDrawableRes = R.drawable.share_icon_mono_facebook;
                twitterDrawableRes = R.drawable.share_icon_mono_twitter;
                otherDrawableRes = R.drawable.share_icon_mono_more;
                break;
            default:
                throw new IllegalArgumentException("Unsupported colour mode: " + mColourMode);
        }

        mWhatsAppButton.setImageResource(whatsAppDrawableRes);
        mFacebookButton.setImageResource(facebookDrawableRes);
        mTwitterButton.setImageResource(twitterDrawableRes);
        mOtherButton.setImageResource(otherDrawableRes);

        // Availability is checked only here, once per inflation; OTHER has an empty scheme, so its
        // button is always shown.
        mWhatsAppButton.setVisibility(ShareOption.WHATSAPP.isAvailable(getContext()) ? VISIBLE : GONE);
        mFacebookButton.setVisibility(ShareOption.FACEBOOK.isAvailable(getContext()) ? VISIBLE : GONE);
        mTwitterButton.setVisibility(ShareOption.TWITTER.isAvailable(getContext()) ? VISIBLE : GONE);
        mOtherButton.setVisibility(ShareOption.OTHER.isAvailable(getContext()) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        final ShareOption option;
        // Only the four buttons have this listener, so any other id throws rather than reporting a
        // wrong option.
        switch (view.getId()) {
            case R.id.share_whatsapp_button:
                option = ShareOption.WHATSAPP;
                break;
            case R.id.share_facebook_button:
                option = ShareOption.FACEBOOK;
                break;
            case R.id.share_twitter_button:
                option = ShareOption.TWITTER;
                break;
            case R.id.share_other_button:
                option = ShareOption.OTHER;
                break;
            default:
                throw new IllegalArgumentException("Unknown share view: " + view);
        }

        if (mOnShareListener != null) {
            mOnShareListener.onShare(option);
        }
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        mOnShareListener = onShareListener;
    }

    /**
     * An {@link InsetDrawable} whose intrinsic size is at least the sum of its insets.
     */
    private static class SimpleInsetDrawable extends InsetDrawable {
        /**
         * Hold the summed left and right insets and the summed top and bottom insets, used as
         * minimum intrinsic sizes.
         */
        private final int mHorizontalInset;
        private final int mVerticalInset;

        public SimpleInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
            super(drawable, insetLeft, insetTop, insetRight, insetBottom);
            mHorizontalInset = insetLeft + insetRight;
            mVerticalInset = insetTop + insetBottom;
        }

        @Override
        public int getIntrinsicWidth() {
            // Takes the larger of the inherited width and the summed insets, so insets of 8 and 8
            // give at least 16 px.
            return Math.max(super.getIntrinsicWidth(), mHorizontalInset);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.max(super.getIntrinsicHeight(), mVerticalInset);
        }
    }

    /**
     * Each constant holds a URI scheme, used by isAvailable to probe for an app, and overrides
     * getShareIntent to build its own Intent.
     */
    public enum ShareOption implements InternalShareOption {
        WHATSAPP("whatsapp://send") {
            @Override
            public Intent getShareIntent(Context context, String productDescription) {
                // The description is URI-encoded and passed as the text query parameter of a VIEW
                // intent.
                return new Intent(Intent.ACTION_VIEW, Uri.parse(getScheme() + "?text=" + Uri.encode(productDescription)));
            }
        },

        FACEBOOK("fb://") {
            @Override
            public Intent getShareIntent(Context context, String productDescription) {
                Intent baseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getScheme()));
                // Asks which activity handles the fb scheme and targets its package with a
                // plain-text ACTION_SEND; if no package name comes back, a fixed package name is
                // used.
                List<ResolveInfo> resolveInfos = getResolveInfos(context, baseIntent);
                String packageName = resolveInfos.get(0).activityInfo != null ? resolveInfos.get(0).activityInfo.packageName : null;

                if (TextUtils.isEmpty(packageName)) {
                    packageName = "com.facebook.katana";
                }

                return new Intent(Intent.ACTION_SEND).
                        setType("text/plain").
                        setPackage(packageName).
                        putExtra(Intent.EXTRA_TEXT, productDescription);
            }
        },

        TWITTER("twitter://post") {
            @Override
            public Intent getShareIntent(Context context, String productDescription) {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(getScheme() + "?message=" + Uri.encode(productDescription)));
            }
        },

        /**
         * The empty scheme makes isAvailable return true; the Intent built here is an untargeted
         * plain-text ACTION_SEND.
         */
        OTHER("") {
            @Override
            public Intent getShareIntent(Context context, String productDescription) {
                return new Intent(Intent.ACTION_SEND).
                        setType("text/plain").
                        putExtra(Intent.EXTRA_TEXT, productDescription);
            }
        };

        private final String mScheme;

        ShareOption(String scheme) {
            mScheme = scheme;
        }

        public String getScheme() {
            return mScheme;
        }

        /**
         * Returns true for an empty scheme. Otherwise it returns true only when at least one
         * activity handles ACTION_VIEW on the bare scheme.
         */
        boolean isAvailable(Context context) {
            boolean isAvailable = true;
            String scheme = getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                List<ResolveInfo> resolveInfos = getResolveInfos(context, shareIntent);
                isAvailable = resolveInfos != null && !resolveInfos.isEmpty();
            }
            return isAvailable;
        }

        private static List<ResolveInfo> getResolveInfos(Context context, Intent shareIntent) {
            PackageManager packageManager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY restricts the result to activities in the DEFAULT category, the
            // ones an implicit startActivity can reach.
            return packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        }


    }

    /**
     * Makes every ShareOption constant provide its own getShareIntent body.
     */
    private interface InternalShareOption {
        Intent getShareIntent(Context context, String productDescription);
    }

    /**
     * Gets the option whose button was tapped.
     */
    public interface OnShareListener {
        void onShare(ShareOption option);
    }
}
