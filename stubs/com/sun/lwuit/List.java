// Replacement for LWUIT (no registry serves it): a List is an lcdui ChoiceGroup.
package com.sun.lwuit;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;

public class List extends Component {
    public List() {
        super(new ChoiceGroup(null, Choice.EXCLUSIVE));
    }

    public void addItem(Object item) {
        ((ChoiceGroup) this.item).append(item.toString(), null);
    }
}
