package com.conviva.apptracker.internal.tracker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.conviva.apptracker.internal.appstartup.AppStartup;
import com.conviva.apptracker.internal.session.ProcessObserver;

/**
 * This provider exists only for its startup hook. Content providers are attached before
 * Application.onCreate, so registration happens early without the app calling it. Every data
 * operation is a no-op.
 */
public class LaunchProvider extends ContentProvider {

    private static final String TAG = LaunchProvider.class.getSimpleName();
    /**
     * Captured when this class is initialised, which happens when the provider is created at
     * process start; it serves as the app launch time.
     */
    private static final long appLaunchTimeStamp = System.currentTimeMillis();

    @Override
    public void attachInfo(final Context context, final ProviderInfo info) {
        super.attachInfo(context, info);
        // Failures are logged instead of rethrown so tracker setup cannot abort app startup.
        try {
            AppStartup.setAppLaunchTimestamp(appLaunchTimeStamp);
            ActivityLifecycleHandler.register(context);
            ProcessObserver.register(context);
        } catch (Exception e) {
            Logger.e(TAG, "Exception caught in attachInfo :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // We cannot allow the provider to delete anything, so return 0 for number of rows affected
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // No MIME types are provided
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        // We cannot insert anything, so just return null
        return null;
    }

    @Override
    public boolean onCreate() {
        // Setup happens in attachInfo
        return false;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // We cannot perform queries, so return null for the cursor
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        // We cannot update anything, so return 0 for number of rows affected
        return 0;
    }
}
