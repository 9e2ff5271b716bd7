/*
 * Lets tests act on MicroEmulator's headless phone as a user would: start a MIDlet, press commands
 * by label, type into the first field, and read the screen as text. The static midlet set by start
 * is what display() reads, so start must come before any other call. Screens flatten to
 * "title|item|item": a StringItem gives its text, any other item its label (null if unset), and
 * ChoiceGroup entries follow their label.
 */
import static org.junit.Assert.assertTrue;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;
import java.util.Vector;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** MicroEmulator's phone in this JVM, used as a user would. */
class Phone {
    static final String MAIN = "Blue Chat|null|To begin the chat select START and wait for someone to CONNECT....";
    static MIDlet midlet;

    // on a new emulated radio, whose device serves threads with none of their own
    static MIDlet start(String midletClass) throws Exception {
        // Stopping the previous server first drops the radio left by an earlier start.
        if (midlet != null) {
            EmulatorTestsHelper.stopInProcessServer();
        }
        EmulatorTestsHelper.startInProcessServer();
        EmulatorTestsHelper.useThreadLocalEmulator();
        BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
        // Loading the MIDlet with the system class loader shares its classes with the tests, so
        // ChatTest's cast to BChat works; the record store lives in memory only.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", midletClass});
        return midlet = MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void press(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            // The loop does not stop at a match, so every command with this label fires on the
            // current screen.
            if (command.getLabel().equals(label)) {
                display().commandAction(command, display().getCurrent());
            }
        }
    }

    static void type(String text) {
        ((TextField) ((Form) display().getCurrent()).get(0)).setString(text);
    }

    static String text(Form form) {
        String text = form.getTitle();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            text += "|" + (item instanceof StringItem ? ((StringItem) item).getText() : item.getLabel());
            for (int j = 0; item instanceof ChoiceGroup && j < ((ChoiceGroup) item).size(); j++) {
                text += "|" + ((ChoiceGroup) item).getString(j);
            }
        }
        return text;
    }

    static String screen() {
        Object current = display().getCurrent();
        // A screen that is not a Form reads as its toString, or "null" if none is shown.
        return current instanceof Form ? text((Form) current) : String.valueOf(current);
    }

    static void await(String text) throws InterruptedException {
        // Polls every 100 ms, up to 300 times (about 30 seconds), and the failed assertion reports
        // the last screen seen.
        for (int i = 0; i < 300 && !screen().contains(text); i++) {
            Thread.sleep(100);
        }
        assertTrue(screen(), screen().contains(text));
    }
}
