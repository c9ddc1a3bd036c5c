// Stand-in for the host application server (stubs/): a list datasource; show renders its rows
// for the client.
package AppServer.basic;

import java.util.Hashtable;
import java.util.Vector;

public class PDAppServerList
{
  protected final String name;
  protected final Vector<PDAppServerListRow> rows = new Vector<PDAppServerListRow>();

  public PDAppServerList(String name)
  {
    this.name = name;
  }

  public String show(Hashtable params)
  {
    StringBuilder xml = new StringBuilder("<list name=\"" + name + "\">");
    for (PDAppServerListRow row : rows) {
      xml.append("\n  <row id=\"").append(row.id).append("\">");
      for (int i = 0; i < row.fields.length; i++) {
        xml.append('<').append(row.fields[i]).append('>');
        xml.append(PDBasicObject.convertToXMLString(row.values[i]));
        xml.append("</").append(row.fields[i]).append('>');
      }
      xml.append("</row>");
    }
    return xml.append("\n</list>").toString();
  }

  public PDAppServerListRow getSavedRow(int id)
  {
    for (PDAppServerListRow row : rows) {
      if (row.id == id) {
        return row;
      }
    }
    return null;
  }
}
