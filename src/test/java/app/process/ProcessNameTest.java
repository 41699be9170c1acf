/*
 * Checks that ProcessName.getProcessName reads the command line of the pid Robolectric reports. It
 * also checks that the first name found is kept even after that pid changes.
 */
package app.process;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ProcessNameTest {
    @Test
    public void readsThisProcessOnceThenKeepsIt() throws Exception {
        // Robolectric's pid is 0 until set: nothing is read and nothing cached.
        assertNull(ProcessName.getProcessName());
        int pid = (int) ProcessHandle.current().pid();
        ShadowProcess.setPid(pid);
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), ISO_8859_1);
        String name = ProcessName.getProcessName();
        // cmdline ends with a NUL byte, which trim() removes, since NUL is below the space
        // character.
        assertEquals(cmdline.trim(), name);
        ShadowProcess.setPid(1);
        // assertSame with the pid now 1 shows the first result was cached rather than read again.
        assertSame(name, ProcessName.getProcessName());
    }
}
