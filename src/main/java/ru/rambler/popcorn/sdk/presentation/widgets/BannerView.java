/*
 * Shows an expandable banner built from a preview image and a WebView. setBanner sizes the content
 * area to the space below this view, and 100 ms later it loads the banner URL into the WebView.
 * When that page finishes, the preview image is fetched and its dominant colour saved; on the next
 * layout the content slides and fades in while listeners hear onBannerShown. Tapping the image
 * expands the WebView to full height and calls the page's startBanner script. The close button
 * either resets the page or animates the whole view away and reports onBannerHidden.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import android.animation.AnimatorListenerAdapter;
import ru.rambler.popcorn.sdk.support.ViewUtils;

public class BannerView extends LinearLayout {
    @BindView(R.id.ivBanner)
    protected ImageView ivBanner;

    @BindView(R.id.wvBanner)
    protected WebView wvBanner;

    @BindView(R.id.content_banner)
    protected FrameLayout contentBanner;

    @BindView(R.id.closeViewContainer)
    protected FrameLayout closeViewContainer;

    /**
     * Listeners notified by the in and out animations; null entries are skipped there.
     */
    private List<BannerVisibilityListener> listeners;

    /**
     * One shared instance, so onDetachedFromWindow can cancel the delayed load that setBanner
     * posts.
     */
    private Runnable loadUrlTask = () -> loadBannerUrl();
    /**
     * Dominant colour of the image; it stays null until an image loads with a dominant swatch.
     */
    private Integer bannerColor;
    private Banner banner;

    public BannerView(Context context) {
        super(context);
        initViews(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void loadBannerUrl() {
        // setBanner assigns banner before it posts this task; the check only skips the load when
        // wvBanner is null.
        if(wvBanner != null) {
            wvBanner.loadUrl(banner.getUrl());
        }
    }

    private void initViews(final Context context){
        // The layout is inflated straight into this LinearLayout, so Butter Knife binds against it
        // and the fields are ready before the WebView is configured below.
        View banner = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, this, true);
        ButterKnife.bind(this, banner);

        listeners = new ArrayList<>();
        wvBanner.setWebViewClient(new BannerWebViewClient());
        final WebSettings settings = wvBanner.getSettings();
        // JavaScript is needed for the startBanner and resetBanner calls; the page is laid out at
        // the view's width with zoom off, and file access is disabled.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAppCacheEnabled(true);
    }

    /**
     * The binding class wires this to taps on ivBanner.
     */
    @OnClick
    protected void onClickBanner() {
        expandBanner();


    }

    @OnClick
    protected void onClickClose() {
        // While the expanded WebView is showing, close returns to the preview by resetting the
        // page; only when the WebView is not VISIBLE does it animate the whole banner away.
        if (this.wvBanner.getVisibility() == VISIBLE) {
            resetBanner();
        } else {
            animateBannerOut();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending delayed URL load so that it cannot fire after the view has left the
        // window.
        wvBanner.removeCallbacks(loadUrlTask);
    }

    public void setBanner(Banner banner) {
        this.banner = banner;

        // The content height comes from the parent's current measurement at call time.
        int fullBannerHeight = getFullBannerHeight();
        contentBanner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, fullBannerHeight));
        contentBanner.requestLayout();

        wvBanner.requestLayout();
        // The load runs 100 ms later through the WebView's message queue, unless a detach cancels
        // it first.
        wvBanner.postDelayed(loadUrlTask, 100);
    }

    public void addVisibilityListener(BannerVisibilityListener listener) {
        this.listeners.add(listener);
    }

    public Integer getBannerColor() {
        return this.bannerColor;
    }

    /**
     * Callers call this when they are done; the WebView cannot be used afterwards.
     */
    public void destroyWebView() {
        wvBanner.destroy();
    }

    private int getFullBannerHeight() {
        // This is the height from this view's top to the parent's bottom: a parent measured at
        // 1920 px with this view's top at 400 px gives 1520 px. An unmeasured parent reads 0,
        // which gives a negative value.
        return ((View) getParent()).getMeasuredHeight() - getTop();
    }

    private void loadBannerImage() {
        // Only the first finished page triggers a download; once ivBanner holds a drawable, later
        // page loads skip it. The requested width is the screen width.
        if (ivBanner.getDrawable() == null) {
            Point screenSize = ViewUtils.getScreenSize(getContext());
            ImageHelper.loadImageWithListener(banner.getImageUrl(), ivBanner,
                    screenSize.x, false, new BannerImageLoadListener());
        }
    }

    private void animateBannerIn() {
        closeViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ivBanner.getHeight()));

        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentBanner, View.ALPHA, 0, 1);
        // The content starts one image height above its resting place and slides down to 0 while
        // fading in over 600 ms; for a 300 px image it starts at -300 px.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(contentBanner, View.TRANSLATION_Y, -ivBanner.getHeight(), 0);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new AccelerateInterpolator(0.1f));
        animatorSet.playTogether(alpha, translationY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The content becomes visible only when the animation starts, at alpha 0.
                contentBanner.setVisibility(VISIBLE);
            }
        });
        animatorSet.start();

        // Listeners are told at once, not when the animation ends.
        for (BannerVisibilityListener listener : listeners) {
            if (listener != null) {
                listener.onBannerShown();
            }
        }
    }

    private void animateBannerOut() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentBanner, View.ALPHA, 1, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(contentBanner, View.TRANSLATION_Y, 0, -ivBanner.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(600);
        // An AccelerateInterpolator factor of 3 follows t^6, so halfway through the time only 1/64
        // of the distance is covered and the exit starts slowly and ends fast.
        animatorSet.setInterpolator(new AccelerateInterpolator(3));
        animatorSet.playTogether(alpha, translationY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // After the exit the whole BannerView is GONE; contentBanner is set back to
                // VISIBLE but keeps alpha 0 and its offset, and animateBannerIn restarts from
                // those values.
                contentBanner.setVisibility(VISIBLE);
                BannerView.this.setVisibility(GONE);
            }
        });
        animatorSet.start();

        // As when showing, listeners hear onBannerHidden as soon as the animation starts.
        for (BannerVisibilityListener listener : listeners) {
            if (listener != null) {
                listener.onBannerHidden();
            }
        }
    }

    private void expandBanner() {
        final int fullHeight = getFullBannerHeight();

        // The space below this view is measured again at tap time, so the expanded WebView fills
        // the height available then.
        contentBanner.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, fullHeight));
        contentBanner.requestLayout();
        wvBanner.requestLayout();

        // The WebView drops in from one full height above and becomes visible when the animation
        // starts, while startBanner runs in the page straight away.
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(wvBanner, View.TRANSLATION_Y, -fullHeight, 0);
        translationY.setDuration(600);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                wvBanner.setVisibility(VISIBLE);
            }
        });
        translationY.start();
        wvBanner.loadUrl("javascript:startBanner()");
    }

    private void resetBanner() {
        // VISIBLE is 0 and INVISIBLE is 4, so the XOR is 4 and the WebView becomes INVISIBLE
        // before the page's resetBanner script runs.
        wvBanner.setVisibility(VISIBLE ^ INVISIBLE);
        wvBanner.loadUrl("javascript:resetBanner()");
    }

    /**
     * Callbacks fired when the banner's in or out animation begins.
     */
    public interface BannerVisibilityListener {
        void onBannerHidden();
        void onBannerShown();
    }

    private class BannerImageLoadListener extends SimpleImageLoadingListener {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ivBanner.setImageBitmap(loadedImage);
            // The tag records which banner URL the shown image belongs to.
            ivBanner.setTag(banner.getUrl());

            Palette palette = Palette.from(loadedImage).generate();
            Palette.Swatch swatch = palette.getDominantSwatch();
            // A null dominant swatch leaves bannerColor at its previous value.
            if (swatch != null) {
                bannerColor = swatch.getRgb();
            }

            // Waits for the next layout so that ivBanner has its real height for the animation;
            // the listener then removes itself, so the banner animates in once per loaded image.
            ivBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    animateBannerIn();
                    ViewUtils.removeLayoutListener(ivBanner, this);
                }
            });
        }
    }

    private class BannerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            if (!TextUtils.isEmpty(urlNewString)) {
                // skip analytics
                if (urlNewString.startsWith("ru.rambler.kassa://analytics/")) {
                    String params = Uri.parse(urlNewString).getLastPathSegment();
                    if ("showDetailDescription".equals(params)) {
                        return true;
                    }
                }

                if (urlNewString.equals(banner.getUrl())) {
                    return false;
                } else if ("ru.rambler.kassa://movies".equals(urlNewString)) {
                    resetBanner();
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString));
                // NEW_TASK lets the activity start from the view's context even when that context
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ViewUtils.startActivity(getContext(), intent);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Debug builds accept certificate errors; other builds cancel the load without showing
            // anything.
            if (DebugFlags.isDebug()) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page asks for the preview image, but loadBannerImage downloads it only
            // while ivBanner is empty.
            loadBannerImage();
        }
    }
}
