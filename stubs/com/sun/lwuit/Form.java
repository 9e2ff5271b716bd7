// Replacement for LWUIT (no registry serves it): a Form is an lcdui Form.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class Form extends javax.microedition.lcdui.Form implements CommandListener {
    private ActionListener listener;

    public Form(String title) {
        super(title);
        setCommandListener(this);
    }

    public void addComponent(Component component) {
        append(component.item);
    }

    public void addCommandListener(ActionListener listener) {
        this.listener = listener;
    }

    public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        listener.actionPerformed(new ActionEvent(command));
    }

    public void show() {
        Display.display.setCurrent(this);
    }

    // lcdui repaints a Form by itself
    public void repaint() {
    }
}
