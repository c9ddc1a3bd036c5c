// Stand-in for the host application server (stubs/): what a list widget is bound to; its value
// is the key of the selected row.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLListInfo extends PDAppServerXMLLabelInfo
{
  public PDAppServerXMLListInfo(PDMaskEquivalent mask, PDAppServerList list, String fieldName, String keyField, String[] columns, int rows, String sessionId)
  {
    super(mask, null, fieldName, "0", sessionId);
  }
}
