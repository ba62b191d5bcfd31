/*
 * Shows a single-choice list of sleep timer lengths and, on Start, sends the chosen length in
 * milliseconds to the media player service. newInstance creates and starts a ServiceManager for
 * MediaPlayerService. The Start handler uses that manager only if it is set, and onDestroyView
 * unbinds it.
 */
package com.brirevio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.services.MediaPlayerService;
import com.brirevio.services.ServiceManager;
import com.brirevio.utilities.AnalyticsUtils;

public class SleepTimerDialogFragment extends DialogFragment {
    
    private ServiceManager mServiceManager;
    
    /**
     * The service connection is made here and not in the arguments, so a fragment recreated by the
     * system has a null manager and onDestroyView has nothing to unbind.
     */
    public static SleepTimerDialogFragment newInstance(final Context ctx, final Handler handler){
        final SleepTimerDialogFragment dialogFragment = new SleepTimerDialogFragment();
        dialogFragment.mServiceManager = new ServiceManager(ctx, MediaPlayerService.class, handler, RadioApplication.getAdvertiserId());
        dialogFragment.mServiceManager.start();
        
        return dialogFragment;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Item 0 is checked at first, and with no listener the choice is read from the list only
        // when Start is tapped.
        builder.setSingleChoiceItems(R.array.sleep_timer_array, 0, null);
        
        // Add the Select button listener
        builder.setPositiveButton(getString(R.string.start), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AnalyticsUtils.getInstance().trackEvent( "Sleep_Timer", "Sleep_Timer_Start", "Sleep_Timer_Start" );
                
                if (mServiceManager != null) {
                    ListView lw = ((AlertDialog) dialog).getListView();
                    int checkedItem = lw.getCheckedItemPosition();
                    
                    // Parses labels of the form "<n> mins": "30 mins" becomes 30, then 30 * 60 *
                    // 1000 = 1800000 ms. A label in any other form makes parseInt throw.
                    String timeText = (String) lw.getAdapter().getItem(checkedItem);
                    int mins = Integer.parseInt(timeText.replace(" mins", ""));
                    int millisecs = mins * 60 * 1000;
                    
                    // A label that parses to 0 sends no message.
                    if (millisecs != 0) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt(MediaPlayerService.BUNDLE_COUNTDOWN, millisecs);
                        // 70: start the sleep countdown in the player service
                        mServiceManager.sendServiceMessage(70, millisecs, 0, null, false);
                    }
                }
            }
        });
        
        // Add the Cancel button listener
        builder.setNegativeButton(getString(R.string.cancel), null);
        
        return builder.create();
    }
    
    @Override
    public void onDestroyView(){
        // Unbinds when the dialog's view is destroyed, so closing the dialog releases the
        // connection that newInstance opened.
        if (mServiceManager != null) {
            mServiceManager.unbind();
        }
        super.onDestroyView();
    }
    
}
