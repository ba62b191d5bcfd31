/*
 * Shows an account sign-up form, either for a regular registration with email and password or for
 * completing a Facebook registration, where the password rows are hidden and the email comes from
 * shared preferences. newInstance stores the type in the fragment arguments, and
 * getRegistrationType reads it back wherever the two flows differ. Pressing the create button
 * validates the fields, shows a blocking progress dialog and sends a create-user or Facebook login
 * request through BrooklynService. Results come back as EventBus events to the onEvent methods,
 * which dismiss the dialog or report errors. A failed age check is remembered in shared
 * preferences and refuses new attempts for 24 hours.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.CreateUserEvent;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.LoginEvent;
import com.brirevio.network.brooklyn.events.LoginFacebookEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CreateAccountFragment extends BaseFragment {

    public static final String LOG_TAG = CreateAccountFragment.class.getSimpleName();

    /**
     * Registration types for newInstance. Any other value shows the regular layout in
     * onViewCreated but takes the Facebook path in onSignUpClicked.
     */
    public static final int REGULAR_REGISTRATION = 1;
    public static final int FACEBOOK_REGISTRATION = 2;

    /**
     * validateFields checks the email against USERNAME_MIN_LENGTH, requires a zip code of exactly
     * ZIP_CODE_LENGTH characters, and requires at least AGE_REQUIREMENT full years of age.
     */
    public static final int USERNAME_MIN_LENGTH = 5;
    public static final int ZIP_CODE_LENGTH = 5;
    public static final int AGE_REQUIREMENT = 13;

    /**
     * Together these give the lockout after a failed age check: DAY_HOURS * 60 * 60 * 1000 =
     * 86,400,000 ms, which still fits in an int.
     */
    public static final int MILLISECONDS_IN_HOUR = 3600000;
    public static final int DAY_HOURS = 24;

    @Bind(R.id.checkbox_accept_terms_and_conditions)
    CheckBox        mAcceptTerms;
    @Bind(R.id.textview_create_birthyear)
    TextView        mBirthDate;
    @Bind(R.id.button_signup_create)
    Button          mCreate;
    @Bind(R.id.edittext_create_email)
    EditText        mEmail;
    @Bind(R.id.edittext_create_password)
    EditText        mPassword;
    @Bind(R.id.edittext_create_verify)
    EditText        mVerify;
    @Bind(R.id.edittext_zip_code)
    EditText        mZipCode;
    @Bind(R.id.spinner_gender)
    Spinner         mSpinnerGender;
    @Bind(R.id.text_facebook_instructions)
    TextView        mTextFacebook;
    @Bind(R.id.layout_verify)
    TableRow        mLayoutVerify;
    @Bind(R.id.layout_password)
    TableRow        mLayoutPassword;
    @Bind(R.id.layout_facebook_instructions)
    LinearLayout    mLayoutInstruction;
    @Bind(R.id.text_password_instructions)
    TextView        mTextPasswordInstructions;

    /**
     * Created on each sign-up attempt that passes validation. It is dismissed by the login,
     * Facebook login or error event, or in onDestroy.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Pattern MM/dd/yyyy. The date picker both reads and writes mBirthDate through it, and
     * onSignUpClicked slices that text by character position.
     */
    private SimpleDateFormat mDateFormatter;

    /**
     * Create a new CreateAccountFragment instance
     *
     * @param type   Either REGULAR_REGISTRATION or FACEBOOK_REGISTRATION
     *
     * @return A new CreateAccountFragment instance
     */
    public static final CreateAccountFragment newInstance(int type) {
        // The type goes into the arguments bundle so it survives the system recreating the
        // fragment; getRegistrationType reads it back with the same key.
        CreateAccountFragment fragment = new CreateAccountFragment();
        Bundle args = new Bundle();
        args.putInt("com.brirevio.fragments.CreateAccountFragment.type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_create_account;
        // Registering here and unregistering in onDestroy keeps the onEvent handlers live for the
        // whole fragment lifetime, even while it is not attached, which is why several handlers
        // check isAdded.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Dismisses a progress dialog that is still showing, so it does not outlive the fragment.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays disabled until the terms checkbox is checked; the checkbox listener below sets it
        // to the checked state on every change.
        mCreate.setEnabled(false);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.simple_spinner_dropdown_item,
                getActivity().getResources().getStringArray(R.array.genders));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerGender.setAdapter(spinnerArrayAdapter);

        final TextView textView = (TextView) ButterKnife.findById(view, R.id.textview_terms_and_condition);
        // Each link target comes from RadioConfig and is formatted into an anchor. Html.fromHtml
        // turns the anchors into link spans, and LinkMovementMethod makes those spans respond to
        // taps.
        textView.setText(Html.fromHtml(getString(R.string.terms_and_condition,
                String.format(Locale.getDefault(), "<a href=\"%s\">Terms of Use</a>",
                        RadioConfig.getInstance().getTermsUrl()),
                String.format(Locale.getDefault(), "<a href=\"%s\">Mobile User Agreement</a>",
                        RadioConfig.getInstance().getMobileUserAgreementUrl()),
                String.format(Locale.getDefault(), "<a href=\"%s\">Privacy Policy</a>",
                        RadioConfig.getInstance().getPrivacyUrl()),
                String.format(Locale.getDefault(), "<a href=\"%s\">Video Services Policy</a>",
                        RadioConfig.getInstance().getVideoPolicyUrl()))));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        mDateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        mAcceptTerms.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCreate.setEnabled(isChecked);
            }
        });

        mVerify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Next on the verify field hides the keyboard and opens the birth date dialog by
                // clicking its row, which runs onBirthYearClicked through the bound listener.
                // Returning true consumes the action, so focus does not move on.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mVerify.getWindowToken(), 0);
                    ButterKnife.findById(getView(), R.id.tablerow_create_birthyear).performClick();
                    result = true;
                }
                return result;
            }
        });

        mTextFacebook.setText(Html.fromHtml(getString(R.string.enter_missing_required_information)));
        // Facebook flow: the password rows are hidden, which is why validateFields skips its
        // password checks for this type. The email is filled from the stored user name and made
        // non-focusable.
        if (getRegistrationType() == FACEBOOK_REGISTRATION) {
            mPassword.setVisibility(View.GONE);
            mLayoutInstruction.setVisibility(View.VISIBLE);
            mLayoutPassword.setVisibility(View.GONE);
            mLayoutVerify.setVisibility(View.GONE);
            mTextPasswordInstructions.setVisibility(View.GONE);
            mCreate.setText(getString(R.string.complete_registration));
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
            mEmail.setText(settings.getString(getString(R.string.sp_user_name), ""));
            mEmail.setFocusable(false);
        }
    }

    @OnClick(R.id.tablerow_create_birthyear)
    public void onBirthYearClicked() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_datepicker, null);

        String current = mBirthDate.getText().toString();

        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.datepicker_dialog);

        final int current_year = Calendar.getInstance().get(Calendar.YEAR);
        final int current_month = Calendar.getInstance().get(Calendar.MONTH);
        final int current_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The picker range runs from 1905 up to today. Calendar months are zero-based, so month 1
        // here and in the default below is February.
        final int min_year = 1905;
        final int default_number_years = 25;

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();

        maxDate.set(current_year, current_month, current_day);
        minDate.set(min_year, 1, 1);

        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.setMinDate(minDate.getTimeInMillis());

        // Default shown when no date has been chosen yet: February 1, 25 years before the current
        // year.
        datePicker.updateDate(current_year - default_number_years, 1, 1);

        // An existing MM/dd/yyyy value replaces the default. If parsing fails, the stack trace is
        // printed and the default stays.
        if (!TextUtils.isEmpty(current)) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDateFormatter.parse(current));
                datePicker.updateDate(cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        datePicker.setFocusable(true);
        datePicker.setFocusableInTouchMode(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.date_of_birth))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        // Writes the chosen date back in the formatter's pattern, which is the
                        // layout that the substring parsing in onSignUpClicked expects.
                        mBirthDate.setText(mDateFormatter.format(cal.getTime()));
                    }
                });

        builder.create().show();
    }

    @OnClick(R.id.button_signup_create)
    public void onSignUpClicked() {
        // For analytics tracking.
        AnalyticsUtils.getInstance().trackEvent("Account", "Account_Creation", "Account_Creation_Register");

        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();
        String verify = mVerify.getText().toString();
        String dob = mBirthDate.getText().toString();

        // just pick first letter of gender.
        String gender = mSpinnerGender.getItemAtPosition(mSpinnerGender.getSelectedItemPosition())
                .toString().substring(0, 1).toLowerCase(Locale.getDefault());

        String zipCode = mZipCode.getText().toString();

        Calendar dobAge = Calendar.getInstance();
        // birth date is formatted as MM/dd/yyyy; an empty one is reported by validateFields
        if (!TextUtils.isEmpty(dob)) {
            // Fields are cut by position from a 10-character MM/dd/yyyy string. The year is
            // characters 6 to 9, the day is characters 3 to 4, and the month is characters 0 to 1
            // minus one, because Calendar months are zero-based. The time fields of dobAge keep
            // their current values.
            dobAge.set(Calendar.YEAR, Integer.parseInt(dob.substring(dob.length() - 4, dob.length())));
            dobAge.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dob.substring(3, dob.length() - 5)));
            dobAge.set(Calendar.MONTH, Integer.parseInt(dob.substring(0, dob.length() - 8)) - 1);
        }

        // Returns null when every check passes; otherwise it returns the message of the first
        // check that failed.
        String errorString = validateFields(email, password, verify, dob, zipCode, dobAge);

        if (errorString != null) {
            SystemUtils.createErrorDialog(getActivity(), errorString).show();
        } else {
            // The dialog cannot be cancelled, so it stays until a result event or onDestroy
            // dismisses it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.dialog_creating_account));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Any type other than REGULAR_REGISTRATION logs in with the stored Facebook token
            // instead of creating a user with a password.
            if (getRegistrationType() == REGULAR_REGISTRATION) {
                BrooklynService.getInstance()
                .createUser(email, password, verify, dob, gender, zipCode);
            } else {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                        RadioApplication.getInstance().getApplicationContext());
                // An empty token is sent if none was stored.
                String facebookUUID = preferences.getString("sp_facebook_token", "");
                String userAgent = String.format(Locale.US,
                        "radio.com/android/%s",
                        SystemUtils.getAppVersion(getActivity().getApplicationContext()));

                BrooklynService.getInstance()
                .loginFacebook(facebookUUID, userAgent, dob, gender, zipCode);
            }
        }
    }

    private int getRegistrationType() {
        // getInt returns 0 when no type was stored, which matches neither constant.
        return getArguments().getInt("com.brirevio.fragments.CreateAccountFragment.type");
    }

    /**
     * Runs its checks in a fixed order and returns only the first failure as a user-facing
     * message, or null. The age check comes last, so it is reached only when every other field is
     * valid.
     */
    private String validateFields(String email, String password,
                                  String passwordConfirm, String birthDate, String zipCode, Calendar dobAge) {
        String errorMessage = null;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // -1 means no lockout is pending.
        long lastDateCheck = preferences.getLong("sp_last_date_age_check", -1);

        // check if the waiting time after a failed age check is up.
        if (lastDateCheck != -1) {
            long diff = System.currentTimeMillis() - lastDateCheck;

            // Within 24 hours of a failed age check, every attempt is refused. For example, 10
            // hours later diff is 36,000,000 ms, and the remaining time is (86,400,000 -
            // 36,000,000) / 3,600,000 = 14 hours, truncated by integer division. The Facebook
            // session is logged out as well.
            if (diff < DAY_HOURS * 60 * 60 * 1000) {
                long hours_remaining = ((DAY_HOURS * 60 * 60 * 1000) - diff) / (MILLISECONDS_IN_HOUR);
                // reset facebook login
                LoginManager.getInstance().logOut();
                return getString(R.string.signup_error_invalid_age, hours_remaining);
            }

            // Once the wait is over the marker is cleared, so a later failure starts a fresh 24
            // hours.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("sp_last_date_age_check", -1).apply();
        }

        // The two password fields count as missing only for regular registration.
        if (TextUtils.isEmpty(email) ||
                (TextUtils.isEmpty(password) && getRegistrationType() == REGULAR_REGISTRATION) ||
                (TextUtils.isEmpty(passwordConfirm) && getRegistrationType() == REGULAR_REGISTRATION) ||
                TextUtils.isEmpty(birthDate)) {
            errorMessage = getString(R.string.signup_error_missing_field);
        } else if (TextUtils.isEmpty(email) || !email.contains(".") || !email.contains("@")) {
            errorMessage = getString(R.string.signup_error_invalid_email);
        } else if (email.length() < USERNAME_MIN_LENGTH) {
            errorMessage = getString(R.string.signup_error_email_too_short);
        } else if (!password.equals(passwordConfirm) && getRegistrationType() == REGULAR_REGISTRATION) {
            errorMessage = getString(R.string.signup_error_password_mismatch);
        } else if (TextUtils.isEmpty(birthDate)) {
            errorMessage = getString(R.string.signup_error_no_birthyear);
        } else if (zipCode.length() != ZIP_CODE_LENGTH) {
            errorMessage = getString(R.string.zip_code_requirements);
        } else if (getDiffYears(dobAge, Calendar.getInstance()) < AGE_REQUIREMENT) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("sp_last_date_age_check", System.currentTimeMillis()).apply();
            // reset facebook login
            LoginManager.getInstance().logOut();
            errorMessage = getString(R.string.age_requirements);
        }

        return errorMessage;
    }

    /**
     * Counts full years from first to last. Because && binds tighter than ||, the year difference
     * drops by one when first's month is later, or when the months match and first's day is later.
     * Example: first on June 20 of year Y and last on June 10 of year Y+13 gives diff 13, then the
     * same month with 20 > 10 gives 12.
     */
    private int getDiffYears(Calendar first, Calendar last) {
        int diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
        if ( (first.get(Calendar.MONTH) > last.get(Calendar.MONTH)) ||
                (first.get(Calendar.MONTH) == last.get(Calendar.MONTH)) &&
                        (first.get(Calendar.DATE) > last.get(Calendar.DATE)) ) {
            diff--;
        }
        return diff;
    }

    /**
     * After a user is created, stores the returned user ID and the session marker "createUser" in
     * the default preferences. For regular registration it then logs in with the typed
     * credentials, a user agent built from the app version, and the device's ANDROID_ID. The
     * progress dialog stays up until that login result or an error arrives. Nothing happens once
     * the fragment is detached.
     */
    public void onEvent(CreateUserEvent event) {
        if (isAdded()) {

            SharedPreferences.Editor settingsEditor =
                    PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit();
            settingsEditor.putString(
                    getActivity().getApplicationContext().getString(R.string.sp_user_id),
                    event.getUserSettings().getUserID());
            settingsEditor.putString(
                    getActivity().getApplicationContext().getString(R.string.sp_session_id),
                    "createUser");
            settingsEditor.apply();

            String email = mEmail.getText().toString();
            String password = mPassword.getText().toString();
            if (getRegistrationType() == REGULAR_REGISTRATION) {
                BrooklynService.getInstance().login(email, password, String.format(
                        Locale.US,
                        "radio.com/android/%s",
                        SystemUtils.getAppVersion(getActivity().getApplicationContext())),
                        Settings.Secure.getString(getActivity().getApplicationContext().
                                getContentResolver(), Settings.Secure.ANDROID_ID)
                );

            }
        }
    }

    public void onEvent(LoginEvent event) {
        // Dismisses only while attached; otherwise onDestroy closes the dialog.
        if (isAdded() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void onEvent(LoginFacebookEvent event) {
        // Result of the Facebook path; this one dismisses without checking isAdded.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Any service error closes the progress dialog, but the error dialog is shown only while
     * attached, because it is built on the activity.
     */
    public void onEvent(ErrorEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (isAdded()) {
            SystemUtils.createErrorDialog(getActivity(), event.getErrorMessage()).show();
        }
    }
}
