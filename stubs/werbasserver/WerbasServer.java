// Replacement for the werbas server (stubs/), on this machine's loopback address. On the request
// port it answers the line ORDERLIST with its order file (ERROR 02 when it can't read it, ERROR 03
// for any other line); on the receive port it stores each "RESULT <order ID> <client ID>" report
// as <order ID>.xml in its results folder. It prints a line for each exchange.
// Start: WerbasServer <order file> <results folder> <request port> <receive port>
package werbasserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WerbasServer implements Closeable
{
  private final Path orderFile;
  private final Path resultFolder;
  private final PrintStream out;
  private final ServerSocket requestSocket;
  private final ServerSocket receiveSocket;

  private interface Exchange
  {
    void run(Socket socket, BufferedReader in) throws IOException;
  }

  public WerbasServer(Path orderFile, Path resultFolder, int requestPort, int receivePort, PrintStream out) throws IOException
  {
    this.orderFile = orderFile;
    this.resultFolder = Files.createDirectories(resultFolder);
    this.out = out;
    requestSocket = new ServerSocket(requestPort, 50, InetAddress.getLoopbackAddress());
    receiveSocket = new ServerSocket(receivePort, 50, InetAddress.getLoopbackAddress());
    serve(requestSocket, this::answerRequest);
    serve(receiveSocket, this::storeResult);
  }

  public static void main(String[] args) throws IOException
  {
    WerbasServer server = new WerbasServer(Paths.get(args[0]), Paths.get(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), System.out);
    System.out.println("werbas replacement: requests on 127.0.0.1:" + server.getRequestPort() + ", results on 127.0.0.1:" + server.getReceivePort());
  }

  public int getRequestPort()
  {
    return requestSocket.getLocalPort();
  }

  public int getReceivePort()
  {
    return receiveSocket.getLocalPort();
  }

  public void close() throws IOException
  {
    requestSocket.close();
    receiveSocket.close();
  }

  private void serve(ServerSocket serverSocket, Exchange exchange)
  {
    new Thread(() -> {
      while (!serverSocket.isClosed()) {
        try (Socket socket = serverSocket.accept()) {
          // a connection that arrives while the server closes is dropped unanswered
          if (!serverSocket.isClosed()) {
            exchange.run(socket, new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)));
          }
        } catch (IOException e) {
          if (!serverSocket.isClosed()) {
            out.println("werbas: exchange failed: " + e);
          }
        }
      }
    }).start();
  }

  private void answerRequest(Socket socket, BufferedReader in) throws IOException
  {
    String request = in.readLine();
    String answer;
    if (!"ORDERLIST".equals(request)) {
      answer = "<WC_XML><ERROR>03</ERROR></WC_XML>";
    } else {
      try {
        answer = Files.readString(orderFile, StandardCharsets.UTF_8);
      } catch (IOException e) {
        answer = "<WC_XML><ERROR>02</ERROR></WC_XML>";
      }
    }
    out.println("werbas: request " + request + " answered with " + answer.length() + " characters");
    socket.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
  }

  private void storeResult(Socket socket, BufferedReader in) throws IOException
  {
    String[] header = String.valueOf(in.readLine()).split(" ");
    if (!header[0].equals("RESULT") || header.length < 2) {
      out.println("werbas: unknown result line " + String.join(" ", header));
      return;
    }
    StringWriter report = new StringWriter();
    in.transferTo(report);
    Path file = resultFolder.resolve(header[1] + ".xml");
    Files.writeString(file, report.toString(), StandardCharsets.UTF_8);
    out.println("werbas: result of order " + header[1] + " (client " + (header.length > 2 ? header[2] : "") + ") stored in " + file);
  }
}
