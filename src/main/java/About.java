/*
 * Shows a single About screen with a text block of application details, styled by a theme loaded
 * from a bundled resource file.
 */
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import javax.microedition.midlet.MIDlet;

public class About extends MIDlet {
    Form f;

    public void startApp() {
        f = new Form("About");
        Display.init(this);
        try {
            // If the resource file or theme cannot be loaded, the error is printed and the form is
            // still shown with the default look.
            Resources resources = Resources.open("/try1.res");
            UIManager.getInstance().setThemeProps(resources.getTheme("try1"));
        } catch (Exception ex) {
            System.out.println(ex);
        }
        f.addComponent(new TextArea("\n \n \nDeveloped by Nora & Mila\nApplication: BlueChat\nVersion: 1.0"));
        f.show();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
