// Stand-in for the host application server (stubs/): a navigation-menu item.
package navigationmenu;

public class MenuPunkt
{
  public final String label;
  private int status;
  private final int id;

  public MenuPunkt(String label, int status, int id)
  {
    this.label = label;
    this.status = status;
    this.id = id;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public int getStatus()
  {
    return status;
  }

  public int getId()
  {
    return id;
  }
}
