/*
 * Runs whole user flows through the console: set up the interface, load the order list, open and
 * close order details, take an order over and finish it. The asserts depend on the orders file.
 * Order 1 gives exactly one vehicle, order 2 gives two, and order 3 gives none.
 */
package nortato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.business_logic.CommunicationInterfaceApplication;

import org.junit.jupiter.api.Test;

/** The masks, run from the host's console as a user runs them. */
class MasksTest extends ConsoleTestBase
{
    @Test
    void configureTheInterface() throws Exception
    {
        String shown = run("open nortato.masks.Mask_werbasconnect_configImpl werbasconnect_config");
        assertTrue(shown.contains("<edit field=\"server_ip\" state=\"enabled\">127.0.0.1</edit>"), shown);
        assertTrue(shown.contains("<edit field=\"receive_port\" state=\"enabled\">610</edit>"), shown);
        assertTrue(shown.contains("<edit field=\"request_port\" state=\"enabled\">510</edit>"), shown);
        assertTrue(shown.contains("<checkbox field=\"interface_status\" state=\"enabled\">1</checkbox>"), shown);

        startServer(ORDERS);
        run("werbasconnect_config.onSave server_ip=127.0.0.1 request_port=" + server.getRequestPort()
            + " receive_port=" + server.getReceivePort() + " interface_status=1 convertAW=1");
        // The configuration stores the port as text, so the test compares it with String.valueOf.
        assertEquals(String.valueOf(server.getRequestPort()), config("werbasconnect_request_port"));
        // The convertAW checkbox is saved as werbasconnect_convertAWToHours.
        assertEquals("1", config("werbasconnect_convertAWToHours"));

        String unticked = run("werbasconnect_config.changeInterfaceStatus interface_status=0");
        assertEquals("disabled", config("werbasconnect_interface_status"));
        assertTrue(unticked.contains("<edit field=\"server_ip\" state=\"hidden\">"), unticked);

        // ticking the box starts the drivers at once: the order list loads with the mask still open
        run("werbasconnect_config.changeInterfaceStatus interface_status=1");
        assertEquals("enabled", config("werbasconnect_interface_status"));
        String list = run("open nortato.masks.Mask_werbasconnect_orderlistImpl werbasconnect_orderlist");
        assertTrue(list.contains("<ORDER_ID>A-1001</ORDER_ID>"), list);
    }

    @Test
    void loadTheOrderList() throws Exception
    {
        String list = openOrderList();
        assertTrue(list.contains("<row id=\"1\"><NAME>Anna Beispiel</NAME><PLATE>KUN-AB 123</PLATE><ORDER_ID>A-1001</ORDER_ID><DATE>16.12.2026</DATE></row>"), list);
        assertTrue(list.contains("<row id=\"2\"><NAME>Kein Kunde</NAME>"), list);
        assertTrue(list.contains("<ORDER_ID>A-1003</ORDER_ID>"), list);
        // After the list loads, 25500 is the only menu item, and choosing it loads the list again.
        assertEquals("[25500]", console.host.menuItems.keySet().toString());

        String again = run("menu 25500");
        assertTrue(again.contains("<ORDER_ID>A-1002</ORDER_ID>"), again);
    }

    @Test
    void showAndCloseOrderDetails() throws Exception
    {
        openOrderList();
        String details = run("werbasconnect_orderlist.onSelectRow order_list=3");
        assertTrue(details.contains("<edit field=\"ordernr\" state=\"disabled\">A-1003</edit>"), details);
        assertTrue(details.contains("<edit field=\"order_date\" state=\"disabled\">---</edit>"), details);
        // CITYCODE and CITY are shown together in one field.
        assertTrue(details.contains("<edit field=\"city\" state=\"disabled\">74613 Öhringen</edit>"), details);
        assertTrue(details.contains("<edit field=\"body\" state=\"disabled\">P601</edit>"), details);
        // Opening the details adds 25501, which takes the order over, and 25503, which closes the
        // details.
        assertEquals("[25501, 25503]", console.host.menuItems.keySet().toString());

        String back = run("menu 25503");
        assertTrue(back.contains("window closed: werbasconnect_orderdetails"), back);
        assertEquals("[25500]", console.host.menuItems.keySet().toString());
    }

    @Test
    void takeOverAnOrderThroughTheMenu() throws Exception
    {
        openOrderList();
        run("werbasconnect_orderlist.onSelectRow order_list=1");
        String asked = run("menu 25501");
        assertTrue(asked.contains("window opened: werbasconnect_variation"), asked);
        // Button 4 is the yes button. selectNewCar starts the vehicle search only for input 4.
        assertEquals("Ja", console.host.dialog.buttons[4].label);

        // Order 1 gives exactly one suggestion, so sendSelectedSuggestion runs without a list. It
        // hands over the vehicle and client, stores the order and closes the mask.
        String taken = run("dialog 4");
        assertEquals("VW Golf V 1.6 FSI", console.host.vehicle);
        assertEquals("K-17", console.host.client.ID);
        assertEquals("A-1001", CommunicationInterfaceApplication.getOrderInfo().ID);
        assertTrue(app().received_request);
        assertTrue(taken.contains("window closed: werbasconnect_variation"), taken);
    }

    @Test
    void takeOverWithSeveralOrNoVehicles() throws Exception
    {
        openOrderList();
        run("werbasconnect_orderlist.onSelect order_list=2", "dialog 4");
        // Two suggestions give rows 1 and 2, and the cancel row is 3. Row 2 picks the second
        // vehicle.
        String several = run("werbasconnect_variation.onSelectVariation variationGrid=2");
        assertEquals("Opel Astra H 1.8", console.host.vehicle);
        assertEquals("K-18", console.host.client.ID);
        assertTrue(several.contains("window closed: werbasconnect_variation"), several);

        // Row 3 is the cancel row, n+1 with no object, so onSelectVariation closes the mask and
        // hands nothing over.
        String cancelled = run("werbasconnect_orderlist.onSelect order_list=2", "dialog 4", "werbasconnect_variation.onSelectVariation variationGrid=3");
        assertTrue(cancelled.contains("<row id=\"3\"><DESC>Abbrechen</DESC></row>"), cancelled);
        assertFalse(cancelled.contains("vehicle handed over"), cancelled);
        assertTrue(cancelled.contains("window closed: werbasconnect_variation"), cancelled);

        // Any answer other than 4 closes the variation mask without searching.
        String declined = run("werbasconnect_orderlist.onSelect order_list=1", "dialog 3");
        assertFalse(declined.contains("vehicle search"), declined);
        assertTrue(declined.contains("window closed: werbasconnect_variation"), declined);

        // Every search step finds nothing for order 3. The selection and the static order info are
        // cleared before the error dialog appears, and its OK button calls close.
        run("werbasconnect_orderlist.onSelect order_list=3", "dialog 4");
        assertTrue(console.host.dialog.text.contains("nicht hinterlegt"), console.host.dialog.text);
        assertNull(app().selectedWC_ORDER_INFO);
        assertNull(CommunicationInterfaceApplication.getOrderInfo());
        String closed = run("dialog 4");
        assertNull(console.host.dialog);
        assertTrue(closed.contains("window closed: werbasconnect_variation"), closed);
    }

    @Test
    void finishTheOrder() throws Exception
    {
        openOrderList();
        // Taking the order over first sets the selected order and received_request. After that,
        // selecting the row offers menu item 25507.
        run("werbasconnect_orderlist.onSelect order_list=1", "dialog 4");
        run("werbasconnect_orderlist.onSelectRow order_list=1");
        assertTrue(console.host.menuItems.containsKey(25507));

        // Finishing clears the client, the selected order and the static order info, and it
        // notifies receive function 8.
        String finished = run("menu 25507");
        assertNull(console.host.client);
        assertNull(app().selectedWC_ORDER_INFO);
        assertNull(CommunicationInterfaceApplication.getOrderInfo());
        assertTrue(finished.contains("receive function 8 notified"), finished);
    }
}
