// Replacement for LWUIT (no registry serves it).
package com.sun.lwuit.events;

public interface ActionListener {
    void actionPerformed(ActionEvent evt);
}
