/*
 * Keeps a serialized DrawState in the app-private file "draw_state.ser", copies files into the
 * app's files directory, and writes bitmaps as PNGs into a folder under the public Pictures
 * directory. Loading and saving each start a new Thread running LoadStateTask or SaveStateTask.
 * Each task reports its result by posting the listener call to the main looper, so callbacks
 * arrive on the main thread. resetDrawState writes to the same file name, and a later load then
 * fails. savePaintToGallery checks that storage is mounted, gets a timestamped path from
 * createPaintFile, compresses the bitmap there and asks the media scanner to index the file.
 */
package com.zentaza.animatedgiflivewallpapers.Extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.zentaza.animatedgiflivewallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import draw.DrawState;

public class PaintStorage {
    /**
     * Goes through postOnMainLooper, so the Runnable runs on the main thread whatever thread calls
     * this.
     */
    static void runOnUiThread(Runnable r) {
        postOnMainLooper(r);
    }

    /**
     * When the context is null, onLoadFailed is called at once on the caller's thread rather than
     * posted, and nothing happens if the listener is also null.
     */
    public static void loadDrawState(Context mContext, LoadCallback listener) {
        if (mContext == null) {
            if (listener != null) {
                listener.onLoadFailed();
                return;
            }
            return;
        }
        new Thread(new LoadStateTask(mContext, listener)).start();
    }

    /**
     * When the context or the state is null, onSaveFailed is called at once on the caller's thread
     * rather than posted. With a null listener the call just returns.
     */
    public static void saveDrawState(Context mContext, DrawState state, SaveCallback listener) {
        if (mContext == null || state == null) {
            if (listener != null) {
                listener.onSaveFailed();
                return;
            }
            return;
        }
        new Thread(new SaveStateTask(mContext, listener, state)).start();
    }

    /**
     * MODE_PRIVATE truncates the file, and the bare stream leaves only the serialization header. A later
     * load then hits end of stream in readObject and reports onLoadFailed. Errors here are only
     * logged.
     */
    public static void resetDrawState(Context mContext) {
        if (mContext != null) {
            FileOutputStream fos = null;
            try {
                fos = mContext.openFileOutput("draw_state.ser", Context.MODE_PRIVATE);
                // The ObjectOutputStream constructor writes the stream header, and closing it
                // flushes that header and closes fos too.
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    // Copies the file into the app's files dir as "current_gif.<ext>", keeping the original extension.
    public static File copyGifToCache(Context context, File gifFile) throws IOException {
        // The extension is taken after the last dot. "clip.anim.gif" gives "current_gif.gif", and
        // a name with no dot gives "current_gif." with nothing after the dot. Every source with
        // the same extension lands in the same target file, so each call replaces the previous
        // copy.
        File cachedFile = new File(context.getFilesDir(),"current_gif." + (gifFile.getName().lastIndexOf('.') >= 0 ? gifFile.getName().substring(gifFile.getName().lastIndexOf('.') + 1) : ""));

        return copy(gifFile, cachedFile);
    }

    // Copies the file into the app's files dir under its own name, replacing an earlier copy.
    public static File copyFileIntoPrivate(Context context, File file) throws IOException {
        return copy(file, new File(context.getFilesDir(), file.getName()));
    }

    /**
     * FileOutputStream truncates or creates the target before copying. Bytes move in 1024-byte
     * chunks until read returns -1. Try-with-resources closes both streams even if a read or write
     * throws, and the IOException goes to the caller.
     */
    private static File copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }

        return to;
    }

    /**
     * Passed to MediaScannerConnection.scanFile as the type of the single path being scanned,
     * matching the PNG that savePaintToGallery writes.
     */
    static String[] mimeTypes = new String[]{"image/png"};
    private static void postOnMainLooper(Runnable task) {
        // A new Handler bound to the main looper is made on each call, and post queues the task
        // behind any pending main-thread messages.
        android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
        mainThread.post(task);
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }
    public static File createPaintFile(String folderName) {

        // mkdir creates only the last folder level, and its result is ignored when the folder
        // already exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName);

        folder.mkdir();

        // The name is the current epoch milliseconds plus ".png", so two calls in the same
        // millisecond return the same path.
        File file = new File(folder.getAbsolutePath(), System.currentTimeMillis() + ".png");
        return  file;
    }


    /**
     * Synchronized on the PaintStorage class. ".png" is appended to fileName as given, so writing
     * to a name used before replaces that file.
     */
    public static synchronized File createNamedPaintFile(String folderName, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdir();
        File file = new File(folder.getAbsolutePath(), fileName + ".png");

        return file;
    }

    private static void logScanResult(String path, Uri uri) {
        Log.d("Paint ExternalStorage", "Scanned " + path + ":");
        Log.d("Paint ExternalStorage", "-> uri=" + uri);
    }

    public interface LoadCallback {
        void onLoaded(DrawState state);

        void onLoadFailed();
    }

    public interface SaveCallback {
        void onSaved();

        void onSaveFailed();
    }

    public static boolean savePaintToGallery(Context context, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;

            try {

                // The toast is shown and false returned before any file path is built.
                if (!isExternalStorageMounted()) {
                    Toast.makeText(context, context.getResources().getString(R.string.storage_not_avalibal), Toast.LENGTH_LONG).show();
                    return false;
                }

                File file = createPaintFile("Paints");

                if (file == null) {

                    return false;

                }

                fileOutputStream = new FileOutputStream(file);
                // For PNG the quality argument of 100 is ignored, because the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                // Both the scan broadcast and MediaScannerConnection.scanFile are used. The
                // scanFile callback only logs the path and the resulting URI.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()}, mimeTypes, (path, uri) -> logScanResult(path, uri));

                return true;

            } catch (Exception e) {
                // Any exception is logged, the stream is closed in finally, and the method falls
                // through to return false.
                e.printStackTrace();

            } finally {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        return false;
    }


    /**
     * Reads exactly one object from "draw_state.ser". A missing file, an end of stream after
     * resetDrawState, or a failed cast each land in the catch and are reported as onLoadFailed.
     */
    private static class LoadStateTask implements Runnable {
        private Context context;

        private LoadCallback listener;

        public LoadStateTask(Context context, LoadCallback listener) {
            this.context = context;
            this.listener = listener;
        }

        public void run() {
            FileInputStream fis = null;
            ObjectInputStream objectInputStream = null;
            try {
                fis = this.context.openFileInput("draw_state.ser");
                objectInputStream = new ObjectInputStream(fis);
                // The cast throws ClassCastException if the stored object is not a DrawState, and
                // that also ends in onLoadFailed.
                final DrawState state = (DrawState) objectInputStream.readObject();
                fis.close();
                objectInputStream.close();
                if (this.listener != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadStateTask.this.listener.onLoaded(state);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only fis is closed here, because objectInputStream may not exist if its
                // constructor was what threw.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (this.listener != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadStateTask.this.listener.onLoadFailed();
                        }
                    });
                }
            }
        }
    }


    /**
     * Overwrites "draw_state.ser" with one serialized DrawState. writeObject throws if the state's
     * object graph is not Serializable, and that case is reported as onSaveFailed on the main
     * thread.
     */
    private static class SaveStateTask implements Runnable {
        private final Context context;

        private final SaveCallback callback;

        private final DrawState state;

        public SaveStateTask(Context context, SaveCallback callback, DrawState state) {
            this.context = context;
            this.callback = callback;
            this.state = state;
        }

        public void run() {
            FileOutputStream fos = null;

            try {
                // MODE_PRIVATE truncates the file, so any earlier saved state is gone once this
                // opens, even if the write below then fails.
                fos = this.context.openFileOutput("draw_state.ser", Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(this.state);
                oos.flush();
                fos.flush();
                oos.close();
                fos.close();
                if (this.callback != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            SaveStateTask.this.callback.onSaved();
                        }
                    });
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (this.callback != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            SaveStateTask.this.callback.onSaveFailed();
                        }
                    });
                }
            }
        }
    }

}
