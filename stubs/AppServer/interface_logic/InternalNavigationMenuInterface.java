// Stand-in for the host application server (stubs/): a mask with navigation-menu items.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import navigationmenu.MenuPunkt;

public interface InternalNavigationMenuInterface
{
  void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  void intializeMenu(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  void menuItemPressed(MenuPunkt menuItem, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
