// Stand-in for the host application server (stubs/): an checkbox widget.
package AppServer.basic;

public class PDAppServerXMLCheckbox extends PDAppServerXMLLabel
{
  public PDAppServerXMLCheckbox(PDAppServerXMLCheckboxInfo info)
  {
    super("checkbox", info);
  }
}
