/*
 * Static entry points that pass the Application to the core factory and store the API key. A later
 * call switches on place monitoring, communications and established locations. initialize must run
 * first: it hands the Application to CoreFactory before start asks the managers for their
 * instances.
 */
package com.ralrelix.android;

import android.app.Application;

import sdk.impl.core.container.AppContext;
import sdk.impl.core.container.CoreFactory;
import sdk.impl.core.logging.Logger;
import sdk.impl.core.logging.TaggedLogger;
import sdk.impl.core.registration.RegistrationManager;

/**
 * This class provides the methods required to initialize and start the SDK in your application.
 * This class needs to be used in the {@link Application#onCreate()} method of your application class.
 * Provide your application's API key at the time of initialization.
 *
 * <p>
 *     <b>Example</b>
 *  <pre>
 * {@code
 *  public class SdkStartExampleApplication extends Application {
 *
 *     private static final String YOUR_API_KEY = "YOUR-API-KEY-HERE";
 *
 *     @Override
 *     public void onCreate() {
 *         super.onCreate();
 *
 *          SdkStarter.initialize(this, YOUR_API_KEY);
 *          SdkStarter.start();
 *     }
 *  }
 *  }
 * </pre>
 * </p>
 *
 */
public class SdkStarter {
    private static TaggedLogger logger = new TaggedLogger(SdkStarter.class.getName());
    private static Logger cacheLogger = new Logger(SdkStarter.class.getName());

    /**
     * Private, so the class is used only through its static methods.
     */
    private SdkStarter() {
    }

    /**
     * This is the first method that needs to be called. It initializes the SDK with the
     * {@link Application} and stores the application API key.
     *
     * @param application The {@link Application} of the app
     * @param apiKey The application API key
     */
    public static void initialize(Application application, String apiKey) {
        // The factory is set up before AppContext is read, so the registration manager can receive
        // the key.
        CoreFactory.initialize(application);

        AppContext appContext = AppContext.getInstance();
        RegistrationManager settings = (RegistrationManager) appContext.registrationManager;
        settings.setApiKey(apiKey);
    }

    /**
     * This method starts monitoring and enables communications and established locations
     */
    public static void start() {
        // Runs places, then communications, then established locations; each manager is created on
        // its first use here.
        PlaceManager.getInstance().startMonitoring();
        CommunicationManager.getInstance().enableCommunication();
        EstablishedLocationsManager.getInstance().enableEstablishedLocations();
    }
}
