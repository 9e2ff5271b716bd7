// Replacement for LWUIT (no registry serves it): a Component is shown as an lcdui Item.
package com.sun.lwuit;

import javax.microedition.lcdui.Item;

public class Component {
    final Item item;

    Component(Item item) {
        this.item = item;
    }
}
