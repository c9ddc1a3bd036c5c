package nortato.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import nortato.masks.Mask_werbasconnect_variationImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The module application ("nortato"): the link to the werbas server. Its drivers hold the stored
 * server IP and ports; request function 256 loads the open orders from the request port, and a
 * finished emission test of a taken-over order goes back as a report to the receive port.
 */
public class WerbasConnectCommunicationInterfaceApplication extends CommunicationInterfaceApplication
{
    public static class WC_ORDER_INFO
    {
        public String ID, DATE, NR, POS, TYPE;
        public WC_CLIENT_INFO CLIENT;
        public WC_CAR_INFO CAR;
    }

    public static class WC_CLIENT_INFO
    {
        public String ID, NR, TITLE, NAME1, NAME2, NAME3, NAME4, STREET, CITYCODE, CITY, TEL1, TEL2, TEL3, TEL4,
            FAX1, FAX2, EMAIL1, EMAIL2, WEB1, WEB2;
    }

    public static class WC_CAR_INFO
    {
        public String PLATE, MANUFACTURER, MODELL, TYP, MILAGE, KBA_ZU2, KBA_ZU3, CHASSIS_NR, ENGINE_CODE;
    }

    /** The order that is taken over; the emission test report goes back for it. */
    public WC_ORDER_INFO selectedWC_ORDER_INFO = null;
    /** Set once an order was handed to the host; cleared when its report went out. */
    public boolean received_request = false;

    private String successCallbackFunction;
    private String errorCallbackFunction;
    private String maskInstance;
    private WC_ORDER_INFO[] wcOrderInfos = null;
    private Mask_werbasconnect_variationImpl variationMask = null;
    private String orderId;
    private String clientId;

    private boolean driversStarted = false;
    private String serverIp;
    private String requestPort;
    private String receivePort;

    public void setSuccessCallbackFunction(String function)
    {
        successCallbackFunction = function;
    }

    public void setErrorCallbackFunction(String function)
    {
        errorCallbackFunction = function;
    }

    public void setMaskInstance(String instance)
    {
        maskInstance = instance;
    }

    public WC_ORDER_INFO[] getWcOrderInfo()
    {
        return wcOrderInfos;
    }

    public boolean isWcOrderInfoAvailable()
    {
        return wcOrderInfos != null && wcOrderInfos.length > 0;
    }

    public void removeWcOrderInfos()
    {
        wcOrderInfos = null;
    }

    public void setOrderData(String orderId, String clientId)
    {
        this.orderId = orderId;
        this.clientId = clientId;
    }

    public void showWerbasVariationMask(WC_ORDER_INFO order, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        variationMask = (Mask_werbasconnect_variationImpl) application.getMask(session,
            "nortato.masks.Mask_werbasconnect_variationImpl", "werbasconnect_variation");
        variationMask.setWC_ORDER_INFO(order, session, params, xmlContainer);
        variationMask.showInternalMaskWindow(maskInstance, -1, -1, 400, 300, session, params, xmlContainer);
    }

    public void closeWerbasVariationMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        if (variationMask != null) {
            variationMask.closeInternalMaskWindow(session, params, xmlContainer);
            variationMask = null;
        }
    }

    /** Starts only while the interface is enabled, with the stored server IP and ports. */
    public void startCommunicationInterfaceApplicationDrivers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
        if (!"enabled".equals(getInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "enabled"))) {
            return;
        }
        serverIp = getInterfaceConfigurationParameter(session, "werbasconnect_server_ip", "127.0.0.1");
        requestPort = getInterfaceConfigurationParameter(session, "werbasconnect_request_port", "510");
        receivePort = getInterfaceConfigurationParameter(session, "werbasconnect_receive_port", "610");
        driversStarted = true;
    }

    public void stopCommunicationInterfaceApplicationDrivers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
        driversStarted = false;
    }

    /**
     * Function 256 loads the order list. The answer goes to the function that the order list's
     * show() set: the success function with the orders kept, or the error function with the code
     * in params "error_message" (01 when the server can't be reached or the drivers are stopped).
     */
    public void communicationInterfaceRequestFunction(int function, String successFunction, String errorFunction, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        if (function != 256) {
            return;
        }
        String code = "01";
        String answer = driversStarted ? exchange(requestPort, "ORDERLIST\n") : null;
        if (answer != null) {
            code = readOrderList(answer);
        }
        if (code == null) {
            application.callMaskFunction(maskInstance + "." + successCallbackFunction, session, params, xmlContainer);
        } else {
            removeWcOrderInfos();
            params.put("error_message", code);
            application.callMaskFunction(maskInstance + "." + errorCallbackFunction, session, params, xmlContainer);
        }
    }

    /** Sends the emission test report of the taken-over order to the receive port. */
    public void communicationInterfaceAUFunction(AU_INFO au_info, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
        if (!received_request || selectedWC_ORDER_INFO == null || !driversStarted) {
            return;
        }
        String report = new WerbasConnectXMLTemplates(au_info, selectedWC_ORDER_INFO.CAR).generateXMLOutput();
        if (exchange(receivePort, "RESULT " + orderId + " " + clientId + "\n" + report) != null) {
            received_request = false;
            application.report("emission test report sent for order " + orderId);
        } else {
            application.report("emission test report for order " + orderId + " not sent: werbas server not reachable");
        }
    }

    /** One exchange: writes the text, then reads the answer to the end; null when it fails. */
    private String exchange(String port, String text)
    {
        try (Socket socket = new Socket(serverIp, Integer.parseInt(port.trim()))) {
            socket.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
            socket.shutdownOutput();
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /** Keeps the orders of the answer; returns the error code, or null when the orders were read. */
    private String readOrderList(String answer)
    {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(answer)));
            NodeList errors = document.getElementsByTagName("ERROR");
            if (errors.getLength() > 0) {
                return errors.item(0).getTextContent().trim();
            }
            NodeList orders = document.getElementsByTagName("ORDER");
            WC_ORDER_INFO[] infos = new WC_ORDER_INFO[orders.getLength()];
            for (int i = 0; i < infos.length; i++) {
                Element order = (Element) orders.item(i);
                infos[i] = readAttributes(order, new WC_ORDER_INFO());
                infos[i].CLIENT = readAttributes(firstChild(order, "CLIENT"), new WC_CLIENT_INFO());
                infos[i].CAR = readAttributes(firstChild(order, "CAR"), new WC_CAR_INFO());
            }
            wcOrderInfos = infos;
            return null;
        } catch (Exception e) {
            return "01";
        }
    }

    private static Element firstChild(Element parent, String name)
    {
        NodeList children = parent.getElementsByTagName(name);
        return children.getLength() > 0 ? (Element) children.item(0) : null;
    }

    /** Attribute names are the field names; a missing attribute leaves its field null. */
    private static <T> T readAttributes(Element element, T info) throws IllegalAccessException
    {
        if (element != null) {
            for (Field field : info.getClass().getFields()) {
                if (field.getType() == String.class && element.hasAttribute(field.getName())) {
                    field.set(info, element.getAttribute(field.getName()));
                }
            }
        }
        return info;
    }
}
