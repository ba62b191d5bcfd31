/*
 * Keeps one shared manager whose start method passes the application and a key string to j_2.a,
 * builds a visit listener and a communication listener, registers them through n_2.c().b and
 * g_2.b().a, and finally runs the location check. The check calls j_2.b only when fine location
 * permission is granted, and because it is static it can also be run alone later.
 */
package com.brirevio.manager;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ralrelix.android.Communication;
import com.ralrelix.android.Push;
import com.ralrelix.android.Visit;
import com.ralrelix.android.f_2;
import com.ralrelix.android.g_2;
import com.ralrelix.android.j_2;
import com.ralrelix.android.m_2;
import com.ralrelix.android.n_2;

import java.util.List;

public class GimbalManager {
    private static GimbalManager instance;

    private m_2 visitListener;
    private f_2 communicationListener;

    private GimbalManager() {}

    /**
     * Created on the first call and reused afterwards; the private constructor leaves this as the
     * only way to obtain the manager.
     */
    public static GimbalManager getInstance() {
        if (null == instance)
            instance = new GimbalManager();
        return instance;
    }

    public static void checkLocationPermission(Context context) {
        // Any result other than PERMISSION_GRANTED, including a denial, leaves j_2.b uncalled.
        boolean fineLocationPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fineLocationPermissionGranted) {
            j_2.b();
        }
    }

    public void start(Application application) {
        j_2.a(application, "YOUR_GIMBAL_API_KEY");
        visitListener = new m_2() {
            @Override
            public void c(Visit visit) {

            }

            @Override
            public void d(Visit visit) {

            }

            @Override
            public void e(Visit visit, int i) {

            }

        };
        n_2.c().b(visitListener);
        communicationListener = new f_2() {
            @Override
            public void a(List<Communication> list) {

            }

            @Override
            public Notification.Builder b(Communication communication, Push push, int i) {
                return null;
            }

            @Override
            public Notification.Builder c(Communication communication, Visit visit, int i) {
                return null;
            }

        };
        g_2.b().a(communicationListener);

        checkLocationPermission(application);
    }

}
