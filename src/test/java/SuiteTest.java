/*
 * Starts each MIDlet of the suite on the emulated phone and checks its first screen.
 * printedStarting captures what a start prints to standard output, so About and Help must print no
 * exception while loading their theme.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import org.junit.Test;

public class SuiteTest {
    // About and Help print the exception where their theme fails to load
    String printedStarting(String midletClass) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Phone.start(midletClass);
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void aboutShowsCredits() throws Exception {
        assertFalse(printedStarting("About").contains("Exception"));
        Phone.await("About|\n \n \nDeveloped by Nora & Mila\nApplication: BlueChat\nVersion: 1.0");
    }

    @Test
    public void helpShowsItsText() throws Exception {
        assertFalse(printedStarting("Help").contains("Exception"));
        Phone.await("Help|BlueChat is an app for those who");
    }

    @Test
    public void blueChatShowsItsMainScreen() throws Exception {
        Phone.start("BChat");
        Phone.await(Phone.MAIN);
        // The main form's first item must be an ImageItem whose image actually loaded.
        assertNotNull(((ImageItem) ((Form) Phone.display().getCurrent()).get(0)).getImage());
    }
}
