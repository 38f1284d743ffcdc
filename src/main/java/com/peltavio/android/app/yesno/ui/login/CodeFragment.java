/*
 * Shows the SMS code entry for the phone number passed in the fragment arguments and hands the
 * typed code to the injected CodePresenter. The phone number, user id and registration flag travel
 * in the arguments. The button sends them together with the code to verify. onVerified passes the
 * flag on to LoginActivity, which picks the next screen. The presenter's loading and error
 * callbacks drive a ProgressDialog and a message.
 */
package com.peltavio.android.app.yesno.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.ui.base.BasePresenterFragment;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.widget.ProgressDialog;

/**
 * Second login step: the SMS code sent to the number of the first step.
 */
public class CodeFragment extends BasePresenterFragment<LoginContract.CodePresenter>
        implements LoginContract.CodeView {

    private static final String ARG_PHONE = "arg_phone";
    private static final String ARG_USER_ID = "arg_user_id";
    private static final String ARG_REGISTRATION_NEEDED = "arg_registration_needed";

    private EditText mCode;
    private ProgressDialog progressDialog;

    /**
     * The values go in the arguments Bundle and not in fields because the system recreates
     * fragments with the empty constructor and restores only their arguments.
     */
    public static CodeFragment newInstance(String phoneNumber, long userId, boolean registrationNeeded) {
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phoneNumber);
        args.putLong(ARG_USER_ID, userId);
        args.putBoolean(ARG_REGISTRATION_NEEDED, registrationNeeded);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_code, container, false);
        mCode = (EditText) view.findViewById(R.id.edittext_code);
        ((TextView) view.findViewById(R.id.subtitle)).setText(getArguments().getString(ARG_PHONE));
        // The arguments are read at click time. The raw code text goes to the presenter unparsed,
        // and the presenter rejects input that is not numeric.
        view.findViewById(R.id.button).setOnClickListener(v -> presenter.verify(
                getArguments().getString(ARG_PHONE), mCode.getText().toString(),
                getArguments().getLong(ARG_USER_ID), getArguments().getBoolean(ARG_REGISTRATION_NEEDED)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created here and not in onCreateView. setLoading therefore needs the view
        // to exist, or progressDialog is still null.
        progressDialog = new ProgressDialog(getContext());
    }

    @Override
    protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    /**
     * The host is cast to LoginActivity, so this fragment works only inside that activity.
     */
    @Override
    public void onVerified(boolean registrationNeeded) {
        ((LoginActivity) getActivity()).onLoggedIn(registrationNeeded);
    }

    @Override
    public void showError(int messageId) {
        MessageUtils.showMessage(getContext(), messageId);
    }

    @Override
    public void setLoading(boolean value) {
        if (value) progressDialog.show();
        else progressDialog.dismiss();
    }
}
