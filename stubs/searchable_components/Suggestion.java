// Stand-in for the host application server (stubs/): one hit of the host's vehicle search.
package searchable_components;

public class Suggestion
{
  public String show;

  public Suggestion(String show)
  {
    this.show = show;
  }
}
