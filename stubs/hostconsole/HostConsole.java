// Stand-in for the host application server (stubs/): a small console that does the host's part.
// At start it registers the module application under "nortato" and starts its drivers; then it
// reads one command a line from standard input:
//   open <mask class> <mask name>            creates the mask through the host and shows it
//   <instance>.<method> [field=value ...]    sets the fields and params, then calls the method
//   dialog <n>                               presses button n (0 to 4) of the open dialog
//   menu <id>                                presses that navigation-menu item
//   au <file>                                hands an AU_INFO (properties file field=value) to the interfaces
// After each command it prints what the container received; the host prints what it did. A
// reload that a response holds calls the function that the mask's layout binds to the reloader.
package hostconsole;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

import wuerth_auto.application.WuerthAutoApplication;

public class HostConsole
{
  private static final Pattern RELOAD = Pattern.compile("<reload instance=\"([^\"]*)\" id=\"([^\"]*)\"/>");

  public final WuerthAutoApplication host;
  public final Session session = new Session("console", new FileManager());
  private final PrintStream out;
  private CommunicationInterfaceApplication.ORDER_INFO shownOrder;

  public HostConsole(PrintStream out)
  {
    this.out = out;
    host = new WuerthAutoApplication(out);
    CommunicationInterfaceApplication.setOrderInfo(null);
    CommunicationInterfaceApplication.setClientInfo(null);
    WerbasConnectCommunicationInterfaceApplication app = new WerbasConnectCommunicationInterfaceApplication();
    host.registerModuleApplication("nortato", app);
    app.startCommunicationInterfaceApplicationDrivers(session, new Hashtable(), new XMLDisplayPluginContainer());
  }

  public static void main(String[] args) throws IOException
  {
    HostConsole console = new HostConsole(System.out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      try {
        console.execute(line);
      } catch (Exception e) {
        System.out.println("  error: " + e);
      }
    }
  }

  public void execute(String line) throws Exception
  {
    String[] words = line.trim().split("\\s+");
    if (words[0].isEmpty()) {
      return;
    }
    out.println("> " + line.trim());
    Hashtable params = new Hashtable();
    XMLDisplayPluginContainer xmlContainer = new XMLDisplayPluginContainer();
    if (words[0].equals("open")) {
      host.getMask(session, words[1], words[2]).show(session, params, xmlContainer);
    } else if (words[0].equals("dialog")) {
      host.pressDialogButton(Integer.parseInt(words[1]), session, params, xmlContainer);
    } else if (words[0].equals("menu")) {
      host.pressMenuItem(Integer.parseInt(words[1]), session, params, xmlContainer);
    } else if (words[0].equals("au")) {
      CommunicationInterfaceApplication.callCommunicationInterfaceAUFunctions(readAUInfo(words[1]), session, params, xmlContainer);
    } else {
      PDMaskEquivalent mask = host.masks.get(words[0].split("\\.")[0]);
      for (int i = 1; i < words.length; i++) {
        String[] field = words[i].split("=", 2);
        String value = field.length > 1 ? field[1] : "";
        PDAppServerXMLLabel widget = mask == null ? null : mask.widgets.get(field[0]);
        if (widget != null) {
          widget.setValue(value);
        }
        params.put(field[0], value);
      }
      host.callMaskFunction(words[0], session, params, xmlContainer);
    }
    print(xmlContainer);
  }

  private void print(XMLDisplayPluginContainer xmlContainer) throws Exception
  {
    for (String value : xmlContainer.values) {
      out.println("  value: " + value);
    }
    for (String layout : xmlContainer.masks) {
      out.println("  mask: " + layout.trim().replace("\n", "\n        "));
    }
    if (xmlContainer.drawMode != null) {
      out.println("  draw mode: " + xmlContainer.drawMode);
    }
    if (CommunicationInterfaceApplication.getOrderInfo() != shownOrder) {
      shownOrder = CommunicationInterfaceApplication.getOrderInfo();
      host.report(shownOrder == null ? "order cleared" : "order handed over: " + shownOrder.ID);
    }
    Matcher reload = RELOAD.matcher(String.join("\n", xmlContainer.values));
    while (reload.find()) {
      String layout = host.masks.get(reload.group(1)).getMaskLayout();
      Matcher binding = Pattern.compile("<reloader id=\"" + reload.group(2) + "\" function=\"([^\"]*)\"").matcher(layout);
      if (binding.find()) {
        String function = reload.group(1) + "." + binding.group(1);
        out.println("> (reload) " + function);
        XMLDisplayPluginContainer reloaded = new XMLDisplayPluginContainer();
        host.callMaskFunction(function, session, new Hashtable(), reloaded);
        print(reloaded);
      }
    }
  }

  /** Reads an AU_INFO from a properties file: each key is a field name. */
  static CommunicationInterfaceApplication.AU_INFO readAUInfo(String file) throws Exception
  {
    Properties values = new Properties();
    try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
      values.load(in);
    }
    CommunicationInterfaceApplication.AU_INFO au_info = new CommunicationInterfaceApplication.AU_INFO();
    for (String name : values.stringPropertyNames()) {
      Field field = CommunicationInterfaceApplication.AU_INFO.class.getField(name);
      String value = values.getProperty(name).trim();
      if (field.getType() == int.class) {
        field.setInt(au_info, Integer.parseInt(value));
      } else if (field.getType() == boolean.class) {
        field.setBoolean(au_info, Boolean.parseBoolean(value));
      } else {
        field.set(au_info, value);
      }
    }
    return au_info;
  }
}
