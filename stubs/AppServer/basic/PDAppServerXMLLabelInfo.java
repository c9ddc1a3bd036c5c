// Stand-in for the host application server (stubs/): what a widget is bound to.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLLabelInfo
{
  final PDMaskEquivalent mask;
  final String fieldName;
  final String value;

  public PDAppServerXMLLabelInfo(PDMaskEquivalent mask, PDAppServerRecord datasource, String fieldName, String value, String sessionId)
  {
    this.mask = mask;
    this.fieldName = fieldName;
    this.value = value;
  }
}
