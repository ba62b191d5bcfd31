package com.brirevio.library.audio;

import android.util.Log;

import com.brirevio.library.containers.InteractiveTrack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Interactive items are audio items with multiple fallback urls.
 * An interactive item will pre-buffer the data stream in a temporary file,
 * which means that the player inside will have different semantics as it has the whole
 * file content available from start
 */
public class InteractivePlayer extends FFMPEGPlayer implements MediaPlayerInterface.OnErrorListener {
    static private final String LOG_TAG = "InteractivePlayer";

    /**
     * How often we check if more data is available
     */
    static private final int SLEEP_TIME = 50;
    static private final int RETRY_DELAY = 10000;

    private File tempFolder;
    private File tempFile;
    private InteractiveTrack track;

    /**
     * Count how much we have downloaded
     */
    private int downloadedBytes = 0;

    /**
     * Count how much we have read from the local download
     */
    private int readBytes = 0;

    /**
     * The download that counts into downloadedBytes; one that a fallback replaced stops counting
     */
    private volatile Downloader downloader;

    /**
     * Length of content
     */
    private int contentLength = 0;

    /**
     * Have we failed completely?
     */
    private boolean failed = false;

    /**
     * Index of the next fallback url to try if we fail to read
     */
    private int fallbackIndex = 0;

    public InteractivePlayer(InteractiveTrack track, File tempFolder) {
        super();

        this.tempFolder = tempFolder;
        this.setTrack(track);
        this.setIsInteractive(true);
    }

    public InteractiveTrack getTrack() {
        return track;
    }
    
    private void startDownload(String url) {
        // a fallback starts reading and counting its own download from its first byte
        readBytes = 0;
        downloadedBytes = 0;
        downloader = null;
        setDataSource(url);

        try {
            if (url.startsWith("file://")) {
                String filePath = url.substring(7);

                inputStream = new FileInputStream(filePath);
                // available() is taken as the whole file size; a local file is treated as fully
                // downloaded at once.
                contentLength = inputStream.available();
                //mark every byte of it downloaded
                downloadedBytes = contentLength;

            } else {
                // download the item into a temp file which ffmpeg reads from
                tempFile = File.createTempFile("rc2", ".dat", tempFolder);

                OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile), 1024);

                URL url2 = new URL(url);

                URLConnection conn = url2.openConnection();
                // getContentLength() returns -1 when the server sends no length; read() then never
                // sees readBytes equal contentLength and ends only by the wait timeout or a read
                // error.
                contentLength = conn.getContentLength();

                // let's download in a separate thread, while ffmpeg reads from it,
                // this way, while download takes place, ffmpeg can probe file
                downloader = new Downloader(conn.getInputStream(), bufferedOutputStream);
                Thread downloadThread = new Thread(downloader);
                downloadThread.start();

                // open the download (it may still be empty right now)
                if (tempFile != null) {
                    FileInputStream fileInputStream = new FileInputStream(tempFile);
                    inputStream = new BufferedInputStream(fileInputStream);
                }
            }

            if (inputStream != null) {
                // open the stream once file stream is initialized
                prepare();
            }
        } catch (IOException ex) {
            Log.e(LOG_TAG, "Initial clickUrl failed for interactive player, trying fallbacks");

            // we clearly had error during "setDataSource".
            // we have to try other urls, if we have
            onError();
        }
    }

    /**
     * If we had error, see if we have any fallbacks, if so, start from that
     */
    @Override
    public void onError(MediaPlayerInterface player, int i, int j) {
        Log.e(LOG_TAG, "###Error before playback starts");

        //OK, couldn't play top item, let's go down the list of fallback urls
        if (fallbackIndex < track.fallbackURLs.size()) {
            track.URL = track.fallbackURLs.get(fallbackIndex);
            fallbackIndex++;

            startDownload(track.URL);
        } else {
            // here we know we could not start download at all, we already tried fallbacks. Let's just quit
            // and relay message to user
            Log.e(LOG_TAG, "We failed totally, the queue player will pick up on it");
            failed = true;
        }
    }

    private void setTrack(InteractiveTrack track2) {
        this.track = track2;
        // Registered before the first download so a failure during it falls through to the
        // fallbacks.
        setOnErrorListener(this);

        // prepare the player with the initial track
        startDownload(track.URL);

    }

    public boolean startInteractive() {
        boolean ok = false;

        if (!failed) {
            start();
            ok = true;
        }

        return ok;
    }

    @Override
    @SuppressWarnings({"FinalizeInvokesNotParent"})
    protected void finalize() throws Throwable {
        super.finalize();

        if (tempFile != null) {
            //delete the file off our cache dir
            tempFile.delete();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (tempFile != null) {
            //delete the file off our cache dir
            tempFile.delete();
            tempFile = null;
        }
    }

    @Override
    protected int read(byte[] buffer, int len) {
        int read;

        // Once every byte of the content has been read, -1 signals end of stream to the decoder.
        if (readBytes == contentLength) {
            Log.d(LOG_TAG, "...we are done: -1");
            read = -1;
        } else {
            if (readBytes == downloadedBytes) {
                //we have caught up with download, we need to wait for download and start  again
                int max_attempts = 200;
                int attempts = 0;

                // Waits in 50 ms steps for the download to advance; about 200 steps, roughly 10
                // seconds, before giving up with -1.
                while (readBytes == downloadedBytes) {
                    //loop until buffering catches up this point
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        //interrupted, that means we want to abort,
                        Log.e(LOG_TAG, "...we were interrupted:0");
                        // Returning 0 on interrupt lets stop() end the read without reporting an
                        // error.
                        return 0;
                    }

                    if (attempts > max_attempts) {
                        //we stop trying after about 10 seconds
                        Log.e(LOG_TAG, "...something went wrong in download, error:-1");
                        return -1;
                    }
                    attempts++;
                }
            }
            try {
                if ((read = inputStream.read(buffer, 0, len)) > 0) {
                    // Only positive counts are added so readBytes stays in step with
                    // downloadedBytes.
                    readBytes += read;
                }

            } catch (IOException e) {
                //error reading from file
                Log.e(LOG_TAG, String.format("...unable to read from file:%s", e.getMessage()));
                e.printStackTrace();

                Log.e(LOG_TAG, "...return error: -1");
                read = -1;
            }

        }

        return read;
    }


    /**
     * Just a big loop that will download the stream and write it
     * into the outputstream (a tempfile)
     */
    private class Downloader implements Runnable {
        private InputStream downloadInputStream;
        private OutputStream downloadOutputStream;

        public Downloader(InputStream inStream, OutputStream outStream) {
            downloadInputStream = inStream;
            downloadOutputStream = outStream;
        }

        @Override
        public void run() {
            //reset downloaded bytes
            downloadedBytes = 0;

            byte[] buf = new byte[16384];
            try {
                while (true) {
                    int bytesRead = downloadInputStream.read(buf);
                    if (bytesRead == -1) {
                        break;
                    }

                    if (bytesRead > 0) {
                        downloadOutputStream.write(buf, 0, bytesRead);
                        // Flushed before counting, so every counted byte is in the file when
                        // the reader reaches it.
                        downloadOutputStream.flush();
                        if (downloader != this) {
                            break;
                        }
                        downloadedBytes += bytesRead;
                    }
                }

                Log.d(LOG_TAG, "Done downloading, flushing outputstream");
                downloadOutputStream.flush();
            } catch (IOException ioex) {
                Log.d(LOG_TAG, "Error in download");
            }
        }
    }
}
