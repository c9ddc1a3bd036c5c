// Stand-in for the host application server (stubs/): the host application as the masks see it.
// It creates and keeps the masks, hands them its callbacks, dispatches "<instance>.<method>"
// calls, shows dialogs, keeps the navigation menu, searches its vehicle list (vehicles.txt) and
// reads labels and messages from texts.properties. Everything it does is reported on its output.
package wuerth_auto.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalCarSuggestionCallbackInterface;
import AppServer.interface_logic.InternalCarSuggestionInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

import navigationmenu.MenuPunkt;

import searchable_components.Suggestion;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

public class WuerthAutoApplication implements InternalBackFunctionCallbackInterface, InternalCarSuggestionCallbackInterface
{
  /** A dialog as shown by showMaskDialog. */
  public static class Dialog
  {
    public final String instance, text, callback;
    public final Button[] buttons;

    Dialog(String instance, String text, Button[] buttons, String callback)
    {
      this.instance = instance;
      this.text = text;
      this.buttons = buttons;
      this.callback = callback;
    }
  }

  public final Hashtable<String, PDMaskEquivalent> masks = new Hashtable<String, PDMaskEquivalent>();
  public final TreeMap<Integer, MenuPunkt> menuItems = new TreeMap<Integer, MenuPunkt>();
  private final Hashtable<Integer, InternalNavigationMenuInterface> menuOwners = new Hashtable<Integer, InternalNavigationMenuInterface>();
  public Dialog dialog;
  public CommunicationInterfaceApplication.CLIENT_INFO client;
  public String vehicle;
  private InputResult inputResult = new InputResult(-1);
  private final PrintStream out;
  private final Properties texts = new Properties();
  private final List<String[]> vehicles = new ArrayList<String[]>();

  public WuerthAutoApplication(PrintStream out)
  {
    this.out = out;
    try (BufferedReader in = open("texts.properties")) {
      texts.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    try (BufferedReader in = open("vehicles.txt")) {
      // description;HSN TSN;chassis number;engine code;model
      for (String line = in.readLine(); line != null; line = in.readLine()) {
        if (!line.isBlank() && !line.startsWith("#")) {
          vehicles.add(line.split(";"));
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static BufferedReader open(String resource)
  {
    return new BufferedReader(new InputStreamReader(WuerthAutoApplication.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
  }

  public void report(String text)
  {
    out.println("  host: " + text);
  }

  public void registerModuleApplication(String name, CommunicationInterfaceApplication app)
  {
    app.application = this;
    CommunicationInterfaceApplication.registered.put(name, app);
  }

  public CommunicationInterfaceApplication getRegisteredModuleApplication(String name)
  {
    return CommunicationInterfaceApplication.registered.get(name);
  }

  /** Creates the mask, keeps it by its instance (the mask name) and hands it the host's callbacks. */
  public PDMaskEquivalent getMask(Session session, String className, String maskName) throws PDAppServerException
  {
    PDMaskEquivalent mask;
    try {
      mask = (PDMaskEquivalent) Class.forName(className).getConstructor(Session.class, String.class).newInstance(session, maskName);
    } catch (InvocationTargetException e) {
      throw rethrow(e);
    } catch (ReflectiveOperationException e) {
      throw new PDAppServerException("no mask class " + className, e);
    }
    mask.application = this;
    masks.put(maskName, mask);
    Hashtable params = new Hashtable();
    XMLDisplayPluginContainer xmlContainer = new XMLDisplayPluginContainer();
    if (mask instanceof InternalBackFunctionInterface2) {
      ((InternalBackFunctionInterface2) mask).setInternalBackFunctionCallbackInterface(this, session, params, xmlContainer);
    }
    if (mask instanceof InternalCarSuggestionInterface) {
      ((InternalCarSuggestionInterface) mask).setInternalCarSuggestionCallbackInterface(this, session, params, xmlContainer);
    }
    if (mask instanceof InternalNavigationMenuInterface) {
      InternalNavigationMenuInterface menuMask = (InternalNavigationMenuInterface) mask;
      menuMask.setInternalNavigationMenuCallbackInterface(new InternalNavigationMenuCallbackInterface() {
        public void addMenuItem_end(MenuPunkt parent, MenuPunkt item, Session s, Hashtable p, XMLDisplayPluginContainer x)
        {
          menuItems.put(item.getId(), item);
          menuOwners.put(item.getId(), menuMask);
          report("menu item added: " + item.getId() + " " + item.label + " (status " + item.getStatus() + ")");
        }

        public void removeMenuItem(MenuPunkt item, Session s, Hashtable p, XMLDisplayPluginContainer x)
        {
          if (item != null && menuItems.remove(item.getId()) != null) {
            menuOwners.remove(item.getId());
            report("menu item removed: " + item.getId());
          }
        }
      }, session, params, xmlContainer);
      menuMask.intializeMenu(session, params, xmlContainer);
    }
    return mask;
  }

  public void closeMask(String instance)
  {
    if (masks.remove(instance) != null) {
      report("mask closed: " + instance);
    }
  }

  /** The function dispatcher: calls "<instance>.<method>" on the mask kept under that instance. */
  public void callMaskFunction(String function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    int dot = function.indexOf('.');
    PDMaskEquivalent mask = dot < 0 ? null : masks.get(function.substring(0, dot));
    if (mask == null) {
      throw new PDAppServerException("no open mask for " + function);
    }
    try {
      Method method = mask.getClass().getMethod(function.substring(dot + 1), Session.class, Hashtable.class, XMLDisplayPluginContainer.class);
      method.invoke(mask, session, params, xmlContainer);
    } catch (InvocationTargetException e) {
      throw rethrow(e);
    } catch (ReflectiveOperationException e) {
      throw new PDAppServerException("no function " + function, e);
    }
  }

  private static PDAppServerException rethrow(InvocationTargetException e)
  {
    Throwable cause = e.getCause();
    if (cause instanceof RuntimeException) {
      throw (RuntimeException) cause;
    }
    if (cause instanceof Error) {
      throw (Error) cause;
    }
    return cause instanceof PDAppServerException ? (PDAppServerException) cause : new PDAppServerException(cause.toString(), cause);
  }

  public void pressMenuItem(int id, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    MenuPunkt item = menuItems.get(id);
    if (item == null) {
      throw new PDAppServerException("no menu item " + id);
    }
    menuOwners.get(id).menuItemPressed(item, session, params, xmlContainer);
  }

  public String getLabel(String label)
  {
    return texts.getProperty("label." + label.replace("#", ""), label);
  }

  public String getMessage(int number)
  {
    return texts.getProperty("message." + number, "message " + number);
  }

  public String getCSSFileInformation(String file, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    return "".equals(file) ? getDefaultHTMLStyleSheet() : "<link rel=\"stylesheet\" href=\"" + file + "\">";
  }

  public String getDefaultHTMLStyleSheet()
  {
    return "<link rel=\"stylesheet\" href=\"wow.css\">";
  }

  public void showMaskDialog(String instance, boolean modal, boolean closeable, String html, Button button0, Button button1, Button button2, Button button3, Button button4, String callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    Button[] buttons = {button0, button1, button2, button3, button4};
    String text = html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    dialog = new Dialog(instance, text, buttons, callback);
    StringBuilder shown = new StringBuilder("dialog shown (" + instance + "): " + text);
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i] != null) {
        shown.append(" [").append(i).append(": ").append(buttons[i].label).append(']');
      }
    }
    report(shown.toString());
  }

  public void hideDialogInstance(String instance, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    if (dialog != null && dialog.instance.equals(instance)) {
      dialog = null;
      report("dialog hidden (" + instance + ")");
    }
  }

  /** Presses button n of the open dialog and calls the dialog's function. */
  public void pressDialogButton(int n, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    if (dialog == null || n < 0 || n >= dialog.buttons.length || dialog.buttons[n] == null) {
      throw new PDAppServerException("no dialog button " + n);
    }
    inputResult = new InputResult(n);
    if (!"".equals(dialog.callback)) {
      callMaskFunction(dialog.callback, session, params, xmlContainer);
    }
  }

  public InputResult getDialogInputResult()
  {
    return inputResult;
  }

  public void setClientInformation(CommunicationInterfaceApplication.CLIENT_INFO client, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    this.client = client;
    report(client == null ? "client cleared" : "client handed over: " + client.ID + " " + client.NAME1 + " " + client.NAME2);
  }

  /** Searches the vehicle list: description, HSN/TSN, chassis number, engine code and model. */
  public Suggestion[] searchPattern(String pattern, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    String lowerPattern = pattern.toLowerCase(Locale.ROOT);
    List<Suggestion> hits = new ArrayList<Suggestion>();
    for (String[] vehicle : vehicles) {
      for (String field : vehicle) {
        if (field.toLowerCase(Locale.ROOT).contains(lowerPattern)) {
          hits.add(new Suggestion(vehicle[0]));
          break;
        }
      }
    }
    report("vehicle search \"" + pattern + "\": " + hits.size() + " hit(s)");
    return hits.toArray(new Suggestion[0]);
  }

  public void setSelectedSuggestion(Suggestion suggestion, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    vehicle = suggestion.show;
    report("vehicle handed over: " + vehicle);
  }
}
