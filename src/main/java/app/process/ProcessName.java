/*
 * Returns the current process name, read once from the first line of /proc/<pid>/cmdline and
 * cached in static fields along with the pid.
 */
package app.process;

import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import androidx.core.util.Preconditions;

public class ProcessName {
    private static int cachedPid;
    private static String cachedProcessName;

    public static String getProcessName() {
        if (cachedProcessName == null) {
            if (cachedPid == 0) {
                cachedPid = Process.myPid();
            }
            String processName = null;
            if (cachedPid > 0) {
                BufferedReader br = null;
                try {
                    String path = "/proc/" + cachedPid + "/cmdline";
                    // StrictMode disk reads are allowed only while the reader is opened, and the
                    // finally restores the previous thread policy even if opening fails.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        br = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    String line = br.readLine();
                    // An empty file gives a null line, and checkNotNull then throws
                    // NullPointerException, which the IOException handler below does not catch.
                    Preconditions.checkNotNull(line);
                    // String.trim strips leading and trailing characters at or below U+0020, which
                    // includes the NUL separators that cmdline ends with.
                    processName = line.trim();
                } catch (IOException e) {
                    // unreadable cmdline: the name stays null
                } finally {
                    IoUtils.closeQuietly(br);
                }
            }
            // A failed read stores null, so the next call tries the file again instead of keeping
            // the failure.
            cachedProcessName = processName;
        }
        return cachedProcessName;
    }
}
