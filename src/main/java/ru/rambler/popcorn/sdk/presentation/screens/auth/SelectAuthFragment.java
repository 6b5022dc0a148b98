/*
 * Screen where the user picks a sign-in method. A button click is routed through onSelected to the
 * AuthPresenter, either to open email sign-in or to start a social-network login. Results returned
 * through onActivityResult go back to the same presenter. The presenter comes from the SDK
 * component, and every call casts getPresenter() back to AuthPresenter, so createPresenter must
 * keep returning that type. onAuthComplete closes the hosting activity.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.id.client.model.external.SocialNetwork;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;

public class SelectAuthFragment extends MvpFragment implements AuthView {

    @Override
    public BasePresenter createPresenter() {
        return getAuthPresenter();
    }

    public AuthPresenter getAuthPresenter() {
        return SdkComponentHolder.getComponent().getAuthPresenter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_auth, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here attaches the handlers declared with @OnClick to the inflated buttons.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.btEmail, R.id.btFb, R.id.btGP, R.id.btOK, R.id.btVK, R.id.btTw})
    public void onSelected(final View v) {
        // Any id outside the six bound buttons throws, so a button added to the annotation needs a
        // matching case.
        switch (v.getId()) {
            case R.id.btEmail:
                openEmailAuth();
                break;

            case R.id.btFb:
                startSocialAuth(SocialNetwork.FACEBOOK);
                break;

            case R.id.btGP:
                startSocialAuth(SocialNetwork.GOOGLE);
                break;

            case R.id.btOK:
                startSocialAuth(SocialNetwork.ODNOKLASSNIKI);
                break;

            case R.id.btTw:
                startSocialAuth(SocialNetwork.TWITTER);
                break;

            case R.id.btVK:
                startSocialAuth(SocialNetwork.VKONTAKTE);
                break;

            default:
                throw new UnsupportedOperationException("There no such type");
        }
    }

    /**
     * The presenter receives this fragment along with the network chosen by the switch above.
     */
    public void startSocialAuth(final SocialNetwork kind) {
        ((AuthPresenter) getPresenter()).login(this, kind);
    }

    public void openEmailAuth() {
        ((AuthPresenter) getPresenter()).openAuth((Fragment) this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 176 is forwarded whatever its result code. Request code 22 is forwarded
        // only with result code 777. Every other result is ignored here.
        if (requestCode == 176) {
            ((AuthPresenter) getPresenter()).handleResult(resultCode, data);
        } else if (requestCode == 22
            && resultCode == 777) {
            ((AuthPresenter) getPresenter()).handleResult(resultCode, data);
        }
    }

    @Override
    public void onAuthComplete() {
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

}
