/*
 * Shows a single Help screen describing what the app is for, using the try1 theme from the bundled
 * try1.res resource file.
 */
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import javax.microedition.midlet.MIDlet;

public class Help extends MIDlet {

    public void startApp() {
        Form f = new Form("Help");
        Display.init(this);
        // A failure to load the theme is only printed to the console, so the help text is still
        // displayed, in the default style, when the resource is missing.
        try {
            Resources resources = Resources.open("/try1.res");
            UIManager.getInstance().setThemeProps(resources.getTheme("try1"));
        } catch (Exception ex) {
            System.out.println(ex);
        }
        f.addComponent(new TextArea("BlueChat is an app for those who  have drained their mobile balance but still want to chat inside a classroom or "
                + "office. So its simply communication uninterrupted!"));
        f.show();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
