// Stand-in for the host application server (stubs/): the base of every mask. The host sets
// application when it creates the mask; widgets register here under their field names.
package AppServer.display_logic;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.Session;

import java.util.Hashtable;

import wuerth_auto.application.WuerthAutoApplication;

public abstract class PDMaskEquivalent
{
  public WuerthAutoApplication application;
  public final Hashtable<String, PDAppServerXMLLabel> widgets = new Hashtable<String, PDAppServerXMLLabel>();
  private final String instance;
  private final FileManager fileManager;

  public PDMaskEquivalent(String instance, FileManager fileManager)
  {
    this.instance = instance;
    this.fileManager = fileManager;
  }

  public abstract String getMaskName();

  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public String getInstance()
  {
    return instance;
  }

  public String getMaskLayout() throws PDAppServerException
  {
    return fileManager.readMaskLayout(getMaskName());
  }

  public PDAppServerList getListDatasource(Session session, String name)
  {
    return new PDAppServerRAMList(name);
  }

  public PDAppServerRecord getRecordDatasource(Session session, String name)
  {
    return new PDAppServerRecord();
  }

  public static int getInt(String value)
  {
    try {
      return Integer.parseInt(value.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  public void log(String sessionId, String className, String method, int level, String text)
  {
    application.report("log(" + level + ") " + className + "." + method + ": " + text);
  }

  public void showInternalMaskWindow(String parent, int x, int y, int width, int height, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    application.report("window opened: " + instance + " in " + parent);
    show(session, params, xmlContainer);
  }

  public void closeInternalMaskWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    application.report("window closed: " + instance);
    application.masks.remove(instance, this);
  }

  public void dispose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    application.closeMask(instance);
  }
}
