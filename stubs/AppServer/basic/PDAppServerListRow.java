// Stand-in for the host application server (stubs/): one row of a list datasource.
package AppServer.basic;

public class PDAppServerListRow
{
  public final int id;
  public final String[] values;
  public final String[] fields;
  public Object object;

  public PDAppServerListRow(int id, String[] values, String[] fields)
  {
    this(id, values, fields, null);
  }

  public PDAppServerListRow(int id, String[] values, String[] fields, Object object)
  {
    this.id = id;
    this.values = values;
    this.fields = fields;
    this.object = object;
  }
}
