/*
 * Drives the order list request into its error branch and checks the code shown in the error
 * dialog. Code 01 comes from a closed server and from stopped drivers. 02 and 99 come from the
 * server's own ERROR answers. loadOrderList opens the list mask and returns the dialog text; it
 * fails with the console output when no dialog appeared.
 */
package nortato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The order list's error dialog: server down, drivers stopped and ERROR answers. */
class ErrorPathsTest extends ConsoleTestBase
{
    private String loadOrderList() throws Exception
    {
        String output = run("open nortato.masks.Mask_werbasconnect_orderlistImpl werbasconnect_orderlist");
        // Passes the console output as the failure message, so a missing dialog shows what was
        // printed instead.
        assertNotNull(console.host.dialog, output);
        return console.host.dialog.text;
    }

    @Test
    void serverDownGivesCode01AndOkClosesTheDialog() throws Exception
    {
        // The ports are taken but nothing listens on them any more. exchange then fails to connect
        // and returns null, so the code stays "01".
        startServer(ORDERS).close();
        configure(server.getRequestPort(), server.getReceivePort());
        String error = loadOrderList();
        assertTrue(error.contains("01 Der WERBAS-Server ist nicht erreichbar."), error);
        // The error branch calls removeWcOrderInfos, so no stale orders remain.
        assertNull(app().getWcOrderInfo());
        assertEquals("werbasconnect_orderlist.closeErrorMessageDialog", console.host.dialog.callback);

        run("dialog 4");
        assertNull(console.host.dialog);
    }

    @Test
    void stoppedDriversGiveCode01() throws Exception
    {
        // The first load succeeds, so the later 01 can only come from turning the interface off.
        openOrderList();
        run("open nortato.masks.Mask_werbasconnect_configImpl werbasconnect_config",
            "werbasconnect_config.changeInterfaceStatus interface_status=0");
        // With the drivers stopped, the request function skips the exchange and answers with its
        // default code, 01.
        run("werbasconnect_orderlist.onRefresh");
        assertTrue(console.host.dialog.text.contains("01 Der WERBAS-Server ist nicht erreichbar."), console.host.dialog.text);
        assertNull(app().getWcOrderInfo());
    }

    @Test
    void errorAnswersShowTheirCode() throws Exception
    {
        // The file does not exist in the temp directory, and the server answers with error code
        // 02.
        configure(startServer(results.resolve("missing.xml")).getRequestPort(), server.getReceivePort());
        String unreadable = loadOrderList();
        assertTrue(unreadable.contains("02 Der WERBAS-Server konnte die Anfrage nicht bearbeiten."), unreadable);
        // Closed here because startServer replaces the field, and the after-each step closes only
        // the last server.
        server.close();

        // readOrderList returns the trimmed ERROR text, "99". The dialog shows it with the
        // unknown-code text.
        Path unknown = Files.writeString(results.resolve("unknown.xml"), "<WC_XML><ERROR>99</ERROR></WC_XML>");
        configure(startServer(unknown).getRequestPort(), server.getReceivePort());
        String unknownCode = loadOrderList();
        assertTrue(unknownCode.contains("99 Unbekannter Fehlercode"), unknownCode);
    }
}
