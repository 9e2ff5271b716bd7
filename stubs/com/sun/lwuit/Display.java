// Replacement for LWUIT (no registry serves it), drawn with MIDP lcdui.
package com.sun.lwuit;

import javax.microedition.midlet.MIDlet;

public class Display {
    static javax.microedition.lcdui.Display display;

    public static void init(Object midlet) {
        display = javax.microedition.lcdui.Display.getDisplay((MIDlet) midlet);
    }
}
