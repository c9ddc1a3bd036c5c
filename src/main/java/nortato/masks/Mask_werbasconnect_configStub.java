/*
 * Abstract base for the werbasconnect configuration mask. The constructor binds two named
 * datasources and creates every widget the concrete mask uses, so subclasses only implement show,
 * onSave and changeInterfaceStatus. Each label and edit is an anonymous subclass whose
 * processOutput forwards to a protected hook named after its field. Every hook returns its input
 * unchanged, so a subclass can change how a single field renders by overriding just that hook. The
 * two checkboxes are created plain and have no such hook.
 */
package nortato.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLCheckbox;
import AppServer.basic.PDAppServerXMLCheckboxInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_werbasconnect_configStub extends PDMaskEquivalent
{
  protected PDAppServerRecord InterfaceConfigurationRecord;
  protected PDAppServerList InterfaceConfigurationList;
  protected PDAppServerXMLLabel label_ip;
  protected PDAppServerXMLLabel label_port1;
  protected PDAppServerXMLLabel label_port2;
  protected PDAppServerXMLLabel label_TCLabel2;
  protected PDAppServerXMLEdit edit_server_ip;
  protected PDAppServerXMLEdit edit_receive_port;
  protected PDAppServerXMLEdit edit_request_port;
  protected PDAppServerXMLCheckbox checkbox_interface_status;
  protected PDAppServerXMLCheckbox checkbox_convertAW;
  
  public Mask_werbasconnect_configStub(Session session, String instance) throws PDAppServerException
  {
    // The superclass is given the FileManager that the session holds under "fileManager"; the cast
    // requires that parameter to be one.
    super(instance, (FileManager)session.getParam("fileManager"));

    InterfaceConfigurationRecord = getRecordDatasource(session, "InterfaceConfigurationRecord");
    InterfaceConfigurationList = getListDatasource(session, "InterfaceConfigurationList");
    // Each widget info receives this mask, the field name and the session's realSessionID.
    // Overriding processOutput here is what routes the widget's output through the matching hook
    // below.
    label_ip = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "ip", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return ip_processOutput(inString);
      }
    };
    label_port1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "port1", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return port1_processOutput(inString);
      }
    };
    label_port2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "port2", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return port2_processOutput(inString);
      }
    };
    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return TCLabel2_processOutput(inString);
      }
    };
    edit_server_ip = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "server_ip", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return server_ip_processOutput(inString);
      }
    };
    edit_receive_port = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "receive_port", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return receive_port_processOutput(inString);
      }
    };
    edit_request_port = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "request_port", "", session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return request_port_processOutput(inString);
      }
    };
    // The checkboxes use the plain widget class, so their output cannot be adjusted through a
    // hook.
    checkbox_interface_status = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "interface_status", "", session.realSessionID));
	checkbox_convertAW = new PDAppServerXMLCheckbox(new PDAppServerXMLCheckboxInfo(this, null, "convertAW", "", session.realSessionID));
  }

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void changeInterfaceStatus(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * The name is fixed and does not depend on the instance string passed to the constructor.
   */
  public String getMaskName()
  {
    return "werbasconnect_config";
  }

  /**
   * Only switches the container to valueupdate draw mode; no widget values or layout are inserted.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Identity hook that returns the text unchanged. The same holds for each hook below until a
   * subclass overrides it.
   */
  protected String ip_processOutput(String inString)
  {
    return inString;
  }

  protected String port1_processOutput(String inString)
  {
    return inString;
  }

  protected String port2_processOutput(String inString)
  {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString)
  {
    return inString;
  }

  protected String server_ip_processOutput(String inString)
  {
    return inString;
  }

  protected String receive_port_processOutput(String inString)
  {
    return inString;
  }

  protected String request_port_processOutput(String inString)
  {
    return inString;
  }

}
