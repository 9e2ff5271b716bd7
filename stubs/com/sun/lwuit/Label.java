// Replacement for LWUIT (no registry serves it), drawn with MIDP lcdui.
package com.sun.lwuit;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class Label extends Component {
    public Label(String text) {
        super(new StringItem(null, text));
    }

    public Label(Image icon) {
        super(new ImageItem(null, icon == null ? null : icon.image, ImageItem.LAYOUT_DEFAULT, null));
    }
}
