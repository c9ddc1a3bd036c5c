// Stand-in for the host application server (stubs/): the host's vehicle search, as handed to
// a mask.
package AppServer.interface_logic;

import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import searchable_components.Suggestion;

public interface InternalCarSuggestionCallbackInterface
{
  Suggestion[] searchPattern(String pattern, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);

  void setSelectedSuggestion(Suggestion suggestion, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);
}
