// Stand-in for the host application server (stubs/): a widget of a mask, registered with its
// mask under its field name. Edits, checkboxes and lists are the same widget of another kind.
package AppServer.basic;

import java.util.Hashtable;

public class PDAppServerXMLLabel
{
  private final String kind;
  private final String fieldName;
  private String value;
  private String visibleState = "enabled";

  public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info)
  {
    this("label", info);
  }

  protected PDAppServerXMLLabel(String kind, PDAppServerXMLLabelInfo info)
  {
    this.kind = kind;
    this.fieldName = info.fieldName;
    this.value = info.value;
    info.mask.widgets.put(fieldName, this);
  }

  public String show(Hashtable params)
  {
    return "<" + kind + " field=\"" + fieldName + "\" state=\"" + visibleState + "\">"
        + PDBasicObject.convertToXMLString(processOutput(value)) + "</" + kind + ">";
  }

  public String processOutput(String inString)
  {
    return inString;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }

  public void setVisibleState(String visibleState)
  {
    this.visibleState = visibleState;
  }

  public void setVisibleStateDisabled()
  {
    visibleState = "disabled";
  }
}
