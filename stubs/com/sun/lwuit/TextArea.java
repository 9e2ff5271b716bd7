// Replacement for LWUIT (no registry serves it), drawn with MIDP lcdui.
package com.sun.lwuit;

import javax.microedition.lcdui.StringItem;

public class TextArea extends Component {
    public TextArea(String text) {
        super(new StringItem(null, text));
    }
}
