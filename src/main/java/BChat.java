/*
 * Runs a two-device Bluetooth chat over an L2CAP link: one phone acts as server (Start) and the
 * other as client (Connect), both using a shared service UUID. The constructor creates the
 * commands. startApp either builds the forms or first hands control to VservManager, and
 * actionPerformed dispatches each command by its label. Start and Connect each run on a worker
 * thread that, once linked, asks for a chat name and then stays in receive(), while send() writes
 * from the UI thread over the same connection field. Find runs a device inquiry whose results fill
 * the Devices list.
 */
import com.sun.lwuit.Command;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Hashtable;
import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.L2CAPConnection;
import javax.bluetooth.L2CAPConnectionNotifier;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.midlet.MIDlet;

public class BChat extends MIDlet implements DiscoveryListener, ActionListener {

    Command exit, find, okay, start, connect, send;
    Form form, fc, cnm, dlf;
    TextField inTxt, outTxt, chnm;
    /**
     * Remote devices already reported by the inquiry, kept so that no device is added to the
     * Devices list twice.
     */
    Vector vecDevices;
    /**
     * Monitor that is notified when a device inquiry finishes.
     */
    Object lock;
    List dl;
    String chatName;
    /**
     * Service UUID used both to register the Start server and in the Connect client's service
     * search, so the two sides can find each other.
     */
    UUID bc_id;
    String url;
    L2CAPConnectionNotifier notifier;
    /**
     * The chat link, set by acceptAndOpen on the server side or by Connector.open on the client
     * side, and read by send() and receive().
     */
    L2CAPConnection connection;
    LocalDevice localDevice;
    DiscoveryAgent agent;
    static Hashtable configHashTable;
    /**
     * Once set, later startApp calls return early until VservManager.startMainApp becomes true.
     */
    static boolean isStartInstanceRunning = false;

    public BChat() {
        // Commands must exist before startMainApp attaches them to the forms, so they are created
        // here rather than in startApp.
        constructorMainApp();
    }

    /**
     * Builds the main, Devices, ChatArea and ChatName forms with this object as listener for each,
     * then shows the main form and obtains the local Bluetooth device.
     */
    public void startMainApp() {
        Display.init(this);
        form = new Form("Blue Chat");
        form.addCommand(start);
        form.addCommand(connect);
        form.addCommand(find);
        form.addCommandListener(this);
        dl = new List();
        dlf = new Form("Devices");
        dlf.addComponent(dl);
        System.out.println("z");
        // The Devices and ChatName forms share the Ok command, so pressing Ok on either one runs
        // the same branch in actionPerformed.
        dlf.addCommand(okay);
        dlf.addCommandListener(this);
        fc = new Form("ChatArea");
        inTxt = new TextField("IN:", 256);
        outTxt = new TextField("Your msg:", 256);
        fc.addCommand(exit);
        fc.addComponent(outTxt);
        fc.addCommand(send);
        fc.addCommandListener(this);

        System.out.println("a");
        cnm = new Form("ChatName");
        chnm = new TextField("Enter your chat name:", 256);
        cnm.addComponent(chnm);
        cnm.addCommand(okay);
        cnm.addCommandListener(this);

        // A missing or unreadable image is ignored, and image stays null.
        Image image = null;
        try {
            image = Image.createImage("/chat.png");
        } catch (Exception e) {
        }
        form.addComponent(new Label(image));
        form.addComponent(new TextArea("To begin the chat select START and wait for someone to CONNECT...."));
        form.show();

        // Without a local device the method returns before agent is set, so only the main form's
        // text is shown.
        try {
            localDevice = LocalDevice.getLocalDevice();
        } catch (Exception ex) {
            form.addComponent(new TextArea("Bluetooth is not available"));
            return;
        }
        agent = localDevice.getDiscoveryAgent();

    }

    protected void pauseMainApp() {
    }

    /**
     * Each link is null-checked because a client never opens a notifier and either side may exit
     * before connecting; close errors are ignored.
     */
    protected void destroyMainApp(boolean unconditional) {
        try {
            if (connection != null) {
                connection.close();
            }
            if (notifier != null) {
                notifier.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the UI thread and tells commands apart by the labels given in constructorMainApp.
     * Any exception from a branch is printed rather than propagated.
     */
    public void actionPerformed(ActionEvent ae) {
        Command currentCommand = (Command) ae.getSource();
        try {
            if (currentCommand.toString() == "Exit") {
                // Links are closed before the exit flow is handed to VservManager with the same
                // config keys used at start.
                destroyApp(true);
                BChat.configHashTable = new Hashtable();
                BChat.configHashTable.put("appId", "YOUR_APP_ID"); //Enter Your AppId
                BChat.configHashTable.put("viewMandatory", "true");
                new VservManager(this, BChat.configHashTable).showAtEnd();
                return;
            }
            if (currentCommand.toString() == "Start") {
                // acceptAndOpen blocks until a client connects, and receive() does not return
                // while the link lives, so this work runs on its own thread to keep the UI
                // responsive.
                Thread st = new Thread() {

                    public void run() {
                        try {
                            // GIAC discoverability lets clients find this device in a general
                            // inquiry before the server starts listening.
                            localDevice.setDiscoverable(DiscoveryAgent.GIAC);
                            notifier = (L2CAPConnectionNotifier) Connector.open("btl2cap://localhost:" + bc_id + ";name=L2CAPChat");
                            form.addComponent(new TextArea("Waiting for connection...."));
                            form.repaint();
                            connection = notifier.acceptAndOpen();

                            form.addComponent(new TextArea("Ready for chat"));
                            cnm.show();
                            receive();
                        } catch (Exception e) {
                            System.out.println("ser" + e);
                        }
                    }
                };
                st.start();
            }
            if (currentCommand.toString() == "Ok") {
                // The name entered here is prefixed to every outgoing message by send().
                chatName = chnm.getText();
                fc.show();
            }
            if (currentCommand.toString() == "Connect") {
                Thread ct = new Thread() {
                    public void run() {
                        try {
                            // Searches nearby devices for a service with bc_id and returns its
                            // connection URL, requesting no authentication or encryption and not
                            // requiring the master role.
                            String str = agent.selectService(bc_id, ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
                            form.addComponent(new Label("i am connecting..."));
                            form.repaint();
                            connection = (L2CAPConnection) Connector.open(str);
                            form.addComponent(new Label("Ready for chat"));
                            form.repaint();
                            // Keeps the Ready for chat label on screen for half a second before
                            // the name form replaces it.
                            Thread.sleep(500);
                            cnm.show();
                            receive();

                        } catch (Exception e) {
                            form.addComponent(new Label("Connection failed"));
                            form.repaint();
                        }
                    }
                };
                ct.start();
            }

            if (currentCommand.toString() == "Find") {
                // The inquiry runs asynchronously: discovered devices arrive through
                // deviceDiscovered while the Devices form is showing, and inquiryCompleted reports
                // the end.
                agent.startInquiry(DiscoveryAgent.GIAC, this);
                dlf.show();
            }

            if (currentCommand.toString() == "Send") {

                send();
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The discovery agent may call this more than once for the same device; the vector check keeps
     * the list free of duplicates.
     */
    public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {
        if (!vecDevices.contains(btDevice)) {
            vecDevices.addElement(btDevice);
            dl.addItem(btDevice);
        }
    }

    public void send() {
        // For example, chat name me and text hi give the payload me:hi, encoded with the platform
        // default charset.
        String msg = chatName + ":" + outTxt.getText();
        byte[] data = msg.getBytes();
        try {
            // Any failure here, including a send before a link exists, leaves the text field
            // untouched and shows Message not sent.
            connection.send(data);
            outTxt.setText("");
            fc.addComponent(new Label("\n" + msg + "\n"));
            fc.repaint();
        } catch (Exception ex) {
            fc.addComponent(new Label("Message not sent"));
            fc.repaint();
        }
    }

    // Polls the connection and shows every incoming message
    public void receive() {
        while (true) {
            try {
                // ready() is checked first so that receive() is only called when a packet is
                // waiting.
                if (connection.ready()) {
                    // The buffer is sized to the receive MTU so that a whole packet fits; receive
                    // returns the real length, so a 6-byte packet gives len 6 and only those bytes
                    // become the string.
                    byte[] data = new byte[connection.getReceiveMTU()];
                    int len = connection.receive(data);
                    String copy = new String(data, 0, len);
                    if (copy != "") {
                        fc.addComponent(new Label("\n" + copy + "\n"));
                        fc.repaint();
                        copy = "";
                    }
                }
            } catch (Exception ex) {
                // Any error, such as the peer closing the link, ends the loop and with it the
                // worker thread that called receive().
                fc.addComponent(new Label("Connection lost"));
                fc.repaint();
                return;
            }
        }
    }

    public void servicesDiscovered(int i, ServiceRecord[] sr) {
    }

    public void serviceSearchCompleted(int transID, int respCode) {
    }

    /**
     * Logs why the inquiry stopped, then wakes any thread waiting on lock.
     */
    public void inquiryCompleted(int param) {

        switch (param) {

            case DiscoveryListener.INQUIRY_COMPLETED:
                System.out.println("INQUIRY_COMPLETED");
                break;

            case DiscoveryListener.INQUIRY_TERMINATED:
                System.out.println("INQUIRY_TERMINATED");
                break;

            case DiscoveryListener.INQUIRY_ERROR:
                System.out.println("INQUIRY_ERROR");
                break;

            default:
                System.out.println("Unknown Response Code");
                break;

        }

        synchronized (lock) {
            lock.notify();
        }

    }

    protected void pauseApp() {

        // pauseMainApp runs only once the main app has been allowed to start.
        if (VservManager.startMainApp) {
            pauseMainApp();
        }
    }

    protected void destroyApp(boolean unconditional) {
        destroyMainApp(unconditional);
    }

    /**
     * Creates the command set and initial field values; forms stay null until startMainApp builds
     * them.
     */
    public void constructorMainApp() {
        exit = new Command("Exit");
        find = new Command("Find");
        okay = new Command("Ok");
        start = new Command("Start");
        connect = new Command("Connect");
        send = new Command("Send");
        form = null;
        cnm = null;
        dlf = null;
        inTxt = null;
        chnm = null;
        vecDevices = new Vector();
        lock = new Object();
        dl = null;
        chatName = "";
        // false selects the full 128-bit UUID form of the hex string.
        bc_id = new UUID("BAE0D0C0B0A00095570605040302012", false);
        url = "btl2cap://localhost:" + bc_id + ";name=BlueChat";
        connection = null;
    }

    protected void startApp() {
        // Once VservManager has set startMainApp, each startApp call builds the chat UI directly.
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        BChat.configHashTable = new Hashtable();
        BChat.configHashTable.put("appId", "YOUR_APP_ID"); //Enter Your AppId
        BChat.configHashTable.put("viewMandatory", "true");

        new VservManager(this, BChat.configHashTable).showAtStart();
    }
}
