// Stand-in for the host application server (stubs/): collects what a response sends to the
// client; the host's console prints it.
package AppServer.display_logic;

import java.util.Vector;

public class XMLDisplayPluginContainer
{
  public final Vector<String> values = new Vector<String>();
  public final Vector<String> masks = new Vector<String>();
  public String drawMode;

  public void insertValue(String value)
  {
    values.add(value);
  }

  public void insertMask(String layout)
  {
    masks.add(layout);
  }

  public void setDrawMode(String drawMode)
  {
    this.drawMode = drawMode;
  }
}
