package nortato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import hostconsole.HostConsole;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import werbasserver.WerbasServer;

/** Runs the host's console against the werbas replacement on a free loopback port. */
abstract class ConsoleTestBase
{
    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    static final Path ORDERS = Paths.get("stubs/werbasserver/orders.xml");

    /**
     * JUnit makes a new directory for each test. It goes to the server as its second argument, and
     * ErrorPathsTest also writes its own order files here.
     */
    @TempDir
    Path results;
    WerbasServer server;
    HostConsole console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void startConsole()
    {
        // The PrintStream flushes automatically, so the buffer holds every console line as soon as
        // it is printed.
        console = new HostConsole(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void stopServer() throws IOException
    {
        // Some tests never start a server, so the field can still be null here.
        if (server != null) {
            server.close();
        }
    }

    WerbasServer startServer(Path orderFile) throws IOException
    {
        // Both ports are passed as 0, and tests read the real ones back through getRequestPort and
        // getReceivePort. The server's own log goes to a null stream, so it never mixes with the
        // console text that run returns.
        server = new WerbasServer(orderFile, results, 0, 0, new PrintStream(OutputStream.nullOutputStream()));
        return server;
    }

    /** Runs console lines; returns what they printed. */
    String run(String... lines) throws Exception
    {
        output.reset();
        for (String line : lines) {
            console.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Points the interface at the server through the config mask: onSave, then dispose. */
    void configure(int requestPort, int receivePort) throws Exception
    {
        run("open nortato.masks.Mask_werbasconnect_configImpl werbasconnect_config",
            "werbasconnect_config.onSave server_ip=127.0.0.1 request_port=" + requestPort + " receive_port=" + receivePort + " interface_status=1",
            "werbasconnect_config.dispose");
    }

    String openOrderList() throws Exception
    {
        // Java evaluates the left argument first, so startServer has already set the server field
        // when server.getReceivePort() is read.
        configure(startServer(ORDERS).getRequestPort(), server.getReceivePort());
        return run("open nortato.masks.Mask_werbasconnect_orderlistImpl werbasconnect_orderlist");
    }

    WerbasConnectCommunicationInterfaceApplication app()
    {
        // The same registered module lookup that the variation mask's show uses.
        return (WerbasConnectCommunicationInterfaceApplication) console.host.getRegisteredModuleApplication("nortato");
    }

    String config(String key)
    {
        // Reads the values the config mask saved, for example "werbasconnect_request_port".
        return console.session.configuration.get(key);
    }
}
