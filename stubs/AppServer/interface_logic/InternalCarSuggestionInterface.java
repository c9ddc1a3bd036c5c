// Stand-in for the host application server (stubs/): a mask that uses the host's vehicle search.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalCarSuggestionInterface
{
  void setInternalCarSuggestionCallbackInterface(InternalCarSuggestionCallbackInterface callBack, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
