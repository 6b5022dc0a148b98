/*
 * Shows the outcome of following an email-confirmation link. On creation it reads a registration
 * session id and a confirmation code from its arguments and asks the view model to confirm them.
 * It then renders either a success state or an incorrect-link state, depending on which of two
 * LiveData streams emits. The nested Factory builds the fragment with those two arguments, and
 * ConfirmMailFactory supplies the view model. Views are looked up through an id-keyed cache that
 * is emptied when the view is destroyed, and the single button closes the host activity in both
 * states.
 */
package ru.rambler.kinoteatr_auth.presentation.confirmation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rambler.kinoteatr_auth.R;
import ru.rambler.kinoteatr_auth.base.BaseAuthFragment;
import ru.rambler.kinoteatr_auth.base.BaseViewModel;
import ru.rambler.kinoteatr_auth.model.FieldValidation;
import ru.rambler.kinoteatr_auth.domain.mail.model.ConfirmMailResult;
import ru.rambler.kinoteatr_auth.presentation.viewmodel.ConfirmMailViewModel;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthButton;
import ru.rambler.kinoteatr_auth.util.BundleExtKt;
import ru.rambler.kinoteatr_auth.util.ImageViewExtKt;
import ru.rambler.kinoteatr_auth.util.LiveDataExtKt;

public final class ConfirmMailFragment extends BaseAuthFragment {
    /**
     * Shared builder instance. The constructor that takes a marker lets this field reach the
     * otherwise private constructor.
     */
    public static final Factory factory = new Factory(null);
    private boolean authRequired;
    private HashMap viewCache;
    
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts both values into the argument bundle under the same keys that onCreate reads back.
         * Passing null to either parameter throws before any fragment is made.
         */
        public final ConfirmMailFragment newInstance(String registrationSessionId, String confirmMailCode) {
            Intrinsics.checkParameterIsNotNull(registrationSessionId, "registrationSessionId");
            Intrinsics.checkParameterIsNotNull(confirmMailCode, "confirmMailCode");
            ConfirmMailFragment fragment = new ConfirmMailFragment();
            Bundle arguments = new Bundle();
            arguments.putString("key_registration_session_id", registrationSessionId);
            arguments.putString("key_confirm_mail_code", confirmMailCode);
            fragment.setArguments(arguments);
            return fragment;
        }

    }

    @Override
    public BaseViewModel getPresenter() {
        // Delegates to initListeners, so the base class gets the same view model instance that the
        // ViewModelProvider keeps for this fragment.
        ConfirmMailViewModel viewModel = this.initListeners();
        return (BaseViewModel)viewModel;
    }

    @Override
    protected boolean isBackButtonVisible() {
        return this.authRequired;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm_mail_and_registrationl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // The confirmation request is sent from onCreate, before any view exists, and it runs on
        // every onCreate with the same arguments. Its outcome reaches the screen later, through
        // the observers set up in observeViewModel.
        ConfirmMailViewModel viewModel = (ConfirmMailViewModel)this.getViewModel();
        String registrationSessionId = BundleExtKt.getStringOrEmpty(arguments, "key_registration_session_id");
        String confirmMailCode = BundleExtKt.getStringOrEmpty(arguments, "key_confirm_mail_code");
        viewModel.confirmMail(registrationSessionId, confirmMailCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AuthButton)this.findViewById(R.id.confirmMailAndRegistrationButtonOk)).setOnClickListener((Function0)(new Function0() {
            @Override
            public Object invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                ConfirmMailFragment.this.requireActivity().finish();
            }
        }));
        // Observers are attached once per created view, because they are bound to the view
        // lifecycle owner rather than to the fragment.
        this.observeViewModel();
    }

    private final void observeViewModel() {
        LiveData data = ((ConfirmMailViewModel)this.getViewModel()).getLinkValidation();
        // The view lifecycle owner ties both subscriptions to the current view, so after
        // onDestroyView they stop delivering into views that the cache has just forgotten.
        LifecycleOwner owner = this.getViewLifecycleOwner();

        FieldValidatiorLambda lambda = new FieldValidatiorLambda();
        Function1 observer  = (Function1)lambda;

        // Validation failures go to showIncorrectLink and results go to showCorrectLink. Both set
        // the same title, message, image, button and email views, so whichever stream emits last
        // decides what the screen shows.
        LiveDataExtKt.observeNonNull(data, owner, observer);
        ConfirmSucessLambda successLambda = new ConfirmSucessLambda();
        observer = (Function1)successLambda;


        LiveData linkresult = ((ConfirmMailViewModel)this.getViewModel()).getLinkResult();
        LiveDataExtKt.observeNonNull(linkresult, owner, observer);
    }

    public ConfirmMailViewModel initListeners() {
        Fragment fragment = this;
        final Class clazz = ConfirmMailViewModel.class;
        // ViewModelProviders calls the factory only when no instance of this class is stored for
        // the fragment yet; every later call, including those through getPresenter, gets the
        // stored instance.
        ViewModelProvider vmp =  ViewModelProviders.of(fragment
                , (ViewModelProvider.Factory) new ConfirmMailFactory(clazz, fragment));
        ViewModel vm = vmp.get(clazz);
        Intrinsics.checkExpressionValueIsNotNull(vm, "ViewModelProviders.of(th\u2026           }).get(classT)");
        return (ConfirmMailViewModel)vm;
    }

    @Override
    public View findViewById(int id) {
        // The cache is created on the first lookup and maps a layout id to its view.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // get view from cache
        View cachedView = (View)this.viewCache.get(id);
        // A miss searches the current root view, and before the view exists or after it is gone
        // the method returns null without caching. A null search result is stored, but get still
        // yields null for it, so the next call searches again.
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            // Search in view
            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }


        return cachedView;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after teardown keeps findViewById from handing out views of the
        // destroyed hierarchy once a new one is inflated.
        this.clearViewCache();
    }

    /**
     * Switches the shared layout to the incorrect-link state. The message is the validation's own
     * text when that text is non-empty, otherwise the built-in default string; for example, a
     * validation whose message is "" shows the default.
     */
    private void showIncorrectLink(final FieldValidation validation){
        ((TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationTitle)).setText(R.string.link_confirm_mail_and_registration_incorrect_title);
        TextView messageView = (TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationMessage);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "confirmMailAndRegistrationMessage");
        CharSequence message = (CharSequence)(validation != null ? validation.getMessage() : null);
        boolean messageEmpty;
        if (message != null && message.length() != 0) {
            messageEmpty = false;
        } else {
            messageEmpty = true;
        }

        CharSequence text;
        if (messageEmpty) {
            String cString = getString(R.string.link_confirm_mail_and_registration_incorrect_message);
            text = (CharSequence)cString;
        } else {
            // This branch is reached only when the message was non-empty, which a null validation
            // cannot produce, so validation is non-null here.
            if (validation == null) {
                Intrinsics.throwNpe();
            }

            text = (CharSequence)validation.getMessage();
        }

        messageView.setText(text);
        ImageView imageView = (ImageView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationImageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "confirmMailAndRegistrationImageView");
        ImageViewExtKt.setDrawableRes(imageView, R.drawable.ic_incorrect_link);
        // The email line is hidden (8 is View.GONE) and the button is relabelled to close. The
        // click still finishes the activity, as set in onViewCreated.
        TextView emailView = (TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationEmail);
        Intrinsics.checkExpressionValueIsNotNull(emailView, "confirmMailAndRegistrationEmail");
        ((View)emailView).setVisibility(8);
        ((AuthButton)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationButtonOk)).setText(R.string.close);
    }
    /**
     * Switches the same views to the success state and shows the confirmed email from the result.
     * The email view is made visible explicitly because showIncorrectLink may have hidden it
     * earlier.
     */
    private void showCorrectLink(final ConfirmMailResult result){
        ((TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationTitle)).setText(R.string.link_confirm_mail_and_registration_correct_title);
        ((TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationMessage)).setText(R.string.link_confirm_mail_and_registration_correct_message);
        ImageView imageView = (ImageView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationImageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "confirmMailAndRegistrationImageView");
        ImageViewExtKt.setDrawableRes(imageView, R.drawable.ic_correct_link);
        ((AuthButton)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationButtonOk)).setText(R.string.good);
        TextView emailView = (TextView)ConfirmMailFragment.this.findViewById(R.id.confirmMailAndRegistrationEmail);
        emailView.setVisibility(View.VISIBLE);
        emailView.setText((CharSequence)result.getEmail());

    }

    /**
     * Adapts a Kotlin one-argument function for observeNonNull. invoke casts the emitted value and
     * forwards it, returning Unit.INSTANCE satisfies Function1, and super(1) declares the arity.
     */
    class FieldValidatiorLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            onChanged((FieldValidation)value);
            return Unit.INSTANCE;
        }
        public final void onChanged(FieldValidation validation) {
            showIncorrectLink(validation);
        }
        FieldValidatiorLambda(){
            super(1);
        }
    }

    /**
     * Same adapter shape for the result stream: each emission is cast to ConfirmMailResult, so a
     * value of any other type would fail with ClassCastException.
     */
    class ConfirmSucessLambda extends Lambda implements Function1{
        @Override
        public Object invoke(Object value) {
            onChanged((ConfirmMailResult)value);
            return Unit.INSTANCE;
        }
        public final void onChanged(ConfirmMailResult result) {
            showCorrectLink(result);
        }
        ConfirmSucessLambda(){
            super(1);
        }
    }


}
