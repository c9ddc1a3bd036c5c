// Stand-in for the host application server (stubs/): a list datasource held in memory.
package AppServer.basic;

public class PDAppServerRAMList extends PDAppServerList
{
  public PDAppServerRAMList(String name)
  {
    super(name);
  }

  public void clearListRows()
  {
    rows.clear();
  }

  public void insertListRow(PDAppServerListRow row)
  {
    rows.add(row);
  }
}
