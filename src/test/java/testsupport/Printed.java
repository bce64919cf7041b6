/*
 * Swaps System.out for an in-memory stream while a Runnable runs and returns what was printed,
 * restoring the old stream in finally even if the code throws.
 */
package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What the stand-ins print while a piece of code runs. */
public final class Printed {
    private Printed() {
    }

    public static String during(Runnable code) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            code.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
