// Stand-in for the host application server (stubs/): an edit widget.
package AppServer.basic;

public class PDAppServerXMLEdit extends PDAppServerXMLLabel
{
  public PDAppServerXMLEdit(PDAppServerXMLEditInfo info)
  {
    super("edit", info);
  }
}
