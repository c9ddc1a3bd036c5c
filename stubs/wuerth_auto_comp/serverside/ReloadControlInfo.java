// Stand-in for the host application server (stubs/): what a reloader is bound to.
package wuerth_auto_comp.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public class ReloadControlInfo
{
  final PDMaskEquivalent mask;
  final String name;

  public ReloadControlInfo(PDMaskEquivalent mask, String name, String sessionId)
  {
    this.mask = mask;
    this.name = name;
  }
}
