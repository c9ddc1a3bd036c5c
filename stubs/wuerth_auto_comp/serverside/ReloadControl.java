// Stand-in for the host application server (stubs/): a reloader. Its value asks the client to
// call at once the function that the mask's layout binds to it.
package wuerth_auto_comp.serverside;

public class ReloadControl
{
  private final ReloadControlInfo info;

  public ReloadControl(ReloadControlInfo info)
  {
    this.info = info;
  }

  public String reload()
  {
    return "<reload instance=\"" + info.mask.getInstance() + "\" id=\"" + info.name + "\"/>";
  }
}
