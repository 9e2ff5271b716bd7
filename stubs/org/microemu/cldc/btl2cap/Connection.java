// Emulator side, not the suite's code: MicroEmulator opens btl2cap URLs through this class. It hands them to
// BlueCove, giving a server URL with no TransmitMTU the default, as bluecove-emu 2.1.0 leaves it at -1 and send() fails.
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
