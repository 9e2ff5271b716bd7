// Emulator side, not the suite's own code: MicroEmulator opens each btl2cap URL through this class. It hands the URL
// on to BlueCove, and gives a server URL that names no TransmitMTU the L2CAP default: bluecove-emu
// 2.1.0 would leave such a server's transmit MTU at -1, so that send() fails on the accepted connection.
package org.microemu.cldc.btl2cap;

import com.intel.bluetooth.MicroeditionConnector;
import java.io.IOException;
import javax.bluetooth.L2CAPConnection;
import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation {
    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        if (name.startsWith("btl2cap://localhost:") && name.indexOf("TransmitMTU=") < 0) {
            name += ";TransmitMTU=" + L2CAPConnection.DEFAULT_MTU;
        }
        return MicroeditionConnector.open(name, mode, timeouts);
    }
}
