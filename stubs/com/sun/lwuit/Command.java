// Replacement for LWUIT (no registry serves it): a Command is an lcdui Command.
package com.sun.lwuit;

public class Command extends javax.microedition.lcdui.Command {
    private final String name;

    public Command(String name) {
        super(name, SCREEN, 1);
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
