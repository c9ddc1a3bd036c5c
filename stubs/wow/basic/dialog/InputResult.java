// Stand-in for the host application server (stubs/): which button of the last dialog was pressed
// (0 to 4).
package wow.basic.dialog;

public class InputResult
{
  public int input;

  public InputResult(int input)
  {
    this.input = input;
  }
}
