// Stand-in for the Vserv ad SDK: shows no ad. showAtStart lets the MIDlet go on to its main app at
// once, entering its startApp again; showAtEnd ends the MIDlet.
import java.lang.reflect.Method;
import java.util.Hashtable;
import javax.microedition.midlet.MIDlet;

public class VservManager {
    public static boolean startMainApp = false;
    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        try {
            Method startApp = MIDlet.class.getDeclaredMethod("startApp", new Class[0]);
            startApp.setAccessible(true);
            startApp.invoke(midlet, new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
