// Stand-in for the host application server (stubs/): the host's navigation menu, as handed to
// a mask.
package AppServer.interface_logic;

import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import navigationmenu.MenuPunkt;

public interface InternalNavigationMenuCallbackInterface
{
  void addMenuItem_end(MenuPunkt parent, MenuPunkt item, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);

  void removeMenuItem(MenuPunkt item, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);
}
