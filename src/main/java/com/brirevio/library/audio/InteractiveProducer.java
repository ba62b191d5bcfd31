package com.brirevio.library.audio;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Whenever you create an interactive player, this will keep another 
 * in line, so that we in a queue can put another interactive player 
 * as soon as the first one ends
 */
public class InteractiveProducer implements Runnable {
    /**
     * Retry N times at a certain interval to produce 
     */
    private static final int MAX_RETRIES = 10;
    
    /**
     * At what interval to retry
     */
    private static final int RETRY_DELAY = 500;
    
    /**
     * Longer delay used on every fourth retry to avoid flooding
     */
    private static final int RETRY_LONGDELAY = 3000;

    private static final String LOG_TAG = "InteractiveProducer";

    /**
     * Listener for errors
     */
    private InteractiveProducerInterface interactiveProducerInterface;
    
    /**
     * Reference to outer queue
     */
    private ArrayBlockingQueue<InteractivePlayer> players;
    
    /**
     * What produces the tracks
     */
    private InteractiveTrackProducer trackProducer;
    
    /**
     * The one that we have made
     */
    private InteractivePlayer next;

    /**
     * Separate thread where we make new interactive tracks
     */
    private Thread thread;

    /**
     * Have we been told to stop?
     */
    private boolean stopped = false;

    /**
     * Construct an interactive producer from a queue of 
     * interactive players and an interface listener
     *
     * @param interactiveProducerInterface The interface for listener
     * @param players The interface to the outer queue out of which players are picked
     * @param trackProducer What produces IPs
     */
    public InteractiveProducer(InteractiveProducerInterface interactiveProducerInterface, ArrayBlockingQueue<InteractivePlayer> players, InteractiveTrackProducer trackProducer) {
        this.interactiveProducerInterface   = interactiveProducerInterface;
        this.players        = players;
        this.trackProducer  = trackProducer;

        this.thread = new Thread(this);
        this.thread.start();
    }

    private boolean produceAndPut() throws InterruptedException {
        boolean ok = false;
        
        // The argument 0 is passed as given to the track producer.
        next = trackProducer.produce(0);
        if (!Thread.interrupted()) {
            if (next != null) {
                Log.d(LOG_TAG, "PUTTING NEXT PLAYER");
                // put() blocks while the queue is full, so at most the queue capacity of players
                // is prepared ahead.
                players.put(next);

                synchronized(this) {
                    //notify waiters that a player is available
                    notify();
                }

                ok = true;
                // next is cleared only after a successful put, so stop() returns a player that was
                // produced but never queued.
                next = null;
            }
        }

        return ok;
    }

    @Override
    public void run() {
        int retries = 0;
        
        while(!stopped) { // producer while-loop
            try {
                if (produceAndPut()) {
                    retries = 0;
                } else {
                    retries++;
                    // After ten consecutive failures the error is reported once and the producer
                    // thread ends.
                    if (retries < MAX_RETRIES) {
                        Log.d(LOG_TAG, "Producer unable to produce, trying again in 500|5000 ms");
                        
                        // Every fourth failed attempt waits 3000 ms instead of 500 ms; e.g.
                        // retries 4 and 8 use the longer delay.
                        if (retries % 4 == 0) {
                            //we have been through 4 round of retries
                            Thread.sleep(RETRY_LONGDELAY);
                        } else {
                            Thread.sleep(RETRY_DELAY);
                        }
                        
                    } else {
                        Log.d(LOG_TAG, "Producer unable to produce, stopping");
                        
                        //have error
                        interactiveProducerInterface.onError(new Exception("Unable to produce, stopping"));
                        break;
                    }
                }
            } catch (InterruptedException e) {
                //the loop ends if we have been stopped
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop this player, returns the latest produced one
     * @return The latest InteractivePlayer, even though it hasn't
     * been popped in to the queue yet
     */
    public InteractivePlayer stop() {
        stopped = true;

        try {
            // interrupt() is needed because the thread may be blocked in put() or sleep() and
            // would not see the stopped flag otherwise.
            thread.interrupt();
            thread.join();
        } catch (InterruptedException ex) {
            //we don't care
        }

        return next;
    }

    /**
     * These are the ways that we can send back retrieved info
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public interface InteractiveProducerInterface {
        public void onError(Exception e);
    }
}
