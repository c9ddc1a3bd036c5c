// Stand-in for the host application server (stubs/): what an checkbox is bound to.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLCheckboxInfo extends PDAppServerXMLLabelInfo
{
  public PDAppServerXMLCheckboxInfo(PDMaskEquivalent mask, PDAppServerRecord datasource, String fieldName, String value, String sessionId)
  {
    super(mask, datasource, fieldName, value, sessionId);
  }
}
