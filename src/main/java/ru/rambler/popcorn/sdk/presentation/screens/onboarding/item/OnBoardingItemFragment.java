/*
 * Shows one onboarding page. newInstance puts an OnBoardingPage into the argument bundle and
 * onCreate reads it back. onCreateView inflates the page's layout, and onViewCreated binds the
 * image and two text views and fills them from the page's resource ids. Its presenter comes from
 * the SDK component.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.onboarding.OnBoardingPagerAdapter.OnBoardingPage;

public class OnBoardingItemFragment extends MvpFragment {

    /**
     * Read from the arguments in onCreate, so it is set before onCreateView and onViewCreated use
     * it.
     */
    private OnBoardingPage page;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_message)
    TextView textMessage;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public OnboardingItemPresenter getPresenter() {
        return SdkComponentHolder.getComponent().getOnboardingItemPresenter();
    }

    public static OnBoardingItemFragment newInstance(OnBoardingPage page) {
        OnBoardingItemFragment fragment = new OnBoardingItemFragment();
        Bundle args = new Bundle();
        // The fragment manager restores arguments when it recreates a fragment, so the page
        // survives a configuration change; the key must match the one read in onCreate.
        args.putSerializable("key_item", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = (OnBoardingPage) getArguments().getSerializable("key_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(page.getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        image.setImageResource(page.getImageRes());
        textTitle.setText(page.getTitleRes());
        textMessage.setText(page.getMessageRes());
    }

}
