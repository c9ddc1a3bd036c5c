// Stand-in for the host application server (stubs/): what an edit is bound to.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLEditInfo extends PDAppServerXMLLabelInfo
{
  public PDAppServerXMLEditInfo(PDMaskEquivalent mask, PDAppServerRecord datasource, String fieldName, String value, String sessionId)
  {
    super(mask, datasource, fieldName, value, sessionId);
  }
}
