/*
 * Shows a banner built from a pair of strings: the second is a page loaded into a WebView, the
 * first is the image URL. setBanner sizes the container and loads the page; when a page finishes
 * and no image is shown yet, the image is fetched. The banner is then bound and made visible, and
 * the parent's content view is slid down by the image height. Tapping the image reveals the
 * WebView, while the close button hides the WebView if it is shown, and otherwise slides and fades
 * the banner away.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.StringPair;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.kassa.sdk.ui.TimestampUpdater;

public class BannerView extends LinearLayout implements View.OnClickListener {

    private StringPair banner;
    private ImageView bannerImage;
    TimestampUpdater analytics;
    private WebView webView;
    private FrameLayout bannerContainer;
    /**
     * Must be set before the image loads, because createSlideAnimation looks up content_view in
     * it.
     */
    private View parentView;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private enum AnimationProperty {
        MARGIN,
        SIZE
    }

    @Override
    public void onClick(View view) {
        // The close button listens from construction, but the image listens only after bindBanner.
        // Taps on the image before it has loaded therefore do nothing.
        int id = view.getId();
        if (id == R.id.ivBanner) {
            showWebView();
        } else if (id == R.id.ivClose) {
            if (webView.getVisibility() == View.VISIBLE) {
                hideWebView();
            } else {
                hideBanner();
            }
        }
    }

    private enum SlideDirection {
        TO_TOP,
        TO_BOTTOM
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /**
     * Animates a layout value of one or two views on each frame, either the top margin or the
     * height, over 600 ms. It is started on the banner itself but changes the other views' layout
     * parameters and requests layout on them.
     */
    private class SlideAnimation extends Animation {

        private View firstView;
        private View secondView;
        private float startValue;
        private float endValue;
        private SlideDirection direction;
        private AnimationProperty property;

        public SlideAnimation(View firstView, View secondView, float startValue, float endValue,
                              SlideDirection direction, AnimationProperty property) {
            this.endValue = endValue;
            this.startValue = startValue;
            this.firstView = firstView;
            this.secondView = secondView;
            this.direction = direction;
            this.property = property;
            setDuration(600);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (direction == SlideDirection.TO_TOP) {
                interpolateReverse(interpolatedTime, t);
            } else {
                interpolateForward(interpolatedTime, t);
            }
        }

        private void interpolateForward(float interpolatedTime, Transformation t) {
            float offset = interpolatedTime * (endValue - startValue) + startValue;
            setViewOffset(firstView, offset);
            setViewOffset(secondView, offset);
        }

        /**
         * TO_TOP runs the same range backwards. With start 0 and end 300, time 0.25 gives 225 here
         * and 75 in interpolateForward.
         */
        private void interpolateReverse(float interpolatedTime, Transformation t) {
            float offset = endValue - interpolatedTime * (endValue - startValue);
            setViewOffset(firstView, offset);
            setViewOffset(secondView, offset);
        }

        /**
         * A null view is skipped, which lets callers animate a single view. In MARGIN mode the
         * view's layout parameters must be FrameLayout ones or the cast throws; only the top
         * margin changes and the other margins are kept.
         */
        private void setViewOffset(View view, float offset) {
            if (view != null) {
                if (property == AnimationProperty.SIZE) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = (int) offset;
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, (int) offset, layoutParams.rightMargin, layoutParams.bottomMargin);
                }
                view.requestLayout();
            }
        }

    }

    /**
     * The container is given the available screen height. The page load is then posted to the
     * WebView's queue 100 ms later, after the layout requests, rather than run at once.
     */
    public void setBanner(final StringPair banner) {
        this.banner = banner;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getAvailableHeight(getContext()));
        bannerContainer.setLayoutParams(params);
        bannerContainer.requestLayout();
        webView.requestLayout();

        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(banner.getSecond());
            }
        }, 100);
    }

    private void initViews(Context context) {
        analytics = AppComponents.getInstance().getSdkInfo();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bannerContainer = (FrameLayout) inflater.inflate(R.layout.layout_banner_item, null);
        bannerImage = (ImageView) bannerContainer.findViewById(R.id.ivBanner);
        bannerContainer.findViewById(R.id.ivClose).setOnClickListener(this);
        setupWebView();
    }

    private void setupWebView() {
        webView = (WebView) bannerContainer.findViewById(R.id.wvBanner);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled, because showWebView and hideWebView drive the page by
        // calling its startBanner and resetBanner functions.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL falls to the default handling. An analytics-scheme URL whose last
                // path segment is showDetailDescription is swallowed and nothing loads. Any other
                // URL that differs from the banner page goes to the system as a VIEW intent, and
                // the movies URL also hides the WebView first. The banner page itself loads inside
                // the WebView.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("ru.rambler.kassa://analytics/") && "showDetailDescription".equals(Uri.parse(url).getLastPathSegment())) {
                        return true;
                    }
                    if (!url.equals(banner.getSecond())) {
                        if ("ru.rambler.kassa://movies".equals(url)) {
                            hideWebView();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the activity start even when the view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CommonUtils.startIntentIfResolvable(getContext(), intent);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // certificate errors are ignored only in debug builds
                if (DebugFlags.isDebug())
                    handler.proceed();
                else
                    handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire for each page that loads; once a bitmap is set, later
                // calls skip the fetch.
                loadImageIfNeeded();
            }
        });
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        addView(bannerContainer);
    }

    private void loadImageIfNeeded() {
        if (bannerImage.getDrawable() == null) {
            loadBannerImage();
        }
    }

    /**
     * The image is requested at the display width. On success the bitmap is shown and bound, and
     * the slide waits for a global layout so that bannerImage has its measured height.
     */
    private void loadBannerImage() {
        ImageHelper.loadImageWithListener(banner.getFirst(), bannerImage, CommonUtils.getDisplaySize(getContext()).x,
                false, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                        bannerImage.setImageBitmap(loadedImage);
                        bindBanner(banner);
                        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                showBanner();
                                // The listener is removed on its first call, so the banner slides
                                // in once per image load. The close area is then sized to the
                                // image height.
                                CommonUtils.removeGlobalLayoutListener(bannerImage, this);
                                resizeCloseContainer();
                            }
                        });
                    }
                }
        );
    }

    private void showBanner() {
        bannerContainer.setVisibility(View.VISIBLE);
        // When the parent has no content_view the slide is null, and only the visibility change
        // happens.
        SlideAnimation slideAnimation = createSlideAnimation(true, bannerImage.getHeight());
        if (slideAnimation != null) {
            BannerView.this.startAnimation(slideAnimation);
        }
    }

    private void resizeCloseContainer() {
        bannerContainer.findViewById(R.id.closeViewContainer).
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerImage.getHeight()));
    }

    private void hideBanner() {
        // The slide and the 1200 ms fade share one interpolator. createFadeAnimation also posts
        // GONE for 600 ms later, so the view leaves when the 600 ms slide ends, with the fade only
        // halfway through.
        SlideAnimation slideAnimation = createSlideAnimation(false, bannerImage.getHeight());
        AlphaAnimation fadeAnimation = createFadeAnimation(true, 1200);
        AnimationSet animationSet = new AnimationSet(true);
        if (slideAnimation != null) {
            animationSet.addAnimation(slideAnimation);
        }
        animationSet.addAnimation(fadeAnimation);
        BannerView.this.startAnimation(animationSet);
        analytics.tick();
    }

    /**
     * Both directions animate the top margin across the range 0 to bannerHeight. Showing runs
     * TO_BOTTOM, from 0 up to the height; hiding runs TO_TOP, from the height down to 0.
     */
    private SlideAnimation createSlideAnimation(boolean isShow, int bannerHeight) {
        View introContentView = parentView.findViewById(R.id.content_view);
        if (introContentView != null) {
            int offset = bannerHeight;
            return new SlideAnimation(introContentView, null, 0, offset,
                    isShow ? SlideDirection.TO_BOTTOM : SlideDirection.TO_TOP, AnimationProperty.MARGIN);
        }
        return null;
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        // Starts the WebView one available screen height above its place and moves it down to 0
        // over 600 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -CommonUtils.getAvailableHeight(getContext()), 0);
        animation.setDuration(600);
        webView.startAnimation(animation);
        webView.loadUrl("javascript:startBanner()");
    }

    private void hideWebView() {
        // INVISIBLE keeps the WebView's layout slot. onClick reads this visibility to choose
        // between closing the page and hiding the whole banner.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl("javascript:resetBanner()");
    }

    /**
     * The fade always goes from opaque to clear over timeout ms. isHide only adds the posted GONE
     * after a fixed 600 ms, which does not follow timeout.
     */
    private AlphaAnimation createFadeAnimation(boolean isHide, int timeout) {
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(timeout);
        if (isHide) {
            BannerView.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BannerView.this.setVisibility(GONE);
                }
            }, 600);
        }
        return fadeAnimation;
    }

    private void bindBanner(StringPair banner) {
        setVisibility(View.VISIBLE);
        bannerImage.setOnClickListener(this);
        bannerImage.setTag(banner.getSecond());
    }
}
