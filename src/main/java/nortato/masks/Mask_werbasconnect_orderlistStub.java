/*
 * Abstract base for the order-list mask. Its constructor creates the list data source and an XML
 * list view over it, and it declares the event handlers a subclass must supply. The list view is
 * an anonymous subclass whose three hooks call protected methods here, so a subclass changes
 * output text, field names or rows by overriding those methods; the defaults pass everything
 * through unchanged.
 */
package nortato.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_werbasconnect_orderlistStub extends PDMaskEquivalent {

  /**
   * Created from the session under the name WerbasOrderListRam and used as the data source of
   * list_order_list, so rows written to it appear in that list.
   */
  protected PDAppServerList WerbasOrderListRam;
  /**
   * List view named order_list with ID as key field and the columns NAME, PLATE, ORDER_ID and
   * DATE, the field names the subclass uses when inserting rows.
   */
  protected PDAppServerXMLList list_order_list;

  /**
   * The super constructor needs the FileManager stored in the session as fileManager; the cast
   * throws if that parameter holds another type.
   */
  public Mask_werbasconnect_orderlistStub(Session session, String instance) throws PDAppServerException {
    /** Aufruf des Superkonstruktors */
    super(instance, (FileManager)session.getParam("fileManager"));

    /**
     * Datenquellen werden erzeugt
     */
    WerbasOrderListRam = getListDatasource(session, "WerbasOrderListRam");

    /**
     * Listen werden erzeugt
     */
    this.list_order_list = new PDAppServerXMLList(new PDAppServerXMLListInfo(
        this,
        WerbasOrderListRam,
        "order_list",
        "ID",
        new String[] {
			"NAME", "PLATE", "ORDER_ID", "DATE", }
        ,
        40,
        session.realSessionID)) {

      // Each hook delegates to a protected method of this mask, so a subclass can override it; the
      // defaults return their argument unchanged.
      public String processOutput(String inString) {
        return order_list_processOutput(inString);
      }

      public String[] convertVirtualFieldnames(String[] fieldnames) {
        return order_list_convertVirtualFieldnames(fieldnames);
      }

      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow
                                                        listRow) {
        return order_list_convertVirtualListRow(listRow);
      }

    };

  } // End Constructor


  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSelect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onRefresh(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onDetails(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSelectRow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public String getMaskName() {
    return "werbasconnect_orderlist";
  }

  /**
   * Only sets the draw mode to valueupdate; no data or layout changes.
   */
  public void valueupdate(Session session,
                          Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }


  //Default implementation for Virtual Fields

    protected String order_list_processOutput(String inString) {
        return inString;
    }

    protected String[] order_list_convertVirtualFieldnames(
        String[] fieldnames) {
      return fieldnames;
    }

    protected PDAppServerListRow order_list_convertVirtualListRow(PDAppServerListRow
      listRow) {
    return listRow;
  }

}
