// Stand-in for the host application server (stubs/): a list widget; its value is the selected
// row's key.
package AppServer.basic;

public class PDAppServerXMLList extends PDAppServerXMLLabel
{
  public PDAppServerXMLList(PDAppServerXMLListInfo info)
  {
    super("list", info);
  }

  public String[] convertVirtualFieldnames(String[] fieldnames)
  {
    return fieldnames;
  }

  public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
  {
    return listRow;
  }
}
