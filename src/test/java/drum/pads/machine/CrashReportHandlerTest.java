/*
 * Checks that CrashReportHandler writes an uncaught exception to crash_report.txt and then passes
 * it to the handler that was installed before it. A recording handler is installed first so that
 * attach wraps it. The test then reads the file and the recorded list after a throwing thread
 * ends.
 */
package drum.pads.machine;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import drum.pads.machine.utils.CrashReportHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CrashReportHandlerTest extends AppTestCase {

    @Test
    public void anUncaughtExceptionIsWrittenDownAndHandedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Kept so the finally block can restore the handler that the rest of the suite runs with.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> handedOn = new ArrayList<>();
        // Installed before attach so that CrashReportHandler takes it as its previous handler; the
        // list then shows whether the exception was handed on.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn.add(throwable);
            }
        });
        try {
            CrashReportHandler.attach(context);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException("pad broke");
                }
            }, "pads");
            thread.start();
            // A thread's uncaught-exception handler runs on that thread before it ends, so once
            // join returns the file is written and the list is filled.
            thread.join();

            String report = new String(Files.readAllBytes(
                    new File(context.getFilesDir(), "crash_report.txt").toPath()), StandardCharsets.UTF_8);
            assertTrue(report.contains("pads"));
            assertTrue(report.contains("IllegalStateException: pad broke"));
            assertEquals("pad broke", handedOn.get(0).getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
