// Stand-in for the host application server (stubs/): a dialog button.
package wow.basic.dialog;

public class Button
{
  public final String label;

  public Button(String label)
  {
    this.label = label;
  }
}
