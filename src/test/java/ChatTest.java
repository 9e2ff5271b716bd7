/*
 * Drives the BChat MIDlet through the emulated phone's UI, with a second emulated Bluetooth device
 * standing in for the other chatter. Before each test a fresh radio is started with BChat on it,
 * and the test waits for its main screen. Each test then hosts, joins or searches, running the
 * other device's side through onOtherPhone. It checks what BChat shows with Phone's screen text,
 * and checks what it sent with the raw L2CAP payloads. On the wire a message is "name:text" with
 * no newline, while BChat's chat area shows each one as "\nname:text\n".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.intel.bluetooth.EmulatorTestsHelper;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.L2CAPConnection;
import javax.bluetooth.L2CAPConnectionNotifier;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ChatTest {
    BChat chat;
    L2CAPConnection other;

    @Before
    public void startBlueChat() throws Exception {
        chat = (BChat) Phone.start("BChat");
        Phone.await("Blue Chat|");
    }

    // a second emulated device makes the call
    Object onOtherPhone(Callable call) throws Exception {
        // The call runs on a new emulator stack, and get blocks until it finishes, rethrowing any
        // failure wrapped in an ExecutionException.
        FutureTask task = new FutureTask(call);
        EmulatorTestsHelper.runNewEmulatorStack(task);
        return task.get();
    }

    String received() throws Exception {
        // A buffer of the receive MTU holds any one packet, and receive returns the byte count, so
        // only those bytes become the string.
        byte[] data = new byte[other.getReceiveMTU()];
        return new String(data, 0, other.receive(data));
    }

    void chatAs(String name, String connected) throws Exception {
        Phone.await("ChatName|Enter your chat name:");
        // Until a name is entered, the main form still shows the status line passed in, e.g.
        // "|Waiting for connection...." when hosting.
        assertEquals(Phone.MAIN + connected + "|Ready for chat", Phone.text(chat.form));
        Phone.type(name);
        Phone.press("Ok");
        Phone.await("ChatArea|Your msg:");
    }

    void say(String message) throws Exception {
        Phone.type(message);
        Phone.press("Send");
        // Waiting for ":" plus the message plus a newline, e.g. ":hi\n", confirms that BChat
        // showed the line with a name in front.
        Phone.await(":" + message + "\n");
    }

    @Test
    public void hosting() throws Exception {
        Phone.press("Start");
        Phone.await("Waiting for connection....");
        // The other device looks up BChat's service by chat.bc_id and opens the connection URL
        // that selectService returns.
        other = (L2CAPConnection) onOtherPhone(() -> Connector.open(
                LocalDevice.getLocalDevice().getDiscoveryAgent().selectService(chat.bc_id, ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false)));
        chatAs("Nora", "|Waiting for connection....");
        say("hi");
        assertEquals("Nora:hi", received());
        other.send("Mila:hello".getBytes());
        Phone.await("ChatArea|Your msg:|\nNora:hi\n|\nMila:hello\n");
        // Closing BChat's own end must make it report the lost connection.
        chat.connection.close();
        Phone.await("|Connection lost");
    }

    @Test(timeout = 60000)
    public void joining() throws Exception {
        // The other device becomes discoverable and serves on chat.bc_id, so that BChat's Connect
        // finds it.
        L2CAPConnectionNotifier host = (L2CAPConnectionNotifier) onOtherPhone(() -> {
            LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
            return Connector.open("btl2cap://localhost:" + chat.bc_id);
        });
        Phone.press("Connect");
        // acceptAndOpen blocks until BChat connects, and the 60-second timeout keeps a failed
        // connect from hanging the run.
        other = host.acceptAndOpen();
        chatAs("Mila", "|i am connecting...");
        other.send("Nora:hi".getBytes());
        Phone.await("ChatArea|Your msg:|\nNora:hi\n");
        say("hello");
        assertEquals("Mila:hello", received());
    }

    @Test
    public void blueChatWithNoRadioSaysSo() throws Exception {
        // With the in-process server stopped there is no radio, and joining the thread makes
        // BChat's form ready before the server is restarted for later tests.
        EmulatorTestsHelper.stopInProcessServer();
        Thread phone = new Thread(() -> (chat = new BChat()).startMainApp());
        phone.start();
        phone.join();
        EmulatorTestsHelper.startInProcessServer();
        assertEquals(Phone.MAIN + "|Bluetooth is not available", Phone.text(chat.form));
    }

    @Test
    public void connectWithNoPhoneWaitingStaysOnTheMainScreen() throws Exception {
        Phone.press("Connect");
        Phone.await(Phone.MAIN + "|i am connecting...");
    }

    @Test
    public void findListsANearbyPhoneOnce() throws Exception {
        String address = (String) onOtherPhone(() -> {
            LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
            return LocalDevice.getLocalDevice().getBluetoothAddress();
        });
        Phone.press("Find");
        // Waits at most 30 seconds on BChat's lock, returning early only if notified; the exact
        // list, "null" being the ChoiceGroup's label, allows just one entry.
        synchronized (chat.lock) {
            chat.lock.wait(30000);
        }
        assertEquals("Devices|null|" + address, Phone.screen());
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.press("Find");
        Phone.await("Devices|");
        Phone.press("Ok");
        Phone.await("ChatArea|");
        Phone.press("Exit");
        // After Exit, MicroEmulator holds no context for the MIDlet.
        assertNull(MIDletBridge.getMIDletContext(chat));
    }
}
