// Replacement for LWUIT (no registry serves it): an lcdui TextField whose label is the prompt.
package com.sun.lwuit;

public class TextField extends Component {
    public TextField(String prompt, int maxSize) {
        super(new javax.microedition.lcdui.TextField(prompt, "", maxSize, javax.microedition.lcdui.TextField.ANY));
    }

    public String getText() {
        return ((javax.microedition.lcdui.TextField) item).getString();
    }

    public void setText(String text) {
        ((javax.microedition.lcdui.TextField) item).setString(text);
    }
}
