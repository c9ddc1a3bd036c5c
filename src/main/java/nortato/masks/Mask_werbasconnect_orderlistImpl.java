/*
 * Drives a mask that lists orders received through a registered communication module application.
 * show looks that module up and registers this mask's success and error method names. onRefresh
 * then shows a wait dialog, empties the list and fires the request, and the reply arrives as a
 * call to werbasConnectReceiveOrderList or werbasConnectReceiveOrderListError. Received orders
 * become list rows numbered from 1, each carrying its order object, and a selected row either
 * opens an order-details child window or goes to the module's variation display. intializeMenu
 * switches the navigation menu between a list state and a details state, and show must run first
 * because it alone assigns myApp.
 */
package nortato.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalCarSuggestionCallbackInterface;
import AppServer.interface_logic.InternalCarSuggestionInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;

import java.util.Hashtable;

import navigationmenu.MenuPunkt;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

import wow.basic.dialog.Button;

import wuerth_auto.application.WuerthAutoApplication;

import wuerth_auto_comp.serverside.ReloadControl;
import wuerth_auto_comp.serverside.ReloadControlInfo;

/**
 * Acts as a navigation-menu, back-function and car-suggestion participant; the host supplies
 * callbacks through the set...Interface methods, and the back and menu callbacks are stored here
 * and forwarded to the details child.
 */
public class Mask_werbasconnect_orderlistImpl
    extends Mask_werbasconnect_orderlistStub
    implements InternalCarSuggestionInterface ,
               InternalBackFunctionInterface2 ,
               InternalNavigationMenuInterface {

  /**
   * Same object as the inherited WerbasOrderListRam data source, cast to the RAM list type so rows
   * can be cleared, inserted and read back by id; list_order_list displays what is written here.
   */
  private PDAppServerRAMList order_list;
  private InternalNavigationMenuCallbackInterface contentMenuInterfaceCallback;
  private InternalBackFunctionCallbackInterface backfunction_callback;
  /**
   * Assigned only in show; onSelect, onRefresh, both receive methods and the row filling all
   * dereference it, so show must have run before any of them.
   */
  private WerbasConnectCommunicationInterfaceApplication myApp;
  private Mask_werbasconnect_variationImpl werbasVariationMask = null;
  /**
   * Open order-details child, or null; whether it is null chooses the menu state in intializeMenu
   * and tells closeChildMasks whether there is a window to close.
   */
  private Mask_werbasconnect_orderdetailsImpl werbasOrderDetailsMask = null;
  /**
   * Created in intializeMenu's list-state branch and reused by its details-state branch;
   * menuItemPressed identifies pressed items by comparing their ids with these three.
   */
  private MenuPunkt menu_orderSelect;
  private MenuPunkt menu_orderRefresh;
  private MenuPunkt menu_orderShow;
  /**
   * Built with this mask, the name reloader and the real session id; show inserts its reload
   * output before the layout.
   */
  private ReloadControl reloader;
  private boolean inSearch = false;
  private InternalCarSuggestionCallbackInterface callBack;

  public Mask_werbasconnect_orderlistImpl(Session session, String instance) throws
      PDAppServerException {
    // The stub constructor creates WerbasOrderListRam, which the following cast depends on; the
    // cast throws ClassCastException if that data source is not a PDAppServerRAMList.
    super(session, instance);

    /**
     * Register the ListDatasource Compatibility-Code
     */
    order_list = (PDAppServerRAMList) WerbasOrderListRam;

    /** Reloadmechanismus holen für PDAppServerRAMList */
    reloader = new ReloadControl(new ReloadControlInfo(this, "reloader",
        session.realSessionID));
  } // End Constructor

  /**
   * Looks up the module application registered as nortato and tells it which method names on which
   * mask instance receive the reply. It then renders the reload hook and the mask layout, and
   * repeated calls overwrite the earlier callback settings.
   */
  public void show(Session session,
                   Hashtable params,
                   XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

    /**
     * Applikation, welche für die Kommunikation mit WERBAS zuständig ist, bekommen
     */
    myApp = (WerbasConnectCommunicationInterfaceApplication) this.
        application.getRegisteredModuleApplication("nortato");
    /** Funktionen/Maskeninstanz fürs Rückkopplung setzen */
    myApp.setSuccessCallbackFunction("werbasConnectReceiveOrderList");
    myApp.setErrorCallbackFunction("werbasConnectReceiveOrderListError");
    myApp.setMaskInstance(this.getInstance());

    /** Reloadmechanismus initialieren */
    xmlContainer.insertValue(this.reloader.reload());
    xmlContainer.insertMask(getMaskLayout());

  } // End show

  /**
   * Releases the mask through the superclass first, then closes any open child window; dispose
   * declares no checked exception, so a PDAppServerException from closing is printed and disposal
   * still completes.
   */
  public void dispose(Session session,
                      Hashtable params,
                      XMLDisplayPluginContainer xmlContainer) {
    super.dispose(session,params,xmlContainer);

    try {
      /** Kinder (falls schon offen) zuerst schließen */
      this.closeChildMasks(session,params,xmlContainer);
    } catch (PDAppServerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing for the header or no selection; otherwise stores the chosen order on the module
   * as its selected order and asks the module to show the variation mask for it.
   */
  public void onSelect(Session session,
                       Hashtable params,
                       XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

    /** Überschrift rausfiltern */
    String value = list_order_list.getValue();
    if (isHeaderSelected(value)) {
      return;
    }

    WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO selectedOrder = getSelectedOrder(value);
    myApp.selectedWC_ORDER_INFO = selectedOrder;
    this.myApp.showWerbasVariationMask(selectedOrder, session, params,
                                       xmlContainer);

  }

  private WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO
      getSelectedOrder(String value) {
    /** WC_ORDER_INFO rausfiltern */
    WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO[] orders = myApp.
        getWcOrderInfo();
    // Row ids were assigned as i + 1 when the list was filled, so id 3 maps to orders[2]; an id
    // beyond the module's current array length throws ArrayIndexOutOfBoundsException.
    return orders[getInt(value) - 1];
  }

  /**
   * Treats any value that getInt maps below 1 as not a data row, because data rows are numbered
   * from 1.
   */
  private static boolean isHeaderSelected(String value) {
    if (getInt(value) < 1) {
      return true;
    }
    return false;
  }

  /**
   * Starts an asynchronous reload. It shows a wait dialog for this instance, drops the module's
   * cached orders, redraws the list empty and fires the request; either receive method later hides
   * that dialog.
   */
  public void onRefresh(Session session,
                        Hashtable params,
                        XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

    /** Wartetext auf Maske anzeigen, solange die Daten geladen werden */
    StringBuffer buffer = new StringBuffer();
    buffer.append("<html>");
    // The cast requires application to be a WuerthAutoApplication and throws ClassCastException
    // otherwise; the page gets its stylesheet information before the centred wait label.
    buffer.append( ( (WuerthAutoApplication) application).getCSSFileInformation(
        "", session, params, xmlContainer));
    buffer.append("<body>");
    buffer.append("<br>");
    buffer.append("<br>");
    buffer.append("<H2 align=center>");
    buffer.append(application.getLabel("#WAIT_PLEASE_TEXT#"));
    buffer.append("</H2>");
    buffer.append("</body>");
    buffer.append("</html>");

    application.showMaskDialog(this.getInstance(), true, false,
                               buffer.toString(), null, null, null, null, null,
                               "", session, params, xmlContainer);

    /** OrderList löschen */
    myApp.removeWcOrderInfos();

    /** Maske erzeugen und über ereignisse informieren, damit die Daten geladen werden */
    order_list.clearListRows();
    // Clearing and redrawing before the request keeps old rows off screen while the reply is
    // pending.
    xmlContainer.insertValue(order_list.show(params));
    // Both callback names are prefixed with this mask's instance name, matching the instance set
    // on the module in show, so the reply reaches this instance's methods.
    CommunicationInterfaceApplication.callCommunicationInterfaceRequestFunctions(
        256,
        this.getInstance() +
        ".werbasConnectReceiveOrderList",
        this.getInstance() +
        ".werbasConnectReceiveOrderListError", session, params,
        xmlContainer);

    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Opens the details child for the selected row. The order object attached to that row is read
   * back from the RAM list by the same id, and the stored back and menu callbacks are forwarded so
   * the child reports to the same host. Both masks then rebuild their menus.
   */
  public void onDetails(Session session,
                        Hashtable params,
                        XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    /**
     * Überschrift rausfiltern
     */
    int value = getInt(list_order_list.getValue());
    // Values below 1 mean the header or no selection, so no child is opened.
    if (value < 1) {
      return;
    }

    // The mask is requested by fully qualified class name and mask name; the cast assumes getMask
    // returns that class.
    werbasOrderDetailsMask = (Mask_werbasconnect_orderdetailsImpl) application.
        getMask(session,
                "nortato.masks.Mask_werbasconnect_orderdetailsImpl",
                "werbasconnect_orderdetails");

    /** Callbackinterface setzen ( Backfunktion) */
    werbasOrderDetailsMask.setInternalBackFunctionCallbackInterface(
        backfunction_callback, session, params, xmlContainer);
    /** Callbackinterface setzen ( Anzeige der Werkstattbestellung) */
    werbasOrderDetailsMask.
        setInternalNavigationMenuCallbackInterface(
        contentMenuInterfaceCallback, session, params, xmlContainer);

    /**
     * WerbasOrderInfo an die Maske übergeben
     */
    werbasOrderDetailsMask.setWCOrderInfo( (
        WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO) order_list.
                                          getSavedRow(value).object, session,
                                          params, xmlContainer);

    /**
     * Neues Fenster für orderdetails erzeugen
     */
    werbasOrderDetailsMask.showInternalMaskWindow(this.getInstance(), -1, -1,
        400, 400, session, params, xmlContainer);
    // Runs after werbasOrderDetailsMask is set, so this mask switches to its details menu state.
    intializeMenu(session,params,xmlContainer);
    werbasOrderDetailsMask.intializeMenu(session,params,xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Refreshes the menu before opening details; on a first call with no child open this runs the
   * list-state branch that creates the items the details-state branch reuses.
   */
  public void onSelectRow(Session session,
                          Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    this.intializeMenu(session,params,xmlContainer);
    this.onDetails(session,params,xmlContainer);
  }

  /**
   * Success callback: hides the wait dialog and rebuilds every row from the module's current order
   * array; when the module reports no orders the list is redrawn empty.
   */
  public void werbasConnectReceiveOrderList(Session session,
                                            Hashtable params,
                                            XMLDisplayPluginContainer
                                            xmlContainer) throws
      PDAppServerException {
    /** OrderList löschen */
    order_list.clearListRows();

    /** Wartefenster zumachen */
    application.hideDialogInstance(this.getInstance(), "",
                                   session, params, xmlContainer);

    if (myApp.isWcOrderInfoAvailable()) {
      /**
       * Liste füllen mit den Daten, die über die Orders in der WC_XML stehen
       */
      WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO[] orders = myApp.getWcOrderInfo();

      // Each order becomes row id i + 1, the numbering that onSelect and onDetails rely on, and
      // the order itself is attached as the row object that onDetails reads back with getSavedRow.
      for (int i = 0; i < orders.length; i++) {
        WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO order_info = orders[i];

        /** Clientnamen zusammensetzen */
        WerbasConnectCommunicationInterfaceApplication.WC_CLIENT_INFO client_info = order_info.CLIENT;
        WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO car_info = order_info.CAR;
        String clInfoText = "";
        // The name is NAME1, a space and NAME2, leaving out null parts; trim drops the leading
        // space when only NAME2 exists, so NAME1 null and NAME2 "B" gives "B". When both are null,
        // the NO_CLIENT label is shown instead.
        if (client_info.NAME1 == null && client_info.NAME2 == null) {
          clInfoText = application.getLabel("#NO_CLIENT#");
        } else {
          if (client_info.NAME1 != null) {
            clInfoText = client_info.NAME1;
          }
          if (client_info.NAME2 != null) {
            clInfoText += " " + client_info.NAME2;
          }
        }

        /** In Liste einfügen */
        order_list.insertListRow(new PDAppServerListRow(i + 1,
            new String[] {clInfoText.trim(), car_info.PLATE,
            order_info.ID, order_info.DATE},
            new String[] {"NAME", "PLATE", "ORDER_ID", "DATE"},
            order_info));

      } // End for
    }
    xmlContainer.insertValue(order_list.show(params));
    xmlContainer.setDrawMode("valueupdate");

  } // End werbasConnectReceiveOrderList

  /**
   * Error callback: drops cached orders, hides the wait dialog and shows an error dialog whose OK
   * button calls closeErrorMessageDialog on this instance.
   */
  public void werbasConnectReceiveOrderListError(Session session,
                                                 Hashtable params,
                                                 XMLDisplayPluginContainer
                                                 xmlContainer) throws
      PDAppServerException {

    /** OrderInfos löschen */
    myApp.removeWcOrderInfos();

    /** Wartefenster zumachen */
    application.hideDialogInstance(this.getInstance(), "",
                                   session, params, xmlContainer);

    /** Errormessage-String basteln */
    StringBuffer buffer = new StringBuffer();
    buffer.append("<html>");
    buffer.append( ( (WuerthAutoApplication) application).getCSSFileInformation(
        "", session, params, xmlContainer));
    buffer.append("<body>");
    buffer.append("<H2>");
    buffer.append(this.application.getMessage(1105));
    buffer.append("</H2>");
    buffer.append("<br>");
    buffer.append("<table>");
    buffer.append("<tr>");
    buffer.append("<th>");
    buffer.append(application.getLabel("#FAULTCODE#"));
    buffer.append("</th>");

    buffer.append("<th width=10>&nbsp;");
    buffer.append("</th>");

    buffer.append("<th align='left'>");
    buffer.append(application.getLabel("#FAULT_DESC#"));
    buffer.append("</th>");
    buffer.append("</tr>");
    // The fault code comes from the error_message parameter, and a missing parameter throws
    // NullPointerException. Codes 01 to 04 get message texts, with 02, 03 and 04 sharing one. Any
    // other code is shown as given, beside the unknown-fault label.
    String error_message = params.get("error_message").toString();
    if ("01".equals(error_message)) {
      buffer.append(getErrorMessageRow("01", this.application.getMessage(10562)));
    } else if ("02".equals(error_message)) {
      buffer.append(getErrorMessageRow("02", this.application.getMessage(10561)));
    } else if ("03".equals(error_message)) {
      buffer.append(getErrorMessageRow("03", this.application.getMessage(10561)));
    } else if ("04".equals(error_message)) {
      buffer.append(getErrorMessageRow("04", this.application.getMessage(10561)));
    } else { // Unbekannter Fehlercode
      buffer.append(getErrorMessageRow(error_message,
                                       this.application.getLabel(
          "#UNKNOWN_FAULTCODE#")));
    }

    buffer.append("</table>");
    buffer.append("</body></html>");

    application.showMaskDialog(this.getInstance(), true, false,
                               buffer.toString(), null, null, null, null,
                               new Button(application.getLabel("#OK#")),
                               this.getInstance() + ".closeErrorMessageDialog",
                               session, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");

  }

  /**
   * Builds one table row. The code is HTML-escaped because an unknown code is copied from the
   * request parameter, while the description is an application message or label appended as it is.
   */
  private StringBuffer getErrorMessageRow(String faultcode,
                                          String faultdesc) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<tr>");
    buffer.append("<td align='center'>");
    buffer.append(escapeHtml(faultcode));
    buffer.append("</td>");

    buffer.append("<td width=10>&nbsp;");
    buffer.append("</td>");

    buffer.append("<td>");
    buffer.append(faultdesc);
    buffer.append("</td>");
    buffer.append("</tr>");
    return buffer;
  }

  /**
   * Escapes the five HTML-special characters. For example, "a<b" becomes "a&lt;b". Null input
   * returns null.
   */
  private static String escapeHtml(String text) {
    if (text == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        // Every other character, including non-ASCII ones, is copied unchanged.
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /**
   * OK handler of the error dialog; only hides it and leaves the list unchanged.
   */
  public void closeErrorMessageDialog(Session session,
                                      Hashtable params,
                                      XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    application.hideDialogInstance(this.getInstance(), "",
                                   session, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Returns true after closing at least one child window and false when neither child was open.
   */
  public boolean back(Session session,
                      Hashtable params,
                      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    if (this.inSearch) {
      return true;
    }

    if (!closeChildMasks(session,params,xmlContainer)) {
      return false;
    }

    return true;
  }

  /**
   * Required by the back-function interface; the supplied component is discarded.
   */
  public void setBackButtonInterface(InternalGUIComponentInterface
                                     guiComponentInterface,
                                     Session session,
                                     Hashtable params,
                                     XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException { /* Do nothing*/
  }

  /**
   * Kept only to be forwarded to the details child in onDetails.
   */
  public void setInternalBackFunctionCallbackInterface(
      InternalBackFunctionCallbackInterface callback,
      Session session, Hashtable params,
      XMLDisplayPluginContainer xmlContainer
      ) throws
      PDAppServerException {
    this.backfunction_callback = callback;
  }

  /**
   * Does nothing until a navigation-menu callback is set. With no details child it creates fresh
   * refresh, back and select items, adds refresh and removes the other two. With a child open it
   * sets back and select to status 2, removes refresh and adds both. That second branch uses the
   * items from the first, so the first must have run before a child opens.
   */
  public void intializeMenu(Session session,
                            Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  if (contentMenuInterfaceCallback != null) {
    if (werbasOrderDetailsMask == null) {
      /** 1. Creation*/
      /** Aktuallisieren */
      menu_orderRefresh = new MenuPunkt(application.getLabel("#refresh#"), 2,
                                        25500);
      /** Zurück */
      menu_orderShow = new MenuPunkt(application.getLabel("#back#"), 0, 25503);
      /** Select */
      menu_orderSelect = new MenuPunkt(application.getLabel("#select#"), 0, 25501);

      /** Menüeintrag einsetzen */
      contentMenuInterfaceCallback.addMenuItem_end(null, menu_orderRefresh,
          session, params, xmlContainer);
      contentMenuInterfaceCallback.removeMenuItem(menu_orderSelect,
                                                  session, params, xmlContainer);
      contentMenuInterfaceCallback.removeMenuItem(menu_orderShow,
                                                  session, params, xmlContainer);

    } else {

      /** 2. Show order Freischalten */
      menu_orderSelect.setStatus(2);
      menu_orderShow.setStatus(2);

      contentMenuInterfaceCallback.removeMenuItem(menu_orderRefresh,
                                                  session, params, xmlContainer);
      contentMenuInterfaceCallback.addMenuItem_end(null, menu_orderShow,
          session, params, xmlContainer);
      contentMenuInterfaceCallback.addMenuItem_end(null, menu_orderSelect,
          session, params, xmlContainer);
    }
  }
}

  /**
   * Finds the pressed item by comparing ids with the stored items: refresh reloads, select passes
   * the chosen order on, back closes child windows. It then rebuilds the menu, and a details child
   * that is still open receives the same item. With no menu callback set, nothing happens.
   */
  public void menuItemPressed(MenuPunkt menuItem,
                              Session session,
                              Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    if (contentMenuInterfaceCallback != null) {
      if (menuItem.getId() == menu_orderRefresh.getId()) {
        onRefresh(session,params,xmlContainer);
      } else if (menuItem.getId() == menu_orderSelect.getId()) {
        onSelect(session,params,xmlContainer);
      } else if (menuItem.getId() == menu_orderShow.getId()) {
        back(session,params,xmlContainer);
      }
      // Runs after back, so when back has just closed the details child the list-state menu is
      // rebuilt and nothing is forwarded below.
      intializeMenu(session,params,xmlContainer);
      if (werbasOrderDetailsMask != null) {
        werbasOrderDetailsMask.menuItemPressed(menuItem,session,params,xmlContainer);
      }
    }
  }

  /**
   * Without this callback intializeMenu and menuItemPressed do nothing, and onDetails passes the
   * child a null menu callback.
   */
  public void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback,
                                                         Session session,
                                                         Hashtable params,
                                                         XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
    contentMenuInterfaceCallback = callback;
  }

  /**
   * Closes each open child window and clears its field so later calls treat it as closed; the
   * details child runs its own back before its window closes. Returns whether any child was open.
   */
  private boolean closeChildMasks(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    boolean childMaskWasOpen = false;
    if (werbasVariationMask != null) {
      werbasVariationMask.closeInternalMaskWindow(session,params,xmlContainer);
      werbasVariationMask = null;
      childMaskWasOpen = true;
    }
    if (werbasOrderDetailsMask != null) {
      werbasOrderDetailsMask.back(session,params,xmlContainer);
      werbasOrderDetailsMask.closeInternalMaskWindow(session,params,xmlContainer);
      werbasOrderDetailsMask = null;
      childMaskWasOpen = true;
    }
    return childMaskWasOpen;
  }

  public void setInternalCarSuggestionCallbackInterface(InternalCarSuggestionCallbackInterface callBack,
                                                      Session session,
                                                      Hashtable params,
                                                      XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    this.callBack = callBack;
  }

} // End Mask_werbasconnect_orderlistImpl
