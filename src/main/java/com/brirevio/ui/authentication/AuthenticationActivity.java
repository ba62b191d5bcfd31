/*
 * Runs the app's sign-in and sign-out screen. Callers start it for a result through the Launcher,
 * which packs an entry-point string, relogin and logout flags and optional station data into
 * extras. onCreate binds the layout, connects this activity's observers to the authentication view
 * model's events, and observes the OAuth view model's login state and auth URL. An auth URL opens
 * in a Custom Tab, and the redirect comes back through onNewIntent into processRedirect. onResume
 * chooses the next step from the login state, and finished states end in finishWithResult, whose
 * result intent the result observer hands back to the caller. Most handlers act only when the
 * calling activity is in this app's own package, and a media browser bound to PlayerService is
 * connected on the splash event and released in onDestroy.
 */
package com.brirevio.ui.authentication;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.brirevio.R;
import com.brirevio.home.model.StationSnapshot;
import com.brirevio.logging.Logger;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.databinding.ActivityAuthenticationBinding;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.registration.AccountRepository;
import com.brirevio.ui.authentication.OauthLoginViewModel.LoginState;
import com.brirevio.ui.authentication.splash.LoginSplashFragment;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.util.AuthExtras;
import com.brirevio.util.CustomTabHelper;
import com.brirevio.util.CustomTabSupport;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * The dagger.android base class injects fields such as accountRepository during its onCreate, so
 * the view models, whose factories read injected members, must not be touched before
 * super.onCreate has run.
 */
public final class AuthenticationActivity extends dagger.android.support.DaggerAppCompatActivity {
   /**
    * Single Launcher instance through which other screens start this activity with the right
    * extras and request code.
    */
   public static final AuthenticationActivity.Launcher Companion = new AuthenticationActivity.Launcher((DefaultConstructorMarker)null);
   /**
    * Computed on first use from the Application and compared with the caller's package in every
    * caller check below.
    */
   private final Lazy<String> packageName;
   /**
    * Filled by injection; read through getAccountRepository, which throws instead of returning
    * null while it is unset.
    */
   public AccountRepository accountRepository;
   private final Lazy<AuthenticationViewModel> authViewModel;
   /**
    * Built by a custom factory so the view model receives the injected repository.
    */
   private final Lazy<OauthLoginViewModel> oauthLoginViewModel;
   /**
    * Evaluating this lazy value calls setContentView, so the first read (in onCreate) is what
    * inflates the layout.
    */
   private final Lazy<ActivityAuthenticationBinding> binding;
   /**
    * Created only on first read, so onDestroy can tell whether a browser exists without creating
    * one.
    */
   private final Lazy<MediaBrowserCompat> mediaBrowser;
   /**
    * Each observer below is attached in onCreate to one view model event and runs only while this
    * activity's lifecycle is active.
    */
   private final Observer<Void> backPressedObserver;
   private final Observer<Void> popBackStackObserver;
   private final Observer<Void> finishObserver;
   private final MediaBrowserCompat.ConnectionCallback mediaBrowserCallback;
   private final Observer<Void> mediaConnectObserver;
   private final Observer<Boolean> loginSplashObserver;
   private final Observer<Intent> resultObserver;
   private final Observer<Void> lodgeEntryObserver;

   public AuthenticationActivity() {
      this.packageName = LazyKt.lazy((Function0)(new Function0<String>() {
         public final String invoke() {
            Application application = AuthenticationActivity.this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            return application.getPackageName();
         }
      }));
      // Both view models live in this activity's ViewModelStore, so a recreated activity gets the
      // same instances and their current state back.
      this.authViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), (Function0)(new Function0<ViewModelStore>() {
         public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = AuthenticationActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
         }
      }), (Function0)(new Function0<ViewModelProvider.Factory>() {
         public final ViewModelProvider.Factory invoke() {
            return AuthenticationActivity.this.getDefaultViewModelProviderFactory();
         }
      }));
      this.oauthLoginViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OauthLoginViewModel.class), (Function0)(new Function0<ViewModelStore>() {
         public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = AuthenticationActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
         }
      }), (Function0)(new Function0<ViewModelProvider.Factory>() {
         public final ViewModelProvider.Factory invoke() {
            return (ViewModelProvider.Factory)(new ViewModelProvider.Factory() {
               // The requested class is not inspected; this factory always returns a new
               // OauthLoginViewModel.
               public ViewModel create(Class modelClass) {
                  Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                  // getAccountRepository throws when injection has not happened yet, which is why
                  // the first read of this lazy value must come after super.onCreate.
                  return new OauthLoginViewModel(AuthenticationActivity.this.getAccountRepository());
               }
            });
         }
      }));
      this.binding = LazyKt.lazy((Function0)(new Function0<ActivityAuthenticationBinding>() {
         public final ActivityAuthenticationBinding invoke() {
            ActivityAuthenticationBinding activityBinding = (ActivityAuthenticationBinding)DataBindingUtil.setContentView(AuthenticationActivity.this, R.layout.activity_authentication);
            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            activityBinding.setLifecycleOwner(AuthenticationActivity.this);
            return activityBinding;
         }
      }));
      this.mediaBrowser = LazyKt.lazy((Function0)(new Function0<MediaBrowserCompat>() {
         public final MediaBrowserCompat invoke() {
            // mediaBrowserCallback is assigned later in this constructor, but this lambda runs
            // only on first use, after construction, so the field is set by then.
            return new MediaBrowserCompat(AuthenticationActivity.this, new ComponentName(AuthenticationActivity.this, PlayerService.class), AuthenticationActivity.this.mediaBrowserCallback, (Bundle)null);
         }
      }));
      this.backPressedObserver = new Observer<Void>() {
         public final void onChanged(Void it) {
            // Calls the superclass directly, skipping this class's onBackPressed, which would hand
            // the press back to the view model and never leave the screen.
            AuthenticationActivity.super.onBackPressed();
         }
      };
      this.popBackStackObserver = new Observer<Void>() {
         public final void onChanged(Void it) {
            AuthenticationActivity.this.getSupportFragmentManager().popBackStack();
         }
      };
      this.finishObserver = new Observer<Void>() {
         public final void onChanged(Void it) {
            ComponentName callingActivity = AuthenticationActivity.this.getCallingActivity();
            // getCallingActivity is non-null only for a start made for a result. Its package must
            // match this app's exactly, case included; a plain startActivity gives null and the
            // close event is ignored.
            if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, AuthenticationActivity.this.getOwnPackageName(), false)) {
               AuthenticationActivity activity = AuthenticationActivity.this;
               // Result code 0 is RESULT_CANCELED, and the original intent is returned so the
               // caller gets its own extras back.
               activity.setResult(0, activity.getIntent());
               AuthenticationActivity.this.finish();
            }

         }
      };
      this.mediaBrowserCallback = new MediaBrowserCompat.ConnectionCallback() {
         @Override
         public void onConnected() {
            try {
               // lets the compiler accept the catch: the Kotlin callee throws it undeclared
               if (false) {
                  throw (RemoteException)null;
               }
               // Lets the view model react to the connection; it can then raise the
               // connect-media-controller event handled by mediaConnectObserver.
               AuthenticationActivity.this.getAuthViewModel().onMediaBrowserConnected();
            } catch (RemoteException exception) {
               AuthenticationActivity.this.getAuthViewModel().onRemoteExceptionCaught(exception);
            }

         }
      };
      this.mediaConnectObserver = new Observer<Void>() {
         public final void onChanged(Void it) {
            // By the time this event fires the browser must be connected, because
            // connectMediaController reads its session token.
            AuthenticationActivity.this.connectMediaController();
         }
      };
      this.loginSplashObserver = (Observer)(new Observer<Boolean>() {
         public final void onChanged(Boolean it) {
            // The Boolean carried by the event is ignored; every emission connects the media
            // browser, creating it on first use.
            AuthenticationActivity.this.getMediaBrowser().connect();
            // Only a "Launch" start that carries a station id shows the splash fragment. Any other
            // start relies on the login steps chosen in onResume.
            if (AuthenticationActivity.this.isLaunchDeeplink()) {
               AuthenticationActivity activity = AuthenticationActivity.this;
               LoginSplashFragment fragment = LoginSplashFragment.Companion.newInstance(null);
               String simpleName = LoginSplashFragment.class.getSimpleName();
               Intrinsics.checkNotNullExpressionValue(simpleName, "LoginSplashFragment::class.java.simpleName");
               // Swaps the splash fragment into the auth frame, tagged with its simple class name.
               ExtensionsKt.replaceFragment(activity, R.id.auth_fragment_frame_layout, fragment, simpleName);
            }

         }
      });
      this.resultObserver = new Observer<Intent>() {
         public final void onChanged(Intent intent) {
            Logger logger = Logger.INSTANCE;
            int priority = 3;
            String message = "AUTHENTICATION_FLOW " + AuthenticationActivity.this + " finishActivityWithResultOk";
            logger.log(priority, message);
            ComponentName callingActivity = AuthenticationActivity.this.getCallingActivity();
            // Same own-package caller check as the other handlers; an outside or missing caller
            // gets no result and only the finish below.
            if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, AuthenticationActivity.this.getOwnPackageName(), false)) {
               if (intent != null) {
                  // Copies the starting intent's extras into the result intent, so the caller's
                  // data, such as a favorite action, travels back alongside whatever the view
                  // model added.
                  intent.putExtras(AuthenticationActivity.this.getIntent());
                  // Result code -1 is RESULT_OK.
                  AuthenticationActivity.this.setResult(-1, intent);
               } else {
                  AuthenticationActivity activity = AuthenticationActivity.this;
                  activity.setResult(-1, activity.getIntent());
               }

               // Every start made through the Launcher below sets this extra, so MainActivity is
               // opened here only for intents built elsewhere.
               if (!AuthenticationActivity.this.getIntent().hasExtra("LODGE_ENTRY_INTENT_KEY")) {
                  MainActivity.Companion.start(AuthenticationActivity.this);
               }
            }

            // Runs whether or not the caller check passed, so a result event always closes the
            // screen.
            AuthenticationActivity.this.finish();
         }
      };
      this.lodgeEntryObserver = new Observer<Void>() {
         public final void onChanged(Void it) {
            ComponentName callingActivity = AuthenticationActivity.this.getCallingActivity();
            if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, AuthenticationActivity.this.getOwnPackageName(), false)) {
               // The retry event restarts login with the same entry string the activity was
               // started with; without the extra nothing happens.
               String lodgeEntry = AuthenticationActivity.this.getIntent().getStringExtra("LODGE_ENTRY_INTENT_KEY");
               if (lodgeEntry != null) {
                  OauthLoginViewModel loginViewModel = AuthenticationActivity.this.getLoginViewModel();
                  Intrinsics.checkNotNullExpressionValue(lodgeEntry, "lodgeEntry");
                  loginViewModel.startLogin(lodgeEntry, null, null);
               }
            }

         }
      };
   }

   /**
    * MediaBrowserCompat.getSessionToken throws IllegalStateException unless the browser is
    * connected, so this must only run after onConnected.
    */
   private final void connectMediaController() {
      try {
         // lets the compiler accept the catch: the callee throws it undeclared
         if (false) {
            throw (RemoteException)null;
         }
         // Attaches a controller for the player's session to this activity so media controls route
         // to PlayerService.
         MediaControllerCompat.setMediaController(this, new MediaControllerCompat(this, getMediaBrowser().getSessionToken()));
      } catch (RemoteException exception) {
         this.getAuthViewModel().onRemoteExceptionCaught(exception);
      }

   }

   private final String getOwnPackageName() {
      return (String)this.packageName.getValue();
   }

   private final AuthenticationViewModel getAuthViewModel() {
      return (AuthenticationViewModel)this.authViewModel.getValue();
   }

   private final ActivityAuthenticationBinding getBinding() {
      return (ActivityAuthenticationBinding)this.binding.getValue();
   }

   private final MediaBrowserCompat getMediaBrowser() {
      return (MediaBrowserCompat)this.mediaBrowser.getValue();
   }

   private final OauthLoginViewModel getLoginViewModel() {
      return (OauthLoginViewModel)this.oauthLoginViewModel.getValue();
   }

   /**
    * Maps login-state changes to actions. LOGIN_FINISHED goes straight to finishWithResult.
    * LOGOUT_FINISHED with an own-package caller either starts a relogin or also finishes with a
    * result, and every other case does nothing.
    */
   private final void handleLoginStateChange(OauthLoginViewModel.LoginState state) {
      Logger.log(3, "AUTHENTICATION_FLOW " + this + " onLoginStateChanged: " + state);
      // A null state cannot reach this switch, because the observer lambda's parameter check
      // throws first.
      switch(state) {
      case LOGOUT_FINISHED:
         ComponentName callingActivity = this.getCallingActivity();
         if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
            // For a relogin start, logout is only the first half: login starts again and no result
            // is sent yet.
            if (this.getIntent().getBooleanExtra("RELOGIN_REQUEST_KEY", false)) {
               this.handleRelogin();
               return;
            }
            break;
         }
         return;
      case LOGIN_FINISHED:
         break;
      default:
         return;
      }

      // Reached on LOGIN_FINISHED, or on LOGOUT_FINISHED from an own-package caller without the
      // relogin flag.
      this.getAuthViewModel().finishWithResult();
   }

   /**
    * Opens the auth URL in a Custom Tab once the Custom Tabs service is bound; if binding cannot
    * start, shows a toast and finishes without setting a result.
    */
   private final void loadLoginUrl(final String url) {
      Logger logger = Logger.INSTANCE;
      int priority = 3;
      String message = "AUTHENTICATION_FLOW " + this + " load url: " + url;
      logger.log(priority, message);
      CustomTabSupport customTabSupport = new CustomTabSupport(this);
      Function1<CustomTabsClient, Unit> onClientReady = new Function1<CustomTabsClient, Unit>() {
         public final Unit invoke(CustomTabsClient client) {
            Intrinsics.checkNotNullParameter(client, "client");
            // Warming the browser first and passing the URL to mayLaunchUrl let it start loading
            // the page before the tab opens.
            client.warmup(0L);
            CustomTabsSession session = client.newSession(new CustomTabsCallback() {
            });
            // The session can be null; the tab is then opened without one.
            if (session != null) {
               session.mayLaunchUrl(Uri.parse(url), null, null);
            }

            // The redirect back from this tab arrives as a new intent and is handled in
            // onNewIntent.
            CustomTabHelper.Companion.openCustomTab$default(CustomTabHelper.Companion, AuthenticationActivity.this, url, null, false, null, session, 20, null);
            return Unit.INSTANCE;
         }
      };
      if (!customTabSupport.connect(onClientReady)) {
         // Toast duration 1 is Toast.LENGTH_LONG.
         Toast.makeText(this, R.string.chrome_required_for_login_toast, 1).show();
         this.finish();
      }

   }

   /**
    * Hands the starting intent to the authentication view model, but only for an own-package
    * caller.
    */
   private final void handleCallingIntent() {
      ComponentName callingActivity = this.getCallingActivity();
      if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
         AuthenticationViewModel viewModel = this.getAuthViewModel();
         Intent intent = this.getIntent();
         Intrinsics.checkNotNullExpressionValue(intent, "intent");
         viewModel.onNewIntent(intent);
      }

   }

   /**
    * Starts a login using the entry string from the extras and returns whether it did; with no
    * entry extra or a foreign caller it returns false and does nothing.
    */
   private final boolean handleRelogin() {
      ComponentName callingActivity = this.getCallingActivity();
      String callingPackage = callingActivity != null ? callingActivity.getPackageName() : null;
      boolean started = false;
      if (StringsKt.equals(callingPackage, this.getOwnPackageName(), false)) {
         String lodgeEntry = this.getIntent().getStringExtra("LODGE_ENTRY_INTENT_KEY");
         if (lodgeEntry != null) {
            this.getLoginViewModel().startLogin(lodgeEntry, null, null);
            started = true;
         }
      }

      return started;
   }

   /**
    * Despite the shared entry extra, this starts a logout, not a login; returns true only when
    * that logout was started.
    */
   private final boolean handleLodgeEntry() {
      ComponentName callingActivity = this.getCallingActivity();
      String callingPackage = callingActivity != null ? callingActivity.getPackageName() : null;
      boolean started = false;
      if (StringsKt.equals(callingPackage, this.getOwnPackageName(), false)) {
         String lodgeEntry = this.getIntent().getStringExtra("LODGE_ENTRY_INTENT_KEY");
         if (lodgeEntry != null) {
            OauthLoginViewModel loginViewModel = this.getLoginViewModel();
            Intrinsics.checkNotNullExpressionValue(lodgeEntry, "it");
            loginViewModel.startLogout(lodgeEntry);
            started = true;
         }
      }

      return started;
   }

   /**
    * For example, startFromSplash with station id 7 stores "Launch" plus the id and this returns
    * true; with a null station id the id extra is absent and it returns false.
    */
   private final boolean isLaunchDeeplink() {
      return Intrinsics.areEqual("Launch", this.getIntent().getStringExtra("LODGE_ENTRY_INTENT_KEY")) && this.getIntent().hasExtra(AuthExtras.IntentKeys.Companion.getStationIdKey());
   }

   /**
    * Throws an uninitialized-property exception instead of returning null when injection has not
    * run.
    */
   public final AccountRepository getAccountRepository() {
      AccountRepository repository = this.accountRepository;
      if (repository == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accountRepository");
      }

      return repository;
   }

   /**
    * The activity gets results for activities started by its fragments; only the SDK login
    * fragment and the splash fragment in the auth frame are forwarded the result, others never see
    * it.
    */
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      ComponentName callingActivity = this.getCallingActivity();
      if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
         Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.auth_fragment_frame_layout);
         if (fragment instanceof com.facebook.login.LoginFragment || fragment instanceof LoginSplashFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
         }
      }

   }

   /**
    * With fragments on the back stack, the view model decides what back does, using the stack
    * depth. With an empty stack, an own-package caller gets a cancel result and the screen closes;
    * otherwise the press is swallowed.
    */
   public void onBackPressed() {
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      if (supportFragmentManager.getBackStackEntryCount() > 0) {
         AuthenticationViewModel viewModel = this.getAuthViewModel();
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         // The view model may answer through the clear or landing events, which pop the stack or
         // perform the default back action.
         viewModel.onBackPressed(fragmentManager.getBackStackEntryCount());
      } else {
         ComponentName callingActivity = this.getCallingActivity();
         if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
            this.setResult(0, this.getIntent());
            this.finish();
         }
      }

   }

   /**
    * The order matters: super.onCreate injects, the binding read inflates the layout, observers
    * are attached, and only then are intents passed on, so events raised from them are seen.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityAuthenticationBinding binding = this.getBinding();
      binding.setViewModel(this.getAuthViewModel());
      // The layout's form is bound to the authentication view model's view state, so the views
      // show that state.
      binding.setLoginForm(this.getAuthViewModel().getViewState());
      AuthenticationViewModel viewModel = this.getAuthViewModel();
      viewModel.getBooleanEvent().observe(this, this.loginSplashObserver);
      viewModel.getConnectMediaController().observe(this, this.mediaConnectObserver);
      viewModel.getResultIntent().observe(this, this.resultObserver);
      viewModel.getCloseEvent().observe(this, this.finishObserver);
      viewModel.getLandingEvent().observe(this, this.backPressedObserver);
      viewModel.getClearEvent().observe(this, this.popBackStackObserver);
      viewModel.getRetryEvent().observe(this, this.lodgeEntryObserver);
      // Hands the intent to the authentication view model.
      this.handleCallingIntent();
      OauthLoginViewModel loginViewModel = this.getLoginViewModel();
      LiveData observed = (LiveData)loginViewModel.getLoginState();
      // A LoginState change goes through handleLoginStateChange; an auth URL opens through
      // loadLoginUrl.
      observed.observe(this, (Observer)(new CallbackObserver(new Function1<OauthLoginViewModel.LoginState, Unit>() {
         public Unit invoke(OauthLoginViewModel.LoginState loginState) {
            Intrinsics.checkNotNullParameter(loginState, "p1");
            AuthenticationActivity.this.handleLoginStateChange(loginState);
            return Unit.INSTANCE;
         }
      })));
      observed = loginViewModel.getAuthUrl();
      observed.observe(this, (Observer)(new CallbackObserver(new Function1<String, Unit>() {
         public Unit invoke(String authUrl) {
            Intrinsics.checkNotNullParameter(authUrl, "p1");
            AuthenticationActivity.this.loadLoginUrl(authUrl);
            return Unit.INSTANCE;
         }
      })));
      // A retained view model whose state is already past IDLE, as after recreation, is not handed
      // the intent again, so an ongoing flow is not restarted.
      if ((LoginState)loginViewModel.getLoginState().getValue() == LoginState.IDLE) {
         ComponentName callingActivity = this.getCallingActivity();
         if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
            loginViewModel.onNewIntent(this.getIntent());
         }
      }

   }

   protected void onDestroy() {
      Logger logger = Logger.INSTANCE;
      int priority = 3;
      String message = "AUTHENTICATION_FLOW " + this + " AuthActivity is destroyed";
      logger.log(priority, message);
      // Skips disconnecting when the browser was never created, so none is built just to be
      // released.
      if (this.mediaBrowser.isInitialized()) {
         this.getMediaBrowser().disconnect();
      }
      super.onDestroy();
   }

   /**
    * The auth redirect comes back here; getCallingActivity still reports the caller of the
    * original start, so the own-package check still applies.
    */
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent != null) {
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW: onNewIntent: " + intent;
         logger.log(priority, message);
         ComponentName callingActivity = this.getCallingActivity();
         if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
            Uri url = intent.getData();
            if (url != null) {
               // query and fragment of the redirect may carry credentials, so they are not logged
               message = "AUTHENTICATION_FLOW: " + url.getScheme() + "://" + url.getAuthority() + url.getPath();
               logger.log(3, message);
               OauthLoginViewModel loginViewModel = this.getLoginViewModel();
               String urlString = url.toString();
               Intrinsics.checkNotNullExpressionValue(urlString, "url.toString()");
               // The full redirect, query included, goes to the view model, which handles it.
               loginViewModel.processRedirect(urlString);
            }
         }
      }

   }

   /**
    * Resuming chooses the next step from the login state, so the flow moves on when the activity
    * first appears and again when the user comes back from the Custom Tab.
    */
   protected void onResume() {
      super.onResume();
      LoginState state = (LoginState)this.getLoginViewModel().getLoginState().getValue();
      if (state != null) {
         switch(state) {
         case IDLE:
            ComponentName callingActivity = this.getCallingActivity();
            if (StringsKt.equals(callingActivity != null ? callingActivity.getPackageName() : null, this.getOwnPackageName(), false)) {
               // For example, startLogoutForResult sets LOGOUT_INTENT_KEY, so an IDLE resume calls
               // handleLodgeEntry and starts a logout with entry "Settings"; a relogin start also
               // logs out first, and login follows on LOGOUT_FINISHED.
               if (this.getIntent().getBooleanExtra("LOGOUT_INTENT_KEY", false) || this.getIntent().getBooleanExtra("RELOGIN_REQUEST_KEY", false)) {
                  this.handleLodgeEntry();
                  break;
               }

               // A "Launch" start with a station id waits for the splash fragment instead. Any
               // other start, such as startFromSettingsForResult, starts login here with its entry
               // string.
               if (!this.isLaunchDeeplink()) {
                  this.handleRelogin();
               }
            }
            break;
         case LOGIN_STARTED:
            // Login already began, typically in the Custom Tab, so the view model is told the
            // screen is back in front.
            this.getAuthViewModel().onLoginResumed();
            break;
         case LOGOUT_STARTED:
            ComponentName caller = this.getCallingActivity();
            // A relogin start stays open during logout because login must follow; any other
            // own-package caller gets its result now.
            if (StringsKt.equals(caller != null ? caller.getPackageName() : null, this.getOwnPackageName(), false) && !this.getIntent().getBooleanExtra("RELOGIN_REQUEST_KEY", false)) {
               this.getAuthViewModel().finishWithResult();
            }
            break;
         default:
            break;
         }
      }

   }

   /**
    * Builds the intents for each entry point; each one starts the activity for a result so the
    * own-package caller checks pass.
    */
   public static final class Launcher {
      public final void startFromStationForResult(FragmentActivity activity, Station station, boolean isFavoriteType) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(station, "station");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityForResult";
         logger.log(priority, message);
         // The request code tells the caller whether the start came from a favorite or a plain
         // station action.
         int requestCode = isFavoriteType ? AuthExtras.Companion.getFavoriteRequestCode() : AuthExtras.Companion.getStationRequestCode();
         // Wraps the station in a StationSnapshot and always uses entry "Favorite" with relogin
         // off.
         this.startAuthActivity(activity, new StationSnapshot(station), requestCode, "Favorite", false);
      }

      public final void startLogoutForResult(FragmentActivity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityForLogoutForResult";
         logger.log(priority, message);
         Intent intent = new Intent(activity, AuthenticationActivity.class);
         intent.putExtra("LOGOUT_INTENT_KEY", true);
         // The "Settings" entry is what handleLodgeEntry passes to startLogout once the LOGOUT
         // flag is seen in onResume.
         intent.putExtra("LODGE_ENTRY_INTENT_KEY", "Settings");
         activity.startActivityForResult(intent, AuthExtras.Companion.getLogoutRequestCode());
      }

      public final void startFromSettingsForResult(FragmentActivity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityFromSettingsForResult";
         logger.log(priority, message);
         Intent intent = new Intent(activity, AuthenticationActivity.class);
         // No logout or relogin flag is set, so an IDLE resume calls handleRelogin and starts a
         // login with entry "Settings".
         intent.putExtra("LODGE_ENTRY_INTENT_KEY", "Settings");
         activity.startActivityForResult(intent, AuthExtras.Companion.getSettingsRequestCode());
      }

      // bit 8 of the mask marks isReloginRequired as left to its default
      public static void startFromFavoriteForResultDefaults(AuthenticationActivity.Launcher launcher, FragmentActivity activity, StationSnapshot favoriteAction, int requestCode, boolean isReloginRequired, int mask, Object marker) {
         // For example, mask 8 forces false whatever value was passed, and mask 0 keeps the value
         // given.
         launcher.startFromFavoriteForResult(activity, favoriteAction, requestCode, (mask & 8) != 0 ? false : isReloginRequired);
      }

      public final void startFromFavoriteForResult(FragmentActivity activity, StationSnapshot favoriteAction, int requestCode, boolean isReloginRequired) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityFromFavoriteForResult";
         logger.log(priority, message);
         this.startAuthActivity(activity, favoriteAction, requestCode, "Favorite", isReloginRequired);
      }

      public final void startFromSplash(FragmentActivity activity, Integer stationId, String deeplinkType) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(deeplinkType, "deeplinkType");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityFromSplashActivity stationId: " + stationId + " deeplinkType: " + deeplinkType;
         logger.log(priority, message);
         // Entry "Launch" together with a station id makes isLaunchDeeplink true, and the splash
         // fragment is shown instead of starting login.
         this.startForDeeplink(activity, stationId, deeplinkType, "Launch");
      }

      public final void startFromManageFavorites(FragmentActivity activity, StationSnapshot favoriteAction, int requestCode, boolean isReloginRequired) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityFromManageFavoritesForResult requestCode: " + requestCode + " isReloginRequired: " + isReloginRequired;
         logger.log(priority, message);
         // Uses entry "Settings" instead of "Favorite" while still carrying the favorite action
         // and relogin flag.
         this.startAuthActivity(activity, favoriteAction, requestCode, "Settings", isReloginRequired);
      }

      public final void startFromMainActivity(FragmentActivity activity, Integer stationId, String deeplinkType) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         Intrinsics.checkNotNullParameter(deeplinkType, "deeplinkType");
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityFromMainActivityForDeeplink stationId: " + stationId + " deeplinkType: " + deeplinkType;
         logger.log(priority, message);
         // Entry "DeepLink" never counts as a launch deeplink, so login starts in onResume.
         this.startForDeeplink(activity, stationId, deeplinkType, "DeepLink");
      }

      private final void startForDeeplink(FragmentActivity activity, Integer stationId, String deeplinkType, String loginEntry) {
         Logger logger = Logger.INSTANCE;
         int priority = 3;
         String message = "AUTHENTICATION_FLOW " + this + " startActivityForDeeplinkForResult";
         logger.log(priority, message);
         Intent intent = new Intent(activity, AuthenticationActivity.class);
         // A null station id leaves the extra out, and isLaunchDeeplink then stays false.
         if (stationId != null) {
            int id = stationId.intValue();
            intent.putExtra(AuthExtras.IntentKeys.Companion.getStationIdKey(), id);
         }

         AuthExtras.IntentKeys.Companion keys = AuthExtras.IntentKeys.Companion;
         intent.putExtra(keys.getSourceKey(), AuthExtras.Sources.Companion.getAuthentication());
         intent.putExtra(keys.getDeeplinkTypeKey(), deeplinkType);
         intent.putExtra("LODGE_ENTRY_INTENT_KEY", loginEntry);
         activity.startActivityForResult(intent, AuthExtras.Companion.getDeeplinkRequestCode());
      }

      /**
       * Every start from here carries the entry extra and an explicit relogin flag; the favorite
       * action is added only when present.
       */
      private final void startAuthActivity(FragmentActivity activity, StationSnapshot favoriteAction, int requestCode, String loginEntry, boolean isReloginRequired) {
         Intent intent = new Intent(activity, AuthenticationActivity.class);
         intent.putExtra("LODGE_ENTRY_INTENT_KEY", loginEntry);
         intent.putExtra("RELOGIN_REQUEST_KEY", isReloginRequired);
         if (favoriteAction != null) {
            intent.putExtra(AuthExtras.IntentKeys.Companion.getFavoriteActionKey(), favoriteAction);
         }

         activity.startActivityForResult(intent, requestCode);
      }

      private Launcher() {
      }

      /**
       * Public constructor taking an unused marker; it only delegates to the private one, and
       * Companion uses it.
       */
      public Launcher(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
